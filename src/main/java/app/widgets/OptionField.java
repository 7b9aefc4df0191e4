package app.widgets;

/**
 * @(#)OptionField.java
 */
public interface OptionField
{
	/**
	 * Returns whether the field has been edited or not.
	 */
	public boolean isChanged();

	/**
	 * Returns whether the field is required or not - i.e. non-zero.
	 */
	public boolean isRequired();

	/**
	 * Returns the component which provides access to the field's label.
	 */
	public ValueLabel getLabel();

} // OptionField
