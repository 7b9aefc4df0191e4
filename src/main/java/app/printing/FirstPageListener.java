/*
 * Forwards the first-page action to PrintPreviewDialog.onFirstPage, passing the owning dialog and
 * the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstPageListener implements ActionListener {

	private PrintPreviewDialog owner;

	FirstPageListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onFirstPage(owner, e);
	}
}
