/*
 * Forwards each action event to chooseSectionHeaderTextColour on the OptionsDialog passed to the
 * constructor.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)SectionHeaderTextColourListener.java
 */
final class SectionHeaderTextColourListener implements ActionListener
{
	private OptionsDialog owner;



	SectionHeaderTextColourListener(OptionsDialog owner)
	{
		this.owner = owner;

	} // constructor



	public final void actionPerformed(ActionEvent event)
	{
		owner.chooseSectionHeaderTextColour(event);

	} // actionPerformed

} // SectionHeaderTextColourListener
