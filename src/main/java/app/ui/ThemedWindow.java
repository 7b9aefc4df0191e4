/*
 * Callbacks a themed window implements; AbstractFormFrame.apply invokes them in a fixed order.
 */
package app.ui;

import app.options.Settings;

public interface ThemedWindow {
    void applyTheme(Settings settings);

    void applyColors(Settings settings);

    void applySettings(StatusEvent status);

    void onActiveChanged(boolean active);

    void refresh();

}
