/*
 * Loads the help file named by the selected tree node into the help window's browser and shows a
 * wait cursor during the load. It ignores the selection until the window's ready flag is set, when
 * nothing is selected, or when the last selected component is not a LabelledNode.
 */
package app.ui;

import java.awt.Cursor;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.table.LabelledNode;

final class TopicSelectionListener implements TreeSelectionListener {

	private HelpWindow window;

	TopicSelectionListener(HelpWindow window) {
		this.window = window;
	}

	@Override
	public final void valueChanged(TreeSelectionEvent event) {
		if (this.window.ready && this.window.tree.getSelectionCount() > 0 && this.window.tree.getLastSelectedPathComponent() instanceof LabelledNode) {
			this.window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.window.browser.loadFile("data"+System.getProperty("file.separator")+"help"+System.getProperty("file.separator")+((LabelledNode)this.window.tree.getLastSelectedPathComponent()).getLabel());
			this.window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
