package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuFileDisconnectActionPerformed.
 */
final class DisconnectForwarder implements ActionListener
{
	private OptionsDialog owner;

	DisconnectForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileDisconnectActionPerformed(e);
	}

}
