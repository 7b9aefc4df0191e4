/*
 * Passes each action event to menuFileLogoutActionPerformed on its AppWindow, the same target as
 * LogoutForwarder and SecondLogoutForwarder.
 */
package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ThirdLogoutForwarder implements ActionListener
{
	private AppWindow owner;

	public ThirdLogoutForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileLogoutActionPerformed(e);
	}

}
