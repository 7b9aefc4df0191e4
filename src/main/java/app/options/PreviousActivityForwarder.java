package app.options;

import app.ui.AppWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares menuViewPreviousActivityActionPerformed with two other forwarders, so all three behave
 * identically.
 */
public final class PreviousActivityForwarder implements ActionListener
{
	private AppWindow owner;

	public PreviousActivityForwarder(AppWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewPreviousActivityActionPerformed(e);
	}

}
