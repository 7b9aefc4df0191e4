/*
 * Routes mouse enter, exit and release events to the matching page-label handlers of the
 * OptionsDialog. A release, not a click, triggers pageLabelClicked, and MouseAdapter's empty
 * defaults drop every other mouse event.
 */
package app.options;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseForwarder extends MouseAdapter
{
	private OptionsDialog owner;

	MouseForwarder(OptionsDialog owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseEntered(MouseEvent e)
	{
		owner.pageLabelEntered(e);
	}

	@Override
	public final void mouseExited(MouseEvent e)
	{
		owner.pageLabelExited(e);
	}

	@Override
	public final void mouseReleased(MouseEvent e)
	{
		owner.pageLabelClicked(e);
	}

}
