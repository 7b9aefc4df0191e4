/*
 * Passes each action event, unchanged, to menuViewRestoreDefaultLayoutPerformed on the AppWindow
 * supplied at construction, so a menu component can reach that handler.
 */
package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RestoreDefaultLayoutForwarder implements ActionListener
{

	private AppWindow owner;

	public RestoreDefaultLayoutForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewRestoreDefaultLayoutPerformed(e);
	}

}
