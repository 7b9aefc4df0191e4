package app.widgets;

import javax.swing.JCheckBox;

/**
 * @(#)OptionCheckBox.java
 */
public final class OptionCheckBox extends JCheckBox implements OptionField
{
	private boolean optional, strict;
	private String value = "";



	public OptionCheckBox()
	{
		this.setFocusPainted(false);
		this.setText("");

		this.setVisible(true);

		optional = false;
		strict = false;

		addActionListener(new OptionCheckBoxListener(this));

	} // constructor



	/**
	 * strict is only ever set to false, so this always reports the box as unchanged.
	 */
	public final boolean isStrict()
	{
		return strict;

	} // isStrict



	public final boolean isOptional()
	{
		return optional;

	} // isOptional



	public final ValueLabel getRules()
	{
		// A new label is created on every call.
		return new ValueLabel();

	} // getRules

} // OptionCheckBox
