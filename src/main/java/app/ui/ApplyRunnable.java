package app.ui;

import app.options.Settings;

/**
 * Holds the arguments so applySettings can run later on the event-dispatch thread; only the second
 * dialog argument is used.
 */
final class ApplyRunnable implements Runnable
{
	private BaseDialog owner;
	private boolean isActive;
	private StatusEvent settings;
	private Settings colorScheme;

	public ApplyRunnable(final BaseDialog owner,
						final BaseDialog baseWindow,
						final boolean isActive,
						final StatusEvent settings,
						final Settings colorScheme)
	{
		this.owner = baseWindow;
		this.isActive = isActive;
		this.settings = settings;
		this.colorScheme = colorScheme;
	}

	/**
	 * Calls applySettings on the event-dispatch thread
	 */
	@Override
	public final void run()
	{
		owner.applySettings(isActive, settings, colorScheme);
	}
}
