package app.widgets;

import app.ui.ThemedWindow;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.TooManyListenersException;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @(#)OptionComboPanel.java
 */
public final class OptionComboPanel extends JPanel implements OptionField, Serializable
{
	/** Whether selection changes are currently tracked. */
	boolean editing;

	/** The original value of the control. */
	String lastValue;

	/** The listener which monitors selection changes. */
	transient ActionListener actionListener = null;

	/** The combo box field. */
	JComboBox comboBox = new JComboBox();

	/** The text box field used for when the component is in read-only mode. */
	JTextField textField = new JTextField();

	/** The component which provides access to the field's label. */
	private ValueLabel labelComponent;

	/**
	 * editingAllowed holds the permission set by setEditingAllowed. strict and optional back isStrict and
	 * isOptional, and they stay false.
	 */
	private boolean editingAllowed, strict, initialised, optional;
	/**
	 * In applyState, 2 means a true argument makes the field editable, and 1 means a false
	 * argument does. The constructor sets 2.
	 */
	private int mode;



	/**
	 * Creates a combo panel that mimics the functionality of a standard JComboBox, providing
	 * more heavily theming.
	 */
	public OptionComboPanel()
	{
		this.setName("ComboBox");

		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		comboBox.setMinimumSize(new Dimension(23, 19));
		comboBox.setPreferredSize(new Dimension(27, 19));

		// The listener copies each selection into the read-only text field and then forwards the
		// event.
		comboBox.addActionListener(new ComboBoxActionListener(this));
		add(comboBox);

		// This shows the selection while the panel is read-only. setState keeps exactly one of the
		// two fields visible.
		textField.setEditable(false);
		add(textField);

		editingAllowed = true;
		initialised = true;

		this.setVisible(true);

		strict = false;
		optional = false;
		labelComponent = new ValueLabel();
		mode = 2;

	} // constructor



	/**
	 * When handling the ComboBoxListener we need to know the frame which is handling the
	 * value of the field.
	 */
	final ThemedWindow getParentFrame()
	{
		// Logs a message and returns null on every call, so instanceof checks against the result
		// are always false.
		System.out.println(this.getClass().getName() + ": Parent not set!");
		return null;

	} // getParentFrame



	/**
	 * Sets whether the field may be switched into its editable state.
	 *
	 * @param allowed Whether editing is allowed.
	 */
	public final void setEditingAllowed(boolean allowed)
	{
		// Stored in editingAllowed. Passing false makes applyState always keep the panel read-only.
		editingAllowed = allowed;

	} // setEditingAllowed



	public final boolean isStrict()
	{
		return strict;

	} // isStrict



	public final boolean isOptional()
	{
		return optional;

	} // isOptional



	public final void applyState(boolean blnValue)
	{
		if (initialised)
		{
			// In mode 2, applyState(true) shows the combo and applyState(false) shows the text
			// field. Mode 1 reverses this, and when editingAllowed is false the text field is always
			// shown.
			editing = (editingAllowed ? ((blnValue && (mode == 2)) || (!blnValue && (mode == 1))) : false);
			setState(editing);
		}

	} // applyState



	/**
	 * Returns the current selection as a text value.
	 */
	final String getSelectedText()
	{
		// Returns an empty string rather than null, so callers can call equals on the result.
		// Items added through addItems must be Strings, or this cast throws ClassCastException.
		if (comboBox.getSelectedItem() == null) return "";
		return (String)comboBox.getSelectedItem();

	} // getSelectedText



	/**
	 * Sets the current selection in the combo box, as long as the option exists.
	 *
	 * @param strValue The string value of the selection to make.
	 */
	public final void setSelectedText(String strValue)
	{
		// Going through the model sets the value even when it is not in the list, unlike
		// setSelectedValue, which goes through JComboBox.
		comboBox.getModel().setSelectedItem(strValue);

	} // setSelectedText



	public final ValueLabel getRules()
	{
		return labelComponent;

	} // getRules



	public final void setState(boolean blnState)
	{
		if (blnState)
		{
			// lastValue is captured once on entering the editable state and kept across repeated
			// calls. Leaving that state clears it.
			if (lastValue == null) lastValue = getSelectedText();
		}
		else lastValue = null;

		comboBox.setVisible(blnState);
		textField.setVisible(!blnState);

	} // setState



	/**
	 * Sets the listener which will monitor selections made on the field.
	 *
	 * @param aListener The action listener.
	 * @exception java.util.TooManyListenersException
	 */
	public final synchronized void setActionListener(ActionListener aListener) throws TooManyListenersException
	{
		// Only one listener may be registered. A second call throws, even if it passes the same
		// listener.
		if (actionListener != null) throw new TooManyListenersException();

		actionListener = aListener;

	} // setActionListener



	/**
	 * Returns the selected index of the JComboBox.
	 */
	public final int getSelectedIndex()
	{
		return comboBox.getSelectedIndex();

	} // getSelectedIndex



	/**
	 * Sets the selected index of the JComboBox.
	 */
	public final void setSelectedIndex(int number)
	{
		comboBox.setSelectedIndex(number);

	} // setSelectedIndex



	/**
	 * Returns the selected items of the JComboBox.
	 */
	public final Object getSelectedItem()
	{
		return comboBox.getSelectedItem();

	} // getSelectedItem



	/**
	 * Sets the item of the JComboBox which matches the supplied selection.
	 */
	public final void setSelectedValue(String strValue)
	{
		comboBox.setSelectedItem(strValue);

	} // setSelectedValue



	/**
	 * Adds an object to the combo box list.
	 *
	 * @param strValue The object to add to the box.
	 */
	public final void addItem(String strValue)
	{
		comboBox.addItem(strValue);

	} // addItem



	/**
	 * Clears the combo box list of all objects.
	 */
	public final void clearItems()
	{
		comboBox.removeAllItems();

	} // clearItems



	/**
	 * Adds an array of objects to the combo box list.
	 *
	 * @param objects An object array of objects to add to the box.
	 */
	public final void addItems(Object[] objects)
	{
		// Items are added after any existing entries. Call clearItems first to replace the list.
		for (int i=0; i<objects.length; i++)
		{
			comboBox.addItem(objects[i]);
		}

	} // addItems

} // OptionComboPanel
