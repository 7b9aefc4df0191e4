/*
 * Passes each action event straight to chooseTextFieldBackgroundColour on the OptionsDialog given
 * at construction; the listener holds no other state.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextFieldBackgroundColourListener implements ActionListener
{
	private final OptionsDialog owner;

	TextFieldBackgroundColourListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.chooseTextFieldBackgroundColour(e);
	}

}
