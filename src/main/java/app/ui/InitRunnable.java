/*
 * Queued by BaseDialog when it is constructed off the event-dispatch thread, so that
 * installEscapeKey runs there later.
 */
package app.ui;

final class InitRunnable implements Runnable
{
	private BaseDialog owner;

	public InitRunnable(final BaseDialog caller, final BaseDialog dialog)
	{
		this.owner = dialog;
	}

	@Override
	public final void run()
	{
		owner.installEscapeKey();
	}
}
