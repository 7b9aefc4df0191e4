/*
 * Forwards each action event to chooseTextColour on the OptionsDialog passed to the constructor.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)TextColourListener.java
 */
final class TextColourListener implements ActionListener
{
	private OptionsDialog owner;



	TextColourListener(OptionsDialog owner)
	{
		this.owner = owner;

	} // constructor



	public final void actionPerformed(ActionEvent event)
	{
		owner.chooseTextColour(event);

	} // actionPerformed

} // TextColourListener
