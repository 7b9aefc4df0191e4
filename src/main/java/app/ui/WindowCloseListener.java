/*
 * Routes the frame's close box to close(true) on the help window, because the window is set not to
 * close itself.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

	private HelpWindow window;

	WindowCloseListener(HelpWindow window) {
		super();
		this.window = window;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		this.window.close(true);
	}

}
