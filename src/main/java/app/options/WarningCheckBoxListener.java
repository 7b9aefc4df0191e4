/*
 * Forwards each action event to messageOptionChanged on the owning OptionsDialog, the same handler
 * InformationCheckBoxListener uses.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WarningCheckBoxListener implements ActionListener
{
	private final OptionsDialog owner;

	WarningCheckBoxListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.messageOptionChanged(e);
	}

}
