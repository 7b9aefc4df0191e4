/*
 * Serves five fixed items; OptionListPanel replaces it at once through setListData.
 */
package app.widgets;

import javax.swing.AbstractListModel;

/**
 * @(#)OptionListModel.java
 */
final class OptionListModel extends AbstractListModel
{
	private String[] defaultItems = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};



	OptionListModel(OptionListPanel panel) {}

	public final int getSize()
	{
		return defaultItems.length;

	} // getSize



	public final Object getElementAt(int i)
	{
		// Any index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return defaultItems[i];

	} // getElementAt

} // OptionListModel
