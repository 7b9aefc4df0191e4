package app.widgets;

import app.ui.ThemedWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.TooManyListenersException;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A panel option field which presents its choices in a scrollable list.
 *
 * @(#)OptionListPanel.java
 */
public final class OptionListPanel extends JPanel implements OptionField
{
	/** Whether selection changes are currently tracked. */
	boolean editing;

	/** The original premade selection (indices) of the control. */
	int[] lastSelection;

	/** The listener which monitors selection changes. */
	transient ListSelectionListener listListener = null;

	/** The list of items. */
	private Object[] items;

	/** The JList field. */
	JList list = new JList();

	/** The scroll pane which encases the list items. */
	private JScrollPane scrollPane = new JScrollPane();

	/** The component which provides access to the field's label. */
	private ValueLabel labelComponent;

	/**
	 * editingAllowed holds the permission set by setEditingAllowed. optional backs isOptional and stays
	 * false, as does strict.
	 */
	private boolean editingAllowed, strict, initialised, optional;
	private int mode;



	/**
	 * Creates a new OptionsListPanel consisting of a scrollable JList.
	 */
	public OptionListPanel()
	{
		this.setLayout(new BorderLayout());

		scrollPane.setPreferredSize(new Dimension(122, 20));
		// This model reports five fixed entries.
		list.setModel(new OptionListModel(this));

		list.addMouseListener(new ListMouseListener(this));
		list.addListSelectionListener(new ListSelectionHandler(this));
		scrollPane.setViewportView(list);
		add(scrollPane, BorderLayout.CENTER);

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// setListData installs a new model built from the array, so the OptionListModel set above
		// no longer backs the list after this call.
		setItems(new String[0]);

		// Starts as an empty array, not null, so setState(true) keeps it and does not capture the
		// current selection.
		lastSelection = new int[] {};
		editingAllowed = true;
		initialised = true;

		this.setVisible(true);

		strict = false;
		optional = false;
		labelComponent = new ValueLabel();
		mode = 2;

	} // constructor



	/**
	 * When handling the ListListener we need to know the frame which is handling the value of
	 * the field.
	 */
	final ThemedWindow getParentFrame()
	{
		// Logs a message and returns null on every call, so instanceof checks against the result
		// are always false.
		System.out.println(this.getClass().getName() + ": Parent not set!");
		return null;

	} // getParentFrame



	/**
	 * Sets whether the list may be switched into its editable state.
	 * @param allowed Whether editing is allowed.
	 */
	public final void setEditingAllowed(boolean allowed)
	{
		editingAllowed = allowed;

	} // setEditingAllowed



	public final boolean isStrict()
	{
		// Edited when the selection differs from the one held on entering the editable state.
		return lastSelection != null && !Arrays.equals(lastSelection, list.getSelectedIndices());

	} // isStrict



	public final boolean isOptional()
	{
		return optional;

	} // isOptional



	public final void applyState(boolean blnValue)
	{
		if (initialised)
		{
			// Unlike the combo panel, the argument is not used. With editingAllowed true and mode 2 the
			// list is enabled, and otherwise it is disabled.
			editing = (editingAllowed ? (mode == 2) : false);
			setState(editing);
		}

	} // applyState



	/**
	 * Returns an Object array of the current items present in the list.
	 */
	public final Object[] getItems()
	{
		// Returns the stored array itself, not a copy.
		return items;

	} // getItems



	/**
	 * Returns a String array of the current items present in the list.
	 */
	public final String[] getItemStrings()
	{
		// Every item must be non-null, because toString is called on each one.
		String[] itemStrings = new String[items.length];

		for (int i=0; i<items.length; i++)
		{
			itemStrings[i] = items[i].toString();
		}

		return itemStrings;

	} // getItemStrings



	/**
	 * Assigns the list the supplied Object array as possible selections.
	 *
	 * @param newItems The array of new items to assign.
	 */
	public final void setItems(Object[] newItems)
	{
		items = newItems;
		list.setListData(items);

	} // setItems



	public final ValueLabel getRules()
	{
		return labelComponent;

	} // getRules



	public final void setState(boolean blnState)
	{
		if (blnState)
		{
			// The selection is captured only when none is stored, so the first entry into the
			// editable state sets the baseline. Leaving that state clears it.
			if (lastSelection == null)
			{
				lastSelection = list.getSelectedIndices();
			}
		}
		else lastSelection = null;

		// Unlike the combo panel, the list stays visible and is only disabled.
		list.setEnabled(blnState);

	} // setState



	/**
	 * Sets the listener which will monitor selections made in the list.
	 *
	 * @param aListener The JList listener.
	 */
	public final synchronized void setListSelectionListener(ListSelectionListener aListener) throws TooManyListenersException
	{
		// Only one listener may be registered. A second call throws, even if it passes the same
		// listener.
		if (listListener != null) throw new TooManyListenersException();

		listListener = aListener;

	} // setListSelectionListener



	/**
	 * Sets the selection mode of the list field.
	 *
	 * @param nMode The mode of selection. Must be in the range 0 to 2.
	 */
	public final void setSelectionMode(int nMode)
	{
		// Takes ListSelectionModel constants: 0 for single, 1 for single interval, 2 for multiple
		// interval. JList rejects any other value with IllegalArgumentException.
		list.setSelectionMode(nMode);

	} // setSelectionMode



	/**
	 * Returns an int[] array of indices corresponding to the indices of the currently
	 * selected items in the list.
	 */
	public final int[] getSelectedIndices()
	{
		return list.getSelectedIndices();

	} // getSelectedIndices



	/**
	 * Returns the index of the first selected item in the list.
	 */
	public final int getSelectedIndex()
	{
		// Returns -1 when nothing is selected.
		return list.getSelectedIndex();

	} // getSelectedIndex



	/**
	 * Selects the item at the supplied index in the list.
	 */
	public final void setSelectedIndex(int nSelectedIndex)
	{
		list.setSelectedIndex(nSelectedIndex);

	} // setSelectedIndex



	/**
	 * Clears all selections which are made in the list.
	 */
	public final void clearSelection()
	{
		list.clearSelection();

	} // clearSelection



	/**
	 * Returns the first object selected in the list.
	 *
	 * @return The first object selected in the list.
	 */
	public final Object getSelectedValue()
	{
		return list.getSelectedValue();

	} // getSelectedValue



	/**
	 * Returns the selected values in the list.
	 *
	 * @return An Object array of the selected values in the list.
	 */
	public final Object[] getSelectedValues()
	{
		return list.getSelectedValues();

	} // getSelectedValues



	/**
	 * Sets this list to request focus.
	 */
	public final void grabFocus()
	{
		// Focus goes to the inner JList rather than the panel, so keyboard selection works
		// straight away.
		list.grabFocus();

	} // grabFocus

} // OptionListPanel
