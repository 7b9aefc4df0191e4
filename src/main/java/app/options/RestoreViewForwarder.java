package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewRestoreActionPerformed.
 */
final class RestoreViewForwarder implements ActionListener
{
	private OptionsDialog owner;

	RestoreViewForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewRestoreActionPerformed(e);
	}

}
