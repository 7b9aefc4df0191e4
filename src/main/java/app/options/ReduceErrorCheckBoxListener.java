/*
 * Forwards each action event to messageOptionChanged on the owning OptionsDialog, the same handler
 * the two other message check-box listeners use.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReduceErrorCheckBoxListener implements ActionListener
{
	private final OptionsDialog owner;

	ReduceErrorCheckBoxListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.messageOptionChanged(e);
	}

}
