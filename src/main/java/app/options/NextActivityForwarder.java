package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's menuViewNextActivityActionPerformed.
 */
final class NextActivityForwarder implements ActionListener
{
	private OptionsDialog owner;

	NextActivityForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewNextActivityActionPerformed(e);
	}

}
