/*
 * Drives the preview dialog's loading cycle. beginRendering disables or hides the dialog's
 * controls, opens the preview and starts a worker thread that runs prepareView off the event
 * thread. When it finishes, RestoreTask calls restoreControls on the event thread, which swaps the
 * loading label for the preview handler and turns the controls back on. The thread is created once
 * in the constructor and kept in WorkerHolder, which drops it on completion or cancel, so it is
 * started only while still held.
 */
package app.printing;

final class PrintPreviewController {

	WorkerHolder workerHolder;
	private PrintPreviewDialog owner;
	private final boolean actualSize;

	public PrintPreviewController(PrintPreviewDialog owner, boolean actualSize) {
		this.owner = owner;
		this.actualSize = actualSize;

		// The steps are chained: the thread runs CompletionTask, and CompletionTask hands
		// RestoreTask to SwingUtilities.invokeLater.
		RestoreTask restoreTask = new RestoreTask(this, owner);
		CompletionTask startTask = new CompletionTask(this, owner, restoreTask);
		Thread worker = new Thread(startTask);
		workerHolder = new WorkerHolder(this, worker);
	}

	final synchronized void markDone(Object object) {
	}

	/**
	 * Returns Boolean true when there is no printPreview or every step succeeds, and false when
	 * any step throws; CompletionTask passes the result to markDone.
	 */
	public final Object prepareView() {
		if (PrintPreviewDialog.printPreview != null) {
			try {
				owner.getContentPane().add(owner.loadingLabel, "Center");
				owner.pack();
				owner.getContentPane().repaint();
				PrintPreviewDialog.printPreview.previewDocument();
				PrintPreviewDialog.printPreview.getViewer().setResizable(true);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	public final void beginRendering() {
		if (FopPrinter.getPreviewHandler() != null) {
			owner.getContentPane().remove(FopPrinter.getPreviewHandler());
			owner.getContentPane().add(owner.loadingLabel, "Center");
			owner.pack();
			owner.getContentPane().repaint();
		}

		owner.zoomToolBar.setEnabled(false);
		owner.navigationToolBar.setEnabled(false);

		owner.zoomSlider.setEnabledState(false);
		owner.zoomSlider.setEnabled(false);

		owner.zoomSlider.applyMode(false);
		owner.pageLabel.setVisible(false);
		owner.exportButton.setEnabled(false);
		owner.pageSetupButton.setEnabled(false);
		owner.printButton.setEnabled(false);

		owner.firstPageButton.setVisible(false);
		owner.lastPageButton.setVisible(false);
		owner.nextPageButton.setVisible(false);
		owner.previousPageButton.setVisible(false);
		owner.zoomInButton.setEnabled(false);
		owner.zoomOutButton.setEnabled(false);

		owner.zoomComboBox.setEnabled(false);
		owner.zoomComboBox.setState(false);
		owner.zoomComboBox.applyState(false);
		// The preview is opened only after every control is disabled, so the user cannot act on it
		// while it loads.
		PrintPreviewDialog.printPreview.openPreview();

		// A null worker means it already finished or was cancelled, so a used thread is never
		// started again.
		Thread worker;
		if ((worker = workerHolder.getWorker()) != null)
			worker.start();
	}

	/**
	 * When no preview handler exists this does nothing, and the controls stay disabled from
	 * beginRendering.
	 */
	public final void restoreControls() {
		if (FopPrinter.getPreviewHandler() != null) {
			owner.getContentPane().remove(owner.loadingLabel);
			owner.getContentPane().add(FopPrinter.getPreviewHandler(), "Center");
			owner.pack();
			owner.getContentPane().repaint();

			// With actualSize the scale is fixed at 1.0 and the zoom shows 100; otherwise the page
			// is fitted to the window.
			if (actualSize) {
				FopPrinter.getPreviewHandler().setScaleFactor(1.0);
				owner.setZoom(100);
			} else
				owner.fitToPage();

			owner.zoomSlider.setEnabledState(true);
			owner.zoomSlider.setEnabled(true);
			owner.pageLabel.setVisible(true);
			owner.exportButton.setEnabled(true);
			owner.pageSetupButton.setEnabled(true);
			owner.printButton.setEnabled(true);

			owner.firstPageButton.setVisible(true);
			owner.lastPageButton.setVisible(true);
			owner.nextPageButton.setVisible(true);
			owner.previousPageButton.setVisible(true);
			owner.zoomInButton.setEnabled(true);
			owner.zoomOutButton.setEnabled(true);

			owner.zoomComboBox.setEnabled(true);
			owner.zoomComboBox.setState(true);
			owner.zoomComboBox.applyState(true);
			owner.updatePageControls();
			owner.zoomSlider.requestFocusInWindow();
		}
	}

	/**
	 * Clearing after the interrupt means a later beginRendering finds no thread to start.
	 */
	public final void cancelRendering() {
		Thread worker;
		if ((worker = workerHolder.getWorker()) != null)
			worker.interrupt();
		
		workerHolder.clearWorker();
	}

}
