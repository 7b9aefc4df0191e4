package app.ui;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import app.options.Settings;

/**
 * Base class for modal dialogs
 *
 * @see JDialog
 */
public abstract class BaseDialog extends JDialog implements ThemedWindow
{
	private final BaseWindow app;

	private final Session host;

	// Flag to apply immediate show rather than use event queue
	private boolean immediateShow = true;

	/**
	 * Constructor
	 *
	 * @param app application window
	 * @param host host session, also the owner of this dialog
	 */
	public BaseDialog(final BaseWindow app, final Session host)
	{
		// call the constructor of JDialog
		super(host, true);

		// The dialog is modal: while it is shown, input to its owner window is blocked.
		this.app = app;
		this.host = host;

		// Off the event-dispatch thread the Escape binding is only queued, so it may not exist yet
		// when the constructor returns.
		installEscapeKeySafely();
	}

	/**
	 * Constructor
	 * @param dialog dialog that owns this one
	 */
	public BaseDialog(final BaseWindow app, final Session host, final Dialog dialog)
	{
		super(dialog, true);

		this.app = app;
		this.host = host;

		// Install Escape Key Event Handler
		installEscapeKeySafely();
	}

	/**
	 * Constructor
	 * @param frame frame that owns this one
	 */
	public BaseDialog(final BaseWindow app, final Session host, final Frame frame)
	{
		super(frame, true);

		this.app = app;
		this.host = host;

		// Install Escape Key Event Handler
		installEscapeKeySafely();
	}

	/**
	 * Applies the active state, settings, colours and theme in turn.
	 */
	public final void applySettings(final boolean isActive, final StatusEvent status, final Settings settings)
	{
		// The order is fixed; subclasses that ignore the first three hooks are still styled by
		// styleComponent and applyTheme.
		onActiveChanged(isActive);
		applySettings(status);
		applyColors(settings);
		getApp().styleComponent(this);
		applyTheme(settings);
	}

	/**
	 * Safely styles this component.
	 * Guarantees it runs on event-dispatch thread.
	 *
	 * @param isActive     Whether this window is now active
	 * @param status       Current status
	 * @param settings     Settings to apply
	 */
	public final void applySettingsSafely(final boolean isActive, final StatusEvent status, final Settings settings)
	{
		// If not on the EDT, use it
		if(!EventQueue.isDispatchThread())
		{
			// The queued call returns at once; styling happens later on the event-dispatch thread
			// with the captured arguments.
			EventQueue.invokeLater(new ApplyRunnable(this, this, isActive, status, settings));
			return;
		}

		// Otherwise we are fine to style directly
		applySettings(isActive, status, settings);
	}

	/**
	 * Gets the local reference to the app.
	 *
	 * @return app
	 */
	public BaseWindow getApp()
	{
		return app;
	}

	/**
	 * Gets the host session.
	 *
	 * @return Host session that launched this dialog.
	 */
	public Session getHost()
	{
		return host;
	}

	/**
	 * Installs Escape key event handler on the dialog's root pane
	 */
	void installEscapeKey()
	{
		final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

		// WHEN_IN_FOCUSED_WINDOW makes Escape fire whichever child component holds focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKey, "ESC");

		// Set the initialised Escape Action for the ESC Key
		getRootPane().getActionMap().put("ESC", new EscapeAction(this));
	}

	/**
	 * Safely installs the escape key handler.
	 * Guarantees it runs on the event-dispatch thread.
	 */
	private void installEscapeKeySafely()
	{
		if(EventQueue.isDispatchThread())
		{
			installEscapeKey();
		}
		else
		{
			EventQueue.invokeLater(new InitRunnable(this, this));
		}
	}

	/**
	 * Defines what has to be done when the Escape Key is pressed
	 */
	public abstract void onEscape();

	/**
	 * Sets the visibility of the dialog directly, without using the event queue.
	 *
	 * @param visible Whether the dialog should be made visible or invisible.
	 */
	public final void setVisibleNow(final boolean visible)
	{
		super.setVisible(visible);
	}

	/**
	 * Sets the visibility of the dialog.
	 * Shows immediately only when allowed, showing and on the event-dispatch thread;
	 * otherwise the change is queued on the event-dispatch thread.
	 *
	 * @param visible Whether the dialog should be made visible or invisible.
	 */
	@Override
	public void setVisible(final boolean visible)
	{
		// Only showing can be immediate; hiding, showing off the event-dispatch thread, and any
		// show after showDirect are always queued, so the caller never blocks in a modal show.
		if(immediateShow
			&& visible
			&& EventQueue.isDispatchThread())
		{
			super.setVisible(visible);
		}
		else
		{
			EventQueue.invokeLater(new DelayedCall(this, this, visible));
		}
	}

	/**
	 * Shows the dialog at the given position.
	 *
	 * @param position 1 to centre on a visible parent, anything else to centre on the app
	 */
	public final void showAt(final int position)
	{
		switch(position)
		{
			case 1:
				// With no visible parent, control falls through to default and the dialog is
				// centred on the app instead.
				if(getParent() != null
					&& getParent().isVisible())
				{
					// Centralise at parent Point
					setLocation(getApp().centredPoint(getParent(), getWidth(), getHeight()));
					break;
				}
			default:
				// Centralise at App Point
				setLocation(getApp().centredPoint(getWidth(), getHeight()));
				break;
		}

		// Register this dialog with the host
		if(getHost() != null)
			getHost().addDialog(this);

		// Show
		setVisible(true);
	}

	/**
	 * Guarantees that showAt is run on event-dispatch thread.
	 * If not on thread then will block until {@link BaseDialog#showAt} is called.
	 *
	 * @param position 1 to centre on a visible parent, anything else to centre on the app
	 */
	public void showPositioned(final int position)
	{
		// If not on the EDT, use it
		if(!EventQueue.isDispatchThread())
		{
			try
			{
				// invokeAndWait blocks this thread until showAt returns; with an immediate modal
				// show, that is only after the dialog is closed.
				EventQueue.invokeAndWait(new PositionRunnable(this, this, position));
			}
			catch(final Exception exception)
			{
				// A failed or interrupted invocation is reported and not retried; the dialog may
				// not have been shown.
				getApp().reportError(1,
										this,
										getClass().getName(),
										exception.getMessage(),
										"Error",
										exception, false, true, false);
			}
			return;
		}

		// Otherwise we are fine to show directly
		showAt(position);
	}

	/**
	 * Disables immediate showing and shows the dialog centred on its parent.
	 *
	 * @param position not used
	 */
	public final void showDirect(final int position)
	{
		// The flag is never set back, so every later setVisible(true) is queued; position 1
		// centres on a visible parent.
		immediateShow = false;
		showPositioned(1);
	}

	/**
	 * Makes the dialog invisible. Called automatically
	 */
	void hideDialog()
	{
		// Refresh before hiding
		refresh();

		// Unregister this dialog from the host
		if(getHost() != null)
			getHost().removeDialog(this);
		// Unregistering happens before the hide, and the hide itself is always queued by
		// setVisible.
		setVisible(false);
	}

	/**
	 * Closes the dialog
	 */
	public void close()
	{
		// Hide directly on the EDT, otherwise queue it
		if(EventQueue.isDispatchThread())
		{
			hideDialog();
		}
		else
		{
			EventQueue.invokeLater(new HideRunnable(this, this));
		}
	}

}
