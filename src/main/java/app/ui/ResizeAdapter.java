package app.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a reference to the login dialog but ignores every resize.
 */
final class ResizeAdapter extends ComponentAdapter
{
	private LoginDialog owner;

	ResizeAdapter(final LoginDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Invoked when the component's size changes.
	 */
	@Override
	public final void componentResized(final ComponentEvent e)
	{
		// Not Used
	}
}
