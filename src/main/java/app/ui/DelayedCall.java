package app.ui;

/**
 * Runnable that applies a stored visibility flag to a screen whenever it is executed.
 */
final class DelayedCall implements Runnable {
    private BaseDialog screen;
    private boolean visible;

    public final void run() {
        this.screen.setVisibleNow(this.visible);
    }

    /**
     * Only the second dialog and the visibility are kept; the first argument is not stored.
     */
    public DelayedCall(BaseDialog dialog, BaseDialog screen, boolean visible) {
        this.screen = screen;
        this.visible = visible;
    }
}
