package app.ui;

/**
 * Run through invokeAndWait, so the submitting thread waits for showAt to finish.
 */
final class PositionRunnable implements Runnable
{
	private BaseDialog owner;
	private int position;

	public PositionRunnable(final BaseDialog owner, final BaseDialog baseWindow, final int position)
	{
		this.owner = baseWindow;
		this.position = position;
	}

	@Override
	public final void run()
	{
		owner.showAt(position);
	}
}
