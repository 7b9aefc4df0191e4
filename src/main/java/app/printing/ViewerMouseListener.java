/*
 * Handles mouse input on the preview's scroll pane: dragging pans the viewport, the hand cursor
 * shows on entry and release, and the wheel zooms. lastX and lastY hold the previous drag point,
 * so mousePressed must set them before the first mouseDragged. A wheel event first shifts the view
 * toward the pointer. It then changes the scale by 0.05 through PagePreview.setScaleFactor, which
 * re-renders, and notifies the navigator.
 */
package app.printing;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JViewport;

final class ViewerMouseListener
		implements MouseListener, MouseMotionListener, MouseWheelListener {

	private final JViewport viewport;
	private int lastX;
	private int lastY;
	private PagePreview viewer;

	public ViewerMouseListener(final PagePreview viewer,
			final JViewport viewport) {
		this.viewer = viewer;
		this.lastX = 0;
		this.lastY = 0;
		this.viewport = viewport;
	}

	// Mouse Listener

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseDragged(final MouseEvent ev) {
		if (this.viewport == null) {
			return;
		}
		final int x = ev.getX();
		final int y = ev.getY();
		// Movement since the last drag event; the view moves the opposite way, so content follows
		// the hand.
		final int dx = x - this.lastX;
		final int dy = y - this.lastY;
		final int width = this.viewport.getExtentSize().width;
		final int height = this.viewport.getExtentSize().height;
		final int realWidth = this.viewport.getViewSize().width;
		final int realHeight = this.viewport.getViewSize().height;

		final Point pt = this.viewport.getViewPosition();

		// The new position is clamped to 0..view size minus extent; with a 1000 wide view, 400
		// wide extent and x at 580, dragging left by 50 gives 630, clamped to 600. Max is applied
		// last, so a view smaller than the extent pins to 0.
		int newX = pt.x - dx;
		newX = Math.min(realWidth - width, newX);
		newX = Math.max(0, newX);

		int newY = pt.y - dy;
		newY = Math.min(realHeight - height, newY);
		newY = Math.max(0, newY);

		this.viewport.setViewPosition(new Point(newX, newY));

		// Saved so the next drag event measures its delta from this point.
		this.lastX = x;
		this.lastY = y;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseMoved(final MouseEvent ev) {
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mousePressed(final MouseEvent ev) {
		// The press point is the start point of the drag.
		this.lastX = ev.getX();
		this.lastY = ev.getY();
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseExited(final MouseEvent ev) {
		this.viewer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseEntered(final MouseEvent ev) {
		this.viewer.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseClicked(final MouseEvent ev) {
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseReleased(final MouseEvent ev) {
		this.viewer.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void mouseWheelMoved(final MouseWheelEvent ev) {
		// Locale.ROOT keeps a dot as the decimal separator so Double.valueOf can parse the text.
		final DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
		this.viewer.setCursor(this.viewer.getController().createZoomCursor());
		// Non-positive units zoom in and are allowed only below scale 3; positive units zoom out
		// and are allowed only above 0.05.
		if ((this.viewer.renderer.getScaleFactor() < 3 && ev.getUnitsToScroll() <= 0)
				|| this.viewer.renderer.getScaleFactor() > 0.05 && ev.getUnitsToScroll() > 0) {

			final Point pt = ev.getPoint();

			if (this.viewport != null) {
				final int width = this.viewport.getExtentSize().width;
				final int height = this.viewport.getExtentSize().height;
				final int realWidth = this.viewport.getViewSize().width;
				final int realHeight = this.viewport.getViewSize().height;
				final int mouseXOffset = width / 2;
				final int mouseYOffset = height / 2;

				// The pointer's offset from the viewport center, scaled by 0.75; with an 800 wide
				// extent and pointer x 600, (600 - 400) * 0.75 = 150, so the view shifts right by
				// 150 before clamping.
				final int mouseXm = (int) ((pt.x - mouseXOffset) * 0.75);
				final int mouseYm = (int) ((pt.y - mouseYOffset) * 0.75);

				final Point pt2 = this.viewport.getViewPosition();

				int newX = pt2.x + mouseXm;
				newX = Math.min(realWidth - width, newX);
				newX = Math.max(0, newX);

				int newY = pt2.y + mouseYm;
				newY = Math.min(realHeight - height, newY);
				newY = Math.max(0, newY);

				this.viewport.setViewPosition(new Point(newX, newY));

				// These fields receive the view position, not pointer coordinates; mousePressed
				// resets them before any drag.
				this.lastX = newX;
				this.lastY = newY;
			}
			if (ev.getUnitsToScroll() > 0) {
				// getScale is rounded to two decimals, so the step is taken from the rounded
				// value.
				if (this.viewer.getScale() - 0.05 >= 0.0) {
					this.viewer.setScaleFactor(this.viewer.getScale() - 0.05);
					this.viewer.getNavigator().notifyZoomOut();
				}
			} else if (Double.valueOf(df.format(this.viewer.getScale() + 0.05)) <= 3.0) {
				this.viewer.setScaleFactor(this.viewer.getScale() + 0.05);
				this.viewer.getNavigator().notifyZoomIn();
			}
		}
	}
}
