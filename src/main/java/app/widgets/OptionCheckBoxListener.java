/*
 * Registered by OptionCheckBox as its action listener; it keeps that box and takes no action on
 * events.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)OptionCheckBoxListener.java
 */
final class OptionCheckBoxListener implements ActionListener
{
	private OptionCheckBox parent;



	OptionCheckBoxListener(OptionCheckBox checkBox)
	{
		parent = checkBox;

	} // constructor



	public final void actionPerformed(ActionEvent event)
	{

	} // actionPerformed

} // OptionCheckBoxListener
