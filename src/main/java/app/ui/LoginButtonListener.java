/*
 * Action listener that passes each action event, with its LoginDialog, to LoginDialog's static
 * loginButtonActionPerformed handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginButtonListener implements ActionListener
{
	private LoginDialog owner;

	LoginButtonListener(final LoginDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		LoginDialog.loginButtonActionPerformed(owner, e);
	}
}
