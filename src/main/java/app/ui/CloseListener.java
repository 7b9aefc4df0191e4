/*
 * Close button handler; calls close(true) on the help window, as WindowCloseListener does for the
 * frame's close box.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {

	private HelpWindow window;

	CloseListener(HelpWindow window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.window.close(true);
	}
}
