/*
 * Passes each action event straight to chooseEditableFieldColour on the OptionsDialog given at
 * construction; the listener holds no other state.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditableFieldColourListener implements ActionListener
{
	private final OptionsDialog owner;

	EditableFieldColourListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.chooseEditableFieldColour(e);
	}

}
