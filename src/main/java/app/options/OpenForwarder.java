package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuFileOpenActionPerformed.
 */
final class OpenForwarder implements ActionListener
{
	private OptionsDialog owner;

	OpenForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileOpenActionPerformed(e);
	}

}
