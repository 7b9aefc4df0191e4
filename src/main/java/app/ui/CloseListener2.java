package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the component it is attached to cancels the login dialog.
 */
final class CloseListener2 implements ActionListener
{
	private LoginDialog owner;

	CloseListener2(final LoginDialog passwordEditor)
	{
		owner = passwordEditor;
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
