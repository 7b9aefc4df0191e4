package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to ESC by installEscapeKey; each dialog subclass decides what Escape does.
 */
final class EscapeAction extends AbstractAction
{
	private BaseDialog owner;

	EscapeAction(final BaseDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs.
	 *
	 * @param actionEvent the escape key action
	 */
	@Override
	public final void actionPerformed(final ActionEvent actionEvent)
	{
		owner.onEscape();
	}
}
