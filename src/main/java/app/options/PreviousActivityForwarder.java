package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares menuViewPreviousActivitiyActionPerformed with two other forwarders, so all three behave
 * identically.
 */
final class PreviousActivityForwarder implements ActionListener
{
	private OptionsDialog owner;

	PreviousActivityForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewPreviousActivitiyActionPerformed(e);
	}

}
