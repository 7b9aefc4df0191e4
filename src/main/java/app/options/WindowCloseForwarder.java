/*
 * Sends each window-closing request to closeRequested on the OptionsDialog; WindowAdapter's empty
 * defaults drop every other window event.
 */
package app.options;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseForwarder extends WindowAdapter
{
	private OptionsDialog owner;

	WindowCloseForwarder(OptionsDialog owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		owner.closeRequested(e);
	}

}
