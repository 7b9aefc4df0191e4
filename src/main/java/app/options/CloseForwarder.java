/*
 * Passes each action event, unchanged, to menuFileCloseActionPerformed on the AppWindow supplied
 * at construction, so a menu component can reach that window handler.
 */
package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CloseForwarder implements ActionListener
{
	private AppWindow owner;

	public CloseForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileCloseActionPerformed(e);
	}

}
