/*
 * Holds one set of arguments for BaseDialog.applySettings, so that applySettingsSafely can queue
 * the call with EventQueue.invokeLater when it is called off the event-dispatch thread.
 */
package app.ui;

import app.options.Settings;

final class ApplyRunnable implements Runnable
{
	private BaseDialog owner;
	private boolean isActive;
	private StatusEvent status;
	private Settings settings;

	public ApplyRunnable(final BaseDialog caller,
						final BaseDialog owner,
						final boolean isActive,
						final StatusEvent status,
						final Settings settings)
	{
		this.owner = owner;
		this.isActive = isActive;
		this.status = status;
		this.settings = settings;
	}

	/**
	 * Calls applySettings on the event-dispatch thread
	 */
	@Override
	public final void run()
	{
		owner.applySettings(isActive, status, settings);
	}
}
