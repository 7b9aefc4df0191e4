/*
 * Passes each action event straight to chooseTitleTextColour on the OptionsDialog given at
 * construction, holding no other state.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TitleTextColourListener implements ActionListener
{
	private final OptionsDialog owner;

	TitleTextColourListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.chooseTitleTextColour(e);
	}

}
