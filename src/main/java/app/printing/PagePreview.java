package app.printing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.render.awt.AWTRenderer;
import org.apache.fop.render.awt.viewer.PreviewPanel;

import app.ui.BaseWindow;

/**
 * A preview panel that displays rendered pages, supporting drag scrolling and
 * mouse wheel zooming.
 */
public final class PagePreview extends PreviewPanel {
	/**
	 * Owns the renderer and user agent until dispose() sets both to null. After that, any method
	 * that reaches the renderer fails.
	 */
	private final BaseWindow controller;
	private final PrintPreviewDialog navigator;
	private final ViewerMouseListener mouseHandler;
	AWTRenderer renderer;
	private FOUserAgent userAgent;

	JPanel pagesPanel = null;
	PageImagePanel[ ] pagePanels = null;
	private JScrollPane scrollPane;
	private RenderThread renderThread;

	int page = 0;
	int firstPage = 0;
	int visiblePageCount = 1;
	/**
	 * Set by PageImagePanel when painting a page fails. ErrorLabelUpdater reads them and clears
	 * showError once the error label is shown.
	 */
	Boolean showError = false;
	Boolean outOfMemory = false;

	public PagePreview(final BaseWindow controller, final PrintPreviewDialog navigator,
			final AWTRenderer renderer) {
		// The superclass is built with the renderer's own user agent, so both refer to the same
		// agent from the start.
		super(renderer.getUserAgent(), null, renderer);
		this.controller = controller;
		this.navigator = navigator;
		this.renderer = renderer;
		userAgent = renderer.getUserAgent();

		pagePanels = new PageImagePanel[visiblePageCount];

		pagesPanel = new JPanel();
		// Set the layout of the panel responsible of pages rendering
		pagesPanel.setLayout(new GridLayout(0, 1));
		// Create the scroll pane responsible to show rendered pages
		scrollPane = new JScrollPane(pagesPanel);
		scrollPane.getViewport().setBackground(Color.gray);

		// add listeners to make dragging scrolls the view
		scrollPane = (JScrollPane) getComponent(0);
		// The drag and wheel listeners get the viewport of this panel's first child scroll pane.
		mouseHandler = new ViewerMouseListener(this, scrollPane.getViewport());
		for (java.awt.event.MouseMotionListener l : scrollPane.getMouseMotionListeners()) scrollPane.removeMouseMotionListener(l);
		scrollPane.addMouseListener(mouseHandler);
		scrollPane.addMouseMotionListener(mouseHandler);
		scrollPane.addMouseWheelListener(mouseHandler);
		// Wheel scrolling is turned off so the wheel only zooms, through
		// ViewerMouseListener.mouseWheelMoved.
		scrollPane.setWheelScrollingEnabled(false);
		// Retrieve the page panel container
		pagesPanel = (JPanel) scrollPane.getViewport().getComponent(0);

		// This makes FOP render into this AWTRenderer instance instead of creating a renderer of
		// its own.
		userAgent.setRendererOverride(renderer);

	}

	/**
	 * Retrieves the controller of this component.
	 * 
	 * @return this component's controller
	 */
	public BaseWindow getController() {
		return this.controller;
	}

	public PrintPreviewDialog getNavigator() {
		return this.navigator;
	}

	public AWTRenderer getRenderer() {
		return this.renderer;
	}

	public void setRenderer(final AWTRenderer arenderer) {
		// The old renderer's viewport list is cleared before it is replaced. The user agent is not
		// changed here.
		renderer.clearViewportList();
		this.renderer = arenderer;
	}

	public void setUserAgent(final FOUserAgent auserAgent) {
		this.userAgent = auserAgent;
	}

	/**
	 * Sets the page to render.
	 * 
	 * @param page
	 *            the page number to render
	 */
	public void setPage(final int page) {
		this.page = page;
		// Only one panel is shown, so the first visible page follows the requested page.
		this.firstPage = this.page;
		showPage();
	}

	/**
	 * Render the pages set.
	 */
	public synchronized void showPage() {
		// PageUpdater touches Swing components, so it runs directly on the event dispatch thread
		// and is posted there from any other thread.
		final PageUpdater updater = new PageUpdater(this);
		if (SwingUtilities.isEventDispatchThread()) {
			updater.run();
		} else {
			SwingUtilities.invokeLater(updater);
		}
	}

	/**
	 * Reloads the current page, i.e. renders it again.
	 */
	public synchronized void reload() {
		// A request that arrives while a render thread is still alive is dropped. A scale set
		// through setScaleFactor stays on the renderer but is not re-rendered by this call.
		if (renderThread != null && renderThread.isAlive()) {
			return;
		}

		renderThread = new RenderThread(this);
		renderThread.start();

	}

	/**
	 * Sets the scale factor to use to display the document.
	 * 
	 * @param scaleFactor
	 *            scale factor to use for document display
	 */
	public void setScaleFactor(final double scaleFactor) {
		renderer.setScaleFactor(scaleFactor);

		reload();
	}

	/**
	 * Returns the page currently displayed.
	 * 
	 * @return the page currently displayed
	 */
	public int getPage() {
		return page;
	}

	public void goToLastPage() {
		goToPage(this.renderer.getNumberOfPages() - 1);
	}

	public void goToNextPage() {
		final int pageIndex = this.getPage();
		// Stays put when already on the last page. For example, with 5 pages and page 4 shown,
		// nothing happens.
		if (pageIndex < this.renderer.getNumberOfPages() - 1) {
			this.goToPage(pageIndex + 1);
		}
	}

	public void goToPage(final int newPage) {
		// Asking for the current page is a no-op and does not trigger a page update.
		if (newPage != this.getPage()) {
			setPage(newPage);
		}
	}

	/**
	 * Return the scale factor of the renderer, rounded to two decimals.
	 * 
	 * @return the renderer's scale factor
	 */
	public double getScale() {
		// Rounds to two decimals, written with a dot whatever the locale so that valueOf reads it.
		// For example, 1.234 becomes 1.23.
		final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(df.format(this.renderer.getScaleFactor()));
	}

	/**
	 * Calculates the ratio between the screen diagonal and the given size.
	 *
	 * @param diagonal
	 *            the size to compare the screen diagonal with
	 * @return the screen diagonal divided by the given size
	 */
	public static float getScreenDiagonalRatio(final int diagonal) {
		// Example: a 1920x1080 screen has a diagonal of about 2202.9, so an argument of 1000
		// returns about 2.20. An argument of 0 gives Infinity instead of an exception.
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Get width and height
		final double width = screenSize.getWidth();
		final double height = screenSize.getHeight();

		// x2 + y2 = z2

		final double diagonalScreenSize = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));

		return (float) diagonalScreenSize / diagonal;
	}

	/**
	 * Stops the renderer and releases the renderer and user agent.
	 */
	public void dispose() {
		// The renderer and user agent are released even when stopping the renderer fails.
		try {
			renderer.stopRenderer();
		} catch (final IOException e) {
			controller.reportError(2, this, this.getClass().getName(),
					"Unable to stop renderer.", "Print Error", e, false, true, true);
		}
		userAgent = null;
		renderer = null;
	}

}
