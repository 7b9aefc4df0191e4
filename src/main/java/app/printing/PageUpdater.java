/*
 * Points each visible page panel at its page index, counting from firstPage, revalidates, then
 * queues ErrorLabelUpdater for a later event-thread turn.
 */
package app.printing;

import javax.swing.SwingUtilities;

final class PageUpdater implements Runnable {
	private PagePreview viewer;

	PageUpdater(final PagePreview viewer) {
		this.viewer = viewer;
	}

	/** {@inheritDoc} */
	@Override
	public void run() {
		try {
			for (int i = this.viewer.firstPage; i < this.viewer.firstPage + this.viewer.visiblePageCount; i++) {
				this.viewer.pagePanels[i - this.viewer.firstPage].setPage(i);
			}
			this.viewer.revalidate();

			SwingUtilities.invokeLater(new ErrorLabelUpdater(this.viewer));

		} catch (final NullPointerException npe) {
			return;
		}
	}
}
