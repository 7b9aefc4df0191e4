package app.ui;

final class HideRunnable implements Runnable
{
	private BaseDialog owner;

	public HideRunnable(final BaseDialog owner, final BaseDialog base)
	{
		// The second argument is the dialog to hide; the first is ignored.
		this.owner = base;
	}

	@Override
	public final void run()
	{
		owner.hideDialog();
	}
}
