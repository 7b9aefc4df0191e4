/*
 * Action listener that passes each action event, with the LoginDialog given at construction, to
 * LoginDialog's static advancedButtonActionPerformed handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvancedButtonListener implements ActionListener
{
	private LoginDialog owner;

	AdvancedButtonListener(final LoginDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		LoginDialog.advancedButtonActionPerformed(owner, e);
	}
}
