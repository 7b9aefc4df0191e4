package app.printing;

import app.ui.HistoryEntry;

/**
 * Holds paper size, orientation and margins. All four margins start at 8.0.
 */
public final class PageSetup {
	private FopPrinter document;

	private double width;
	private double height;
	private int unit;
	private int orientation;
	private int paperSize;
	private double marginTop;
	private double marginBottom;
	private double marginLeft;
	private double marginRight;

	public PageSetup(FopPrinter document) {
		this.document = document;
		marginTop = 8.0;
		marginBottom = 8.0;
		marginLeft = 8.0;
		marginRight = 8.0;
		// Orientation is still 0 here, so the initial size is 210 by 297.
		setPaperSize(0);
	}

	public final FopPrinter getDocument() {
		return document;
	}

	public final int getPaperSize() {
		return paperSize;
	}

	/**
	 * With orientation 0 the height is the larger side; any other orientation swaps the sides.
	 * Codes 2 and 3 convert 8.5 by 11 and 8.5 by 14 with convertUnits(..., 2). Code 4 converts the
	 * current width and height from unit, and falls back to the default when either is not
	 * positive. Unknown codes use the default.
	 */
	public final void setPaperSize(int paperSize) {
		this.paperSize = paperSize;
		if (orientation == 0) {
			switch (paperSize) {
				case 1:
					setSize(148, 210);
					break;
				case 2:
					setSize(
							HistoryEntry.convertUnits(8.5, 2),
							HistoryEntry.convertUnits(11, 2));
					break;
				case 3:
					setSize(
							HistoryEntry.convertUnits(8.5, 2),
							HistoryEntry.convertUnits(14, 2));
					break;
				case 4:
					if (this.width > 0 && this.height > 0) {
						setSize(
								HistoryEntry.convertUnits(this.width, unit),
								HistoryEntry.convertUnits(this.height, unit));
					} else {
						setSize(210, 297);
					}
					break;
				default:
					setSize(210.0, 297.0);
					break;
			}
		} else {
			switch (paperSize) {
				case 1:
					setSize(210, 148);
					break;
				case 2:
					setSize(
							HistoryEntry.convertUnits(11, 2),
							HistoryEntry.convertUnits(8.5, 2));
					break;
				case 3:
					setSize(
							HistoryEntry.convertUnits(14, 2),
							HistoryEntry.convertUnits(8.5, 2));
					break;
				case 4:
					if (this.width > 0 && this.height > 0) {
						setSize(
								HistoryEntry.convertUnits(this.width, unit),
								HistoryEntry.convertUnits(this.height, unit));
					} else {
						setSize(297, 210);
					}
					break;
				default:
					setSize(297.0, 210.0);
					break;
			}
		}
		// unit resets to 0 after every call, so setUnit must come right before
		// setPaperSize(4) to affect it.
		unit = 0;
	}

	/**
	 * Gets the width of the paper.
	 */
	public final double getWidth() {
		return width;
	}

	/**
	 * Sets the width of the paper.
	 */
	public final void setWidth(double width) {
		this.width = width;
	}

	private void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public final int getUnit() {
		return unit;
	}

	public final void setUnit(int unit) {
		this.unit = unit;
	}

	/**
	 * Gets the height of the paper.
	 */
	public final double getHeight() {
		return height;
	}

	/**
	 * Sets the height of the paper.
	 */
	public final void setHeight(double height) {
		this.height = height;
	}

	/**
	 * Gets the orientation of the paper.
	 */
	public final int getOrientation() {
		return orientation;
	}

	/**
	 * Sets the orientation of the paper.
	 */
	public final void setOrientation(int orientation) {
		// Swaps the sides only when the value changes, so 210 by 297 becomes 297 by 210. The paper
		// size is not reapplied.
		if (this.orientation != orientation) {
			this.orientation = orientation;
			double old = width;
			width = height;
			height = old;
		}
	}

	/**
	 * Gets the top margin.
	 */
	public final double getMarginTop() {
		return marginTop;
	}

	/**
	 * Sets the top margin.
	 */
	public final void setMarginTop(double marginTop) {
		this.marginTop = marginTop;
	}

	/**
	 * Gets the bottom margin.
	 */
	public final double getMarginBottom() {
		return marginBottom;
	}

	/**
	 * Sets the bottom margin.
	 */
	public final void setMarginBottom(double marginBottom) {
		this.marginBottom = marginBottom;
	}

	/**
	 * Gets the left margin.
	 */
	public final double getMarginLeft() {
		return marginLeft;
	}

	/**
	 * Sets the left margin.
	 */
	public final void setMarginLeft(double marginLeft) {
		this.marginLeft = marginLeft;
	}

	/**
	 * Gets the right margin.
	 */
	public final double getMarginRight() {
		return marginRight;
	}

	/**
	 * Sets the right margin.
	 */
	public final void setMarginRight(double marginRight) {
		this.marginRight = marginRight;
	}

}
