package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One of three forwarders calling menuFileLogoutActionPerformed; all three behave the same.
 */
final class LogoutForwarder implements ActionListener
{
	private OptionsDialog owner;

	LogoutForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileLogoutActionPerformed(e);
	}
}
