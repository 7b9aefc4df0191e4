package app.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * @(#)OptionMouseListener.java
 */
final class OptionMouseListener extends MouseAdapter
{
	private ValidatedTextField textField;



	OptionMouseListener(ValidatedTextField parent)
	{
		textField = parent;

	} // constructor



	public final void mousePressed(MouseEvent event)
	{
		// Presses and releases both reach the field's handler, as platforms differ in which one is
		// the popup gesture.
		ValidatedTextField.handlePopupTrigger(textField, event);

	} // mousePressed



	public final void mouseReleased(MouseEvent event)
	{
		ValidatedTextField.handlePopupTrigger(textField, event);

	} // mouseReleased

} // OptionMouseListener
