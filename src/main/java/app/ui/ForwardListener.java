/*
 * Handles clicks on the help window's forward button by calling forward() on that window's browser
 * panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardListener implements ActionListener {

	private HelpWindow window;

	ForwardListener(HelpWindow window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.window.browser.forward();
	}
}
