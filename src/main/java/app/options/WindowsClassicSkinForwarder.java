package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's setSkinWindowsClassic.
 */
final class WindowsClassicSkinForwarder implements ActionListener
{
	private OptionsDialog owner;

	WindowsClassicSkinForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.setSkinWindowsClassic(e);
	}

}
