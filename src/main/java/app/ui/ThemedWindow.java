package app.ui;

import app.options.Settings;

/**
 * AbstractFormFrame.apply calls these in order: onActiveChanged, applySettings, applyColors,
 * applyTheme.
 */
public interface ThemedWindow {
    void applyTheme(Settings arg0);

    void applyColors(Settings arg0);

    void applySettings(StatusEvent arg0);

    void onActiveChanged(boolean arg0);

    void refresh();

}
