/*
 * Passes each action event, unchanged, to menuFileLogoutActionPerformed on the AppWindow supplied
 * at construction, so a menu component can reach that handler.
 */
package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class LogoutForwarder implements ActionListener
{
	private AppWindow owner;

	public LogoutForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileLogoutActionPerformed(e);
	}
}
