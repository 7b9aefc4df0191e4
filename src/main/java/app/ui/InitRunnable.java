package app.ui;

final class InitRunnable implements Runnable
{
	private BaseDialog owner;

	public InitRunnable(final BaseDialog owner, final BaseDialog base)
	{
		// The second argument receives the Escape binding; the first is ignored.
		this.owner = base;
	}

	@Override
	public final void run()
	{
		owner.installEscapeKey();
	}
}
