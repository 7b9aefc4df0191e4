package app.widgets;

import javax.swing.JLabel;

/**
 * Label used in conjunction with option field entries.
 *
 * @(#)ValueLabel.java
 */
public final class ValueLabel extends JLabel
{

} // ValueLabel
