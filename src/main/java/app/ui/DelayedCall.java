package app.ui;

/**
 * Runnable that applies a stored visibility flag to a screen whenever it is executed.
 */
final class DelayedCall implements Runnable {
    private BaseDialog screen;
    private boolean flag;

    public final void run() {
        this.screen.setVisibleNow(this.flag);
    }

    /**
     * Only the second dialog and the flag are kept; the first argument is not stored.
     */
    public DelayedCall(BaseDialog dialog, BaseDialog screen, boolean flag) {
        this.screen = screen;
        this.flag = flag;
    }
}
