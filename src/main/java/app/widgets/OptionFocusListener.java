/*
 * Sends focus gains on a ValidatedTextField to that class's static handler, passing the field it
 * was built with, so one handler serves every field.
 */
package app.widgets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * @(#)OptionFocusListener.java
 */
final class OptionFocusListener extends FocusAdapter
{
	private ValidatedTextField textField;



	OptionFocusListener(ValidatedTextField parent)
	{
		textField = parent;

	} // constructor



	public final void focusGained(FocusEvent event)
	{
		ValidatedTextField.handleFocusGained(textField, event);

	} // focusGained

} // OptionFocusListener
