package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewTallActionPerformed.
 */
final class TallViewForwarder implements ActionListener
{
	private OptionsDialog owner;

	TallViewForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewTallActionPerformed(e);
	}

}
