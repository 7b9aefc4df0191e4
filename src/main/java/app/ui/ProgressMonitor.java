package app.ui;

import app.options.Settings;

/**
 * ProgressDialog under the names a task controller uses: one progress bar, the task's status on
 * it, closed by finish.
 */
public abstract class ProgressMonitor extends ProgressDialog {

    public ProgressMonitor(BaseWindow window, AppWindow host, String title, String prompt, String actionButtonText, String cancelButtonText, String actionName) {
        super(window, host, title, prompt, "Progress:", "", "");
    }

    public abstract void loadSettings(Settings settings);

    public abstract void saveSettings(Settings settings);

    public abstract void onClose(boolean escape);

    public abstract void onAction();

    public void display(int position) {
        this.showPositioned(position);
    }

    /**
     * Off the event-dispatch thread the close is queued, as close() does.
     */
    public void finish() {
        this.close();
    }

    public void updateFirstProgress(String status, int current, int max) {
        this.setProgress1(status, current, max);
    }

    public void updateSecondProgress(String status, int current, int max) {
        this.setProgress2(status, current, max);
    }

    public void updateThirdProgress(String status, int current, int max) {
        this.setProgress3(status, current, max);
    }

    public void applyColors(Settings settings) {
    }

    public void applySettings(StatusEvent status) {
    }

    public void onActiveChanged(boolean active) {
    }

    public void refresh() {
    }
}
