/*
 * Forwards the previous-page action to PrintPreviewDialog.onPreviousPage, passing the owning
 * dialog and the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousPageListener implements ActionListener {

	private PrintPreviewDialog owner;

	PreviousPageListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onPreviousPage(owner, e);
	}
}
