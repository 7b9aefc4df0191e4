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



	public final void mouseReleased(MouseEvent event)
	{
		// Only mouse releases reach the field's handler. Other mouse events do nothing.
		ValidatedTextField.handleMouseReleased(textField, event);

	} // mouseReleased

} // OptionMouseListener
