/*
 * Forwards each action event to appearanceChanged on the owning OptionsDialog, the same method
 * FontSizeComboListener and LookAndFeelComboListener call.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontNameComboListener implements ActionListener
{
	private final OptionsDialog owner;

	FontNameComboListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.appearanceChanged(e);
	}

}
