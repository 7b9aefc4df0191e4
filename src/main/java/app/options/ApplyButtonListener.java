/*
 * Forwards each action event, unchanged, to applyPressed on the OptionsDialog given at
 * construction.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyButtonListener implements ActionListener
{
	private final OptionsDialog owner;

	ApplyButtonListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.applyPressed(e);
	}

}
