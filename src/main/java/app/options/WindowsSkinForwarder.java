package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to the owner's setSkinWindows.
 */
final class WindowsSkinForwarder implements ActionListener
{
	private OptionsDialog owner;

	WindowsSkinForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.setSkinWindows(e);
	}

}
