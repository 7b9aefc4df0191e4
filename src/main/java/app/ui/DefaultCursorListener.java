/*
 * Forwards each action event unchanged to the login dialog's whenMouseLeavesButton method, using
 * the dialog given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DefaultCursorListener implements ActionListener
{
	private LoginDialog owner;

	DefaultCursorListener(final LoginDialog dialog)
	{
		owner = dialog;
	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		owner.whenMouseLeavesButton(e);
	}
}
