/*
 * Queued by BaseDialog.close when called off the event-dispatch thread, so that hideDialog runs on
 * that thread.
 */
package app.ui;

final class HideRunnable implements Runnable
{
	private BaseDialog owner;

	public HideRunnable(final BaseDialog caller, final BaseDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.hideDialog();
	}
}
