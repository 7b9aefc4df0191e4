package app.widgets;

import javax.swing.JCheckBox;

/**
 * @(#)OptionCheckBox.java
 */
public final class OptionCheckBox extends JCheckBox implements OptionField
{
	private boolean required, checked;
	private String value = "";



	public OptionCheckBox()
	{
		this.setFocusPainted(false);
		this.setText("");

		this.setVisible(true);

		required = false;
		checked = false;

		addActionListener(new OptionCheckBoxListener(this));

	} // constructor



	/**
	 * checked is only ever set to false, so this always reports the box as unchanged.
	 */
	public final boolean isStrict()
	{
		return checked;

	} // isStrict



	public final boolean isOptional()
	{
		return required;

	} // isOptional



	public final ValueLabel getRules()
	{
		// A new label is created on every call.
		return new ValueLabel();

	} // getRules

} // OptionCheckBox
