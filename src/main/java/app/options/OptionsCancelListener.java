package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)OptionsCancelListener.java
 */
final class OptionsCancelListener implements ActionListener
{
	private OptionsDialog parentFrame;



	OptionsCancelListener(OptionsDialog frame)
	{
		parentFrame = frame;

	} // constructor



	public final void actionPerformed(ActionEvent event)
	{
		parentFrame.chooseTextColour(event);

	} // actionPerformed

} // OptionsCancelListener
