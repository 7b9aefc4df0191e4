/*
 * Passes each action event straight to cancelPressed on the OptionsDialog given at construction.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
	private final OptionsDialog owner;

	CancelButtonListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.cancelPressed(e);
	}

}
