/*
 * Passes each action event, together with the dialog given at construction, to the static
 * LoginDialog.cancelButtonActionPerformed method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginCancelListener implements ActionListener
{
	private LoginDialog owner;

	LoginCancelListener(final LoginDialog dialog)
	{
		owner = dialog;
	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		LoginDialog.cancelButtonActionPerformed(owner, e);
	}
}
