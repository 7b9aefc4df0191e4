package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter
{
	private LoginDialog owner;

	WindowCloseHandler(final LoginDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Invoked when a window is in the process of being closed.
	 * The close operation can be overridden at this point.
	 */
	@Override
	public final void windowClosing(final WindowEvent e)
	{
		LoginDialog.formWindowClosing(owner, e);
	}
}
