package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewMessageActionPerformed.
 */
final class MessageViewForwarder implements ActionListener
{
	private OptionsDialog owner;

	MessageViewForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewMessageActionPerformed(e);
	}

}
