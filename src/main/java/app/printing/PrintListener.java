/*
 * Forwards the print action to PrintPreviewDialog.onPrint, passing the owning dialog and the event
 * unchanged.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener {

	private PrintPreviewDialog owner;

	PrintListener(PrintPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrintPreviewDialog.onPrint(owner, e);
	}
}
