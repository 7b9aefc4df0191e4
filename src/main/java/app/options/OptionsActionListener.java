package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)OptionsActionListener.java
 */
final class OptionsActionListener implements ActionListener
{
	private OptionsDialog parentFrame;



	OptionsActionListener(OptionsDialog frame)
	{
		parentFrame = frame;

	} // constructor



	public final void actionPerformed(ActionEvent event)
	{
		parentFrame.chooseSectionHeaderTextColour(event);

	} // actionPerformed

} // OptionsActionListener
