/*
 * Handles clicks on the help window's back button by calling back() on that window's browser
 * panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener implements ActionListener {

	private HelpWindow window;

	BackListener(HelpWindow window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.window.browser.back();
	}
}
