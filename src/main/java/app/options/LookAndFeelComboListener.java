/*
 * Marks the owning OptionsDialog as needing a restart, then runs its appearanceChanged handler.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LookAndFeelComboListener implements ActionListener
{
	private final OptionsDialog owner;

	LookAndFeelComboListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The flag is set first, so it is already true by the time appearanceChanged runs.
		owner.setRestartRequired(true);
		owner.appearanceChanged(e);
	}

}
