/*
 * Forwards each action event to themeChanged on the owning OptionsDialog; unlike
 * LookAndFeelComboListener, it sets no restart flag.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThemeComboListener implements ActionListener
{
	private final OptionsDialog owner;

	ThemeComboListener(OptionsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.themeChanged(e);
	}

}
