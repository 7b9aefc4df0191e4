/*
 * A selectable label tied to one component: selecting it shows the component and paints a
 * highlight with a coloured border, and deselecting hides it on white. createConstraints gives the
 * grid settings that stack such labels in one column.
 */
package app.widgets;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * @(#)ToggleOptionLabel.java
 */
public final class ToggleOptionLabel extends JLabel
{
	private JComponent component;
	private boolean selected;



	private ToggleOptionLabel(String text, Icon icon, int alignment, JComponent panel, String tooltipText)
	{
		component = panel;

		// Text is centred horizontally and drawn below the icon.
		setHorizontalAlignment(SwingConstants.CENTER);
			setIcon(icon);
			setText(text);
			setHorizontalTextPosition(SwingConstants.CENTER);

		// Must be opaque, or the backgrounds set by setSelected and refreshColors would not be
		// painted.
		setOpaque(true);

		setVerticalTextPosition(SwingConstants.BOTTOM);

		setName("OptionLabel");
		setToolTipText(null);

	} // constructor



	private ToggleOptionLabel(String text, Icon icon, JComponent panel)
	{
		this(text, icon, -1, panel, null);

	} // constructor



	public ToggleOptionLabel(String text, Icon icon, JComponent panel, byte unused)
	{
		this(text, icon, panel);

	} // constructor




	public final void setSelected(boolean blnValue)
	{
		selected = blnValue;

		// A null component is allowed; then only the label's look changes.
		if (component != null) component.setVisible(blnValue);

		if (blnValue)
		{
			setBackground(new Color(193, 210, 238));
			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(149, 106, 197)));
		}
		else
		{
			setBackground(Color.WHITE);
			// A white border of the same 1-pixel width keeps the label's size unchanged when it
			// toggles.
			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.WHITE));
		}

	} // setSelected



	public static GridBagConstraints createConstraints()
	{
		GridBagConstraints grid = new GridBagConstraints();

		// gridx 0 with the default relative gridy places each label below the last one in column
		// 0.
		grid.gridx = 0;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.ipadx = 2;
		grid.ipady = 2;

		grid.anchor = GridBagConstraints.NORTH;

		// Horizontal fill with a weight stretches each label to the column's width.
		grid.weightx = 100;
		grid.insets = new Insets(1, 1, 1, 1);

		return grid;

	} // createConstraints



	public final void refreshColors()
	{
		// Reapplies only the background for the current state; the border and the component's
		// visibility are left as they are.
		if (selected) setBackground(new Color(193, 210, 238));
		else setBackground(Color.WHITE);

	} // refreshColors

} // ToggleOptionLabel
