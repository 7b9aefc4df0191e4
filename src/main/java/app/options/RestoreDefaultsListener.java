/*
 * Forwards each action event, unchanged, to restoreDefaults on the OptionsDialog supplied to the
 * constructor.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreDefaultsListener implements ActionListener
{
	private final OptionsDialog owner;

	RestoreDefaultsListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.restoreDefaults(e);
	}

}
