/*
 * Forwards the dialog's export action to PrintPreviewDialog.onExport, passing the owning dialog
 * and the event unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener {

	private PrintPreviewDialog owner;

	ExportListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onExport(owner, e);
	}
}
