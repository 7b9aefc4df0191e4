/*
 * Forwards the next-page action to PrintPreviewDialog.onNextPage, passing the owning dialog and
 * the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextPageListener implements ActionListener {

	private PrintPreviewDialog owner;

	NextPageListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onNextPage(owner, e);
	}
}
