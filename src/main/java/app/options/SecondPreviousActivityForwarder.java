package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the same handler as PreviousActivityForwarder, so both actions behave identically.
 */
final class SecondPreviousActivityForwarder implements ActionListener
{
	private OptionsDialog owner;

	SecondPreviousActivityForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewPreviousActivitiyActionPerformed(e);
	}
}
