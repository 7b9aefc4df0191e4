package app.widgets;

import app.frames.EditorWindow;

import java.util.Arrays;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * @(#)ListSelectionHandler.java
 */
final class ListSelectionHandler implements ListSelectionListener
{
	private OptionListPanel panel;



	ListSelectionHandler(OptionListPanel listPanel)
	{
		panel = listPanel;

	} // constructor



	public final void valueChanged(ListSelectionEvent e)
	{
		// The external listener runs first, before the change check. The combo panel calls its
		// listener last.
		if (panel.listListener != null) panel.listListener.valueChanged(e);

		if (panel.editing)
		{
			int[] newSelection = panel.list.getSelectedIndices();
			if (!Arrays.equals(newSelection, panel.lastSelection) && panel.getParentFrame() instanceof EditorWindow)
			{
				// The parent frame is only looked up again; nothing else is done with it
				panel.getParentFrame();
			}
		}

	} // valueChanged

} // ListSelectionHandler
