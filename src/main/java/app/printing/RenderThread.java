package app.printing;

import javax.swing.border.EmptyBorder;

final class RenderThread extends Thread {
	private PagePreview viewer;

	RenderThread(final PagePreview viewer) {
		super();
		this.viewer = viewer;
	}

	/** {@inheritDoc} */
	@Override
	public void run() {

		// If the renderer has not finished, the panels are left as they are.
		if (!viewer.getRenderer().isRenderingDone()) {
			return;
		}

		// Remove old pages and initialize cache
		viewer.pagePanels = null;

		/*
		 * Stores the page number to display between renderer restarting, if any
		 */
		final int pageNumberForRestart = viewer.page;

		// Remove old pages from the view
		viewer.pagesPanel.removeAll();
		// The saved page is restored after the reset. A single panel is rebuilt starting at page
		// 0, then setPage moves it back to the page shown before.
		viewer.page = 0;
		viewer.firstPage = 0;
		viewer.visiblePageCount = 1;
		// Create the pages panels
		viewer.pagePanels = new PageImagePanel[viewer.visiblePageCount];
		for (int i = 0; i < viewer.visiblePageCount; i++) {
			viewer.pagePanels[i] = new PageImagePanel(viewer, i + viewer.firstPage);
			viewer.pagePanels[i].setBorder(new EmptyBorder(10, 10, 10, 10));
			viewer.pagesPanel.add(viewer.pagePanels[i]);
		}

		viewer.setPage(pageNumberForRestart);

	}

}
