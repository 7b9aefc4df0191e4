package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's setSkinDefault.
 */
final class DefaultSkinForwarder implements ActionListener
{
	private OptionsDialog owner;

	DefaultSkinForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.setSkinDefault(e);
	}

}
