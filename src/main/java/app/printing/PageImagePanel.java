package app.printing;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.apache.fop.apps.FOPException;
import org.apache.fop.render.awt.viewer.ImageProxyPanel;

/**
 * <p>
 * A component that displays a single page of a document. The page is
 * represented by an Image and this class caches the Image via a
 * SoftReference (garbage collection is free to take the image when it runs low
 * on memory).
 * </p>
 *
 */
final class PageImagePanel extends ImageProxyPanel {
	private Reference cachedImage;
	private int pageIndex;
	private PagePreview viewer;

	/**
	 * Creates a new PageImagePanel.
	 * 
	 * @param viewer
	 *            the preview panel providing the renderer
	 * @param index
	 *            the page this panel represents
	 */
	PageImagePanel(final PagePreview viewer, final int index) {
		// The panel starts out showing page index and asks the viewer's current renderer for its
		// image.
		super(viewer.getRenderer(), index);
		this.viewer = viewer;
		this.pageIndex = index;
		setOpaque(false);
	}

	public void setPage(final int pageIndex) {
		// Only a real page change drops the cached image and repaints. Setting the same index
		// keeps the cache.
		if (this.pageIndex != pageIndex) {
			this.pageIndex = pageIndex;
			this.cachedImage = null;
			repaint();
		}
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void paintComponent(final Graphics g) {
		try {
			if (isOpaque()) {
				g.setColor(getBackground());
				g.fillRect(0, 0, getWidth(), getHeight());
			}

			super.paintComponent(g);

			final BufferedImage pageImage;
			if (this.cachedImage != null && this.cachedImage.get() != null) {
				/* Retrieve the image from the cache */
				pageImage = (BufferedImage) this.cachedImage.get();
			} else {
				/*
				 * Render image from the scratch and stores it in the cache
				 */
				pageImage = this.viewer.getRenderer().getPageImage(this.pageIndex);
				// Held softly, so the image can be reclaimed under memory pressure and is rendered
				// again on the next paint.
				this.cachedImage = new SoftReference(pageImage);
			}
			/* Display the rendered pageImage */
			g.drawImage(pageImage, (getWidth() - pageImage.getWidth()) / 2,
					(getHeight() - pageImage.getHeight()) / 2, pageImage.getWidth(),
					pageImage.getHeight(), null);
		} catch (final FOPException fe) {
			// No failure leaves paintComponent; each one only sets the viewer's flags.
			// FOPException, IllegalArgumentException and other exceptions show the page size
			// message. OutOfMemoryError and NegativeArraySizeException show the out-of-memory
			// message.
			this.viewer.outOfMemory = false;
			this.viewer.showError = true;
		} catch (final OutOfMemoryError oome) {
			this.viewer.outOfMemory = true;
			this.viewer.showError = true;
		} catch (final NegativeArraySizeException nege) {
			this.viewer.outOfMemory = true;
			this.viewer.showError = true;
		} catch (final java.lang.IllegalArgumentException iae) {
			this.viewer.outOfMemory = false;
			this.viewer.showError = true;
		} catch (final Exception e) {
			this.viewer.outOfMemory = false;
			this.viewer.showError = true;
		}
	}

}
