package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the same logout handler as LogoutForwarder; both behave identically.
 */
final class ThirdLogoutForwarder implements ActionListener
{
	private OptionsDialog owner;

	ThirdLogoutForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuFileLogoutActionPerformed(e);
	}

}
