/*
 * Body of the preview worker thread: it runs prepareView off the event thread, then queues the
 * next step on it.
 */
package app.printing;

import javax.swing.SwingUtilities;

final class CompletionTask implements Runnable {

	private Runnable next;
	private PrintPreviewController controller;

	CompletionTask(PrintPreviewController controller, PrintPreviewDialog dialog, Runnable next) {
		this.controller = controller;
		this.next = next;
	}

	@Override
	public final void run() {
		try {
			controller.markDone(controller.prepareView());
		} finally {
			controller.workerHolder.clearWorker();
		}
		SwingUtilities.invokeLater(next);
	}
}
