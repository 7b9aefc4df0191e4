/*
 * Forwards each action event to messageOptionChanged on the owning OptionsDialog;
 * WarningCheckBoxListener and ReduceErrorCheckBoxListener call the same method.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InformationCheckBoxListener implements ActionListener
{
	private final OptionsDialog owner;

	InformationCheckBoxListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.messageOptionChanged(e);
	}

}
