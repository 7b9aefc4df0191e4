/*
 * A button of fixed 70 by 23 size that makes itself the window's default button when it takes
 * focus.
 */
package app.widgets;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * @(#)FixedSizeButton.java
 */
public final class FixedSizeButton extends JButton
{
	private boolean allowVisible = true;



	public FixedSizeButton()
	{
		// Giving the same minimum, maximum and preferred size stops layout managers from
		// stretching or shrinking it.
		setMinimumSize(new Dimension(70, 23));
		setMaximumSize(new Dimension(70, 23));
		setPreferredSize(new Dimension(70, 23));
		setMargin(new Insets(2, 2, 2, 2));
		setFocusPainted(false);

	} // constructor



	public final void grabFocus()
	{
		super.grabFocus();

		// Needs a root pane, so the button must already be in a window; Enter then fires it.
		getRootPane().setDefaultButton(this);

	} // grabFocus



	public final void setVisible(boolean isVisible)
	{
		// While allowVisible is false, every call hides the button.
		if (allowVisible) super.setVisible(isVisible);
		else super.setVisible(false);

	} // setVisible

} // FixedSizeButton
