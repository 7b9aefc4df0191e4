/*
 * Event-thread step run after the worker ends; it re-enables the preview through restoreControls.
 */
package app.printing;

final class RestoreTask implements Runnable {

	private PrintPreviewController owner;

	RestoreTask(PrintPreviewController owner, PrintPreviewDialog dialog) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.restoreControls();
	}
}
