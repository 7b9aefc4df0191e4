package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards each focus gain unchanged to the login dialog's formFocusGained.
 */
final class FocusHandler extends FocusAdapter
{
	private LoginDialog owner;

	FocusHandler(final LoginDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	@Override
	public final void focusGained(final FocusEvent e)
	{
		LoginDialog.formFocusGained(owner, e);
	}
}
