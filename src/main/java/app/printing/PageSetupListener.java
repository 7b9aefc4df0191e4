/*
 * Forwards the page setup action to PrintPreviewDialog.onPageSetup, passing the owning dialog and
 * the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageSetupListener implements ActionListener {

	private PrintPreviewDialog owner;

	PageSetupListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onPageSetup(owner, e);
	}
}
