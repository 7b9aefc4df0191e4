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
		ValidatedTextField.handleMouseReleased(textField, event);

	} // mousePressed



	public final void mouseReleased(MouseEvent event)
	{
		ValidatedTextField.handleMouseReleased(textField, event);

	} // mouseReleased

} // OptionMouseListener
