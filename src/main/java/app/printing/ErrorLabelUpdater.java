/*
 * Replaces the preview's page area with a centered HTML error label, but only when the viewer's
 * showError flag is set. PageImagePanel sets that flag while painting, and PageUpdater queues this
 * runnable on the event thread. The outOfMemory flag selects the message text, and the flag is
 * cleared afterwards.
 */
package app.printing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

final class ErrorLabelUpdater implements Runnable {
	private PagePreview viewer;

	ErrorLabelUpdater(final PagePreview viewer) {
		this.viewer = viewer;
	}

	/** {@inheritDoc} */
	@Override
	public void run() {
		if (viewer.showError) {
			final JLabel errorMsg;
			String errorMsgText = "";
			errorMsgText += "<html><center>"
					+ "<table cellpadding=1 cellspacing=0 border=0 bgcolor=#000000 width=70%><tr><td>"
					+ "<table cellpadding=0 cellspacing=0 border=1 width=100%>"
					+ "<tr><td width=50% align=center valign=top bgcolor=#FFFFFF>";
			// When outOfMemory is true the label asks for a smaller page size; when it is false it
			// reports a page size error.
			if (viewer.outOfMemory) {
				errorMsgText += "<h1><font size=7pt color=\"red\"><b>OUT OF MEMORY</b></font></h1>"
						+ "<h2><font size=5pt color=\"red\"><b>Cannot view this page at the current Zoom.</b></font></h2>"
						+ "<h2><font size=5pt color=\"red\"><b>However, it might be possible to Print or save as PDF</b></font></h2>"
						+ "<h2><font size=5pt color=\"red\"><b>Please enter a smaller page size "
						+ "or Zoom out</b></font></h2>";
			} else {
				errorMsgText += "<h1><font size=7pt color=\"red\"><b>PAGE SIZE ERROR</b></font></h1>"
						+ "<h2><font size=5pt color=\"red\"><b>Cannot view this page at the current Zoom.</b></font></h2>"
						+ "<h2><font size=5pt color=\"red\"><b>However, it might be possible to Print or save as PDF</b></font></h2>"
						+ "<h2><font size=5pt color=\"red\"><b>Please enter a valid page size "
						+ "or Zoom in/out</b></font></h2>";
			}
			errorMsgText += "</td></tr></table></td></tr></table></center></html>";

			errorMsg = new JLabel(errorMsgText);
			errorMsg.setHorizontalAlignment(SwingConstants.CENTER);
			errorMsg.setHorizontalTextPosition(SwingConstants.CENTER);
			errorMsg.setVerticalAlignment(SwingConstants.CENTER);
			errorMsg.setVerticalTextPosition(SwingConstants.CENTER);
			// The page panels are removed, so only the label stays visible until the page panels
			// are added again.
			viewer.pagesPanel.removeAll();
			viewer.pagesPanel.add(errorMsg);
			viewer.pagesPanel.repaint();
			viewer.revalidate();
			// Clearing the flag means a later run with no new failure leaves the panel untouched.
			viewer.showError = false;
		}
	}
}
