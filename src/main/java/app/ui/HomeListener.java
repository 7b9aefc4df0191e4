/*
 * Home button handler: loads starting.html from the data and help folders into the help panel,
 * joining the path with the platform file separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HomeListener implements ActionListener {

	private HelpWindow window;

	HomeListener(HelpWindow window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.window.browser.loadFile("data"+System.getProperty("file.separator")+"help"+System.getProperty("file.separator")+"starting.html");
	}
}
