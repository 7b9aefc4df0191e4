/*
 * Holds the worker thread behind synchronized access, so the worker's and the event thread's reads
 * and clears stay visible to each other.
 */
package app.printing;

final class WorkerHolder {

	private Thread worker;

	WorkerHolder(PrintPreviewController controller, Thread worker) {
		this.worker = worker;
	}

	final synchronized Thread getWorker() {
		return worker;
	}

	final synchronized void clearWorker() {
		worker = null;
	}
}
