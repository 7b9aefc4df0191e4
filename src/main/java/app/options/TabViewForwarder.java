package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewTabViewActionPerformed.
 */
final class TabViewForwarder implements ActionListener
{

	private OptionsDialog owner;

	TabViewForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewTabViewActionPerformed(e);
	}

}
