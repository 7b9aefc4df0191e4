/*
 * Passes each action event to menuViewPreviousActivityActionPerformed on its AppWindow, the same
 * target as PreviousActivityForwarder and ThirdPreviousActivityForwarder, so these three behave
 * alike.
 */
package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SecondPreviousActivityForwarder implements ActionListener
{
	private AppWindow owner;

	public SecondPreviousActivityForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewPreviousActivityActionPerformed(e);
	}
}
