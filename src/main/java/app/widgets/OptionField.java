package app.widgets;

/**
 * @(#)OptionField.java
 */
public interface OptionField
{
	/**
	 * Returns whether the field has been edited or not.
	 */
	public boolean isStrict();

	/**
	 * Returns whether the field is required or not - i.e. non-zero.
	 */
	public boolean isOptional();

	/**
	 * Returns the component which provides access to the field's label.
	 */
	public ValueLabel getRules();

} // OptionField
