/*
 * Sends typed keys on a ValidatedTextField to that class's static handler along with the field
 * this listener was built for.
 */
package app.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * @(#)OptionKeyListener.java
 */
final class OptionKeyListener extends KeyAdapter
{
	private ValidatedTextField textField;



	OptionKeyListener(ValidatedTextField parent)
	{
		textField = parent;

	} // constructor



	public final void keyTyped(KeyEvent event)
	{
		ValidatedTextField.handleKeyTyped(textField, event);

	} // keyTyped

} // OptionKeyListener
