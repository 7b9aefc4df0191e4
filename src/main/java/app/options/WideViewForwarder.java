package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewWideActionPerformed.
 */
final class WideViewForwarder implements ActionListener
{
	private OptionsDialog owner;

	WideViewForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewWideActionPerformed(e);
	}

}
