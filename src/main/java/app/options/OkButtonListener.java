/*
 * Forwards each action event, unchanged, to okPressed on the OptionsDialog given at construction.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener
{
	private final OptionsDialog owner;

	OkButtonListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.okPressed(e);
	}

}
