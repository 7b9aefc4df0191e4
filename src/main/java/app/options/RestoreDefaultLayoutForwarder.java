package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the restore-default-layout action to the owner's menuViewRestoreDefaultLayoutPerformed
 * handler.
 */
final class RestoreDefaultLayoutForwarder implements ActionListener
{

	private OptionsDialog owner;

	RestoreDefaultLayoutForwarder(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.menuViewRestoreDefaultLayoutPerformed(e);
	}

}
