/*
 * Lets listeners added to an OptionListPanel hear clicks made on its inner JList.
 */
package app.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * @(#)ListMouseListener.java
 */
final class ListMouseListener extends MouseAdapter
{
	private OptionListPanel panel;



	ListMouseListener(OptionListPanel listPanel)
	{
		panel = listPanel;

	} // constructor



	public final void mouseClicked(MouseEvent e)
	{
		MouseListener[] listeners = panel.getMouseListeners();
		// The same event goes to each mouse listener registered on the panel, in array order.
		for (int i=0; i<listeners.length; i++)
		{
			listeners[i].mouseClicked(e);
		}

	} // mouseClicked

} // ListMouseListener
