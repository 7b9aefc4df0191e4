/*
 * Keeps the combo panel's read-only text field in step with the combo selection, then passes the
 * event on to the panel's single external listener.
 */
package app.widgets;

import app.frames.EditorWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @(#)ComboBoxActionListener.java
 */
final class ComboBoxActionListener implements ActionListener
{
	private OptionComboPanel panel;



	ComboBoxActionListener(OptionComboPanel comboPanel)
	{
		panel = comboPanel;

	} // constructor



	public final void actionPerformed(ActionEvent e)
	{
		// A null selection clears the text, since String.valueOf would otherwise show the word
		// "null".
		if (panel.comboBox.getSelectedItem() == null)
		{
			panel.textField.setText("");
		}
		else
		{
			panel.textField.setText(String.valueOf(panel.comboBox.getSelectedItem()));
		}

		// Only while editing is the selection compared with lastValue, the value captured when the
		// panel entered its editable state.
		if (panel.editing)
		{
			String selectedText = panel.getSelectedText();
			if (!selectedText.equals(panel.lastValue) && panel.getParentFrame() instanceof EditorWindow)
			{
				// The parent frame is only looked up again; nothing else is done with it
				panel.getParentFrame();
			}
		}

		// The event is forwarded after the text field is updated, so the external listener sees
		// matching text.
		if (panel.actionListener != null) panel.actionListener.actionPerformed(e);

	} // actionPerformed

} // ComboBoxActionListener
