/*
 * Run through EventQueue.invokeAndWait by showPositioned, so that showAt runs on the
 * event-dispatch thread while the calling thread blocks.
 */
package app.ui;

final class PositionRunnable implements Runnable
{
	private BaseDialog owner;
	private int position;

	public PositionRunnable(final BaseDialog caller, final BaseDialog dialog, final int position)
	{
		this.owner = dialog;
		this.position = position;
	}

	@Override
	public final void run()
	{
		owner.showAt(position);
	}
}
