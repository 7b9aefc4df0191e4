/*
 * Forwards the last-page action to PrintPreviewDialog.onLastPage, passing the owning dialog and
 * the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LastPageListener implements ActionListener {

	private PrintPreviewDialog owner;

	LastPageListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onLastPage(owner, e);
	}
}
