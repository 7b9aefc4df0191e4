/*
 * Forwards each action event unchanged to the login dialog's whenMouseEntersButton method, using
 * the dialog given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HandCursorListener implements ActionListener
{
	private LoginDialog owner;

	HandCursorListener(final LoginDialog dialog)
	{
		owner = dialog;
	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		owner.whenMouseEntersButton(e);
	}
}
