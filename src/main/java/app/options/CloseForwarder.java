package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuFileCloseActionPerformed.
 */
final class CloseForwarder implements ActionListener
{
	private OptionsDialog owner;

	CloseForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileCloseActionPerformed(e);
	}

}
