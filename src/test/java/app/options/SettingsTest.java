/*
 * Tests the layered OptionsFileHandler and WindowSettings. Each handler has property layers 0 and
 * 1, and reads prefer layer 1. The tests cover where writes without a layer go, colours stored as
 * three keys, theme and platform defaults, and values surviving save and load through new
 * instances. Each test builds its handlers on a fresh BaseWindow.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Test;

import app.ui.BaseWindow;
import app.ui.WindowSettings;

public class SettingsTest {
    @Test
    public void layerOneWinsAndNewKeysGoToLayerZero() {
        OptionsFileHandler settings = new OptionsFileHandler(new BaseWindow());
        settings.setString("key", "system", 0);
        settings.setString("key", "user", 1);
        assertEquals("user", settings.getString("key"));
        // With no layer given, the write updates layer 1, where the key is set, and leaves layer
        // 0's value alone.
        settings.setString("key", "changed");
        assertEquals("system", settings.getProperties()[0].getProperty("key"));
        assertEquals("changed", settings.getProperties()[1].getProperty("key"));
        settings.setString("other", "x");
        // A key that no layer holds is written to layer 0.
        assertEquals(0, settings.layerOf("other"));
    }

    @Test
    public void colourIsStoredAsThreeKeysInOneLayer() {
        OptionsFileHandler settings = new OptionsFileHandler(new BaseWindow());
        settings.setColor("colorText", new Color(1, 2, 3), 1);
        assertEquals(new Color(1, 2, 3), settings.getColor("colorText"));
        // The colour is split into red, green and blue keys under its name, all in the layer
        // given.
        assertEquals("3", settings.getProperties()[1].getProperty("colorText.blue"));
    }

    @Test
    public void themeAndFlagsFromDefaults() {
        OptionsFileHandler settings = new OptionsFileHandler(new BaseWindow());
        // Theme values are stored under the given prefix.
        settings.applyTheme("Windows Classic", "temp.", 1);
        assertEquals("SansSerif.plain", settings.getString("temp.fontName"));
        assertEquals(new Color(192, 192, 192), settings.getColor("temp.colorFormBackground"));
        settings.applyPlatformDefaults();
        assertTrue(settings.getFlag("messagesShowInformation"));
        assertFalse(settings.getFlag("orderBeep"));
    }

    @Test
    public void valueWrittenIsReadBackAfterRestart() {
        OptionsFileHandler settings = new OptionsFileHandler(new BaseWindow());
        settings.load();
        settings.setInt("fontSize", 17, 1);
        settings.save();
        WindowSettings windows = new WindowSettings(new BaseWindow());
        windows.load();
        windows.setInt("mainWindowWidth", 640);
        windows.save();
        // The options file is written to the user directory.
        assertTrue(new File(Settings.userDirFile, "options.xml").isFile());

        OptionsFileHandler again = new OptionsFileHandler(new BaseWindow());
        again.load();
        assertEquals(17, again.getInt("fontSize"));
        WindowSettings windowsAgain = new WindowSettings(new BaseWindow());
        windowsAgain.load();
        assertEquals(640, windowsAgain.getInt("mainWindowWidth"));
        again.reset();
        // reset drops the saved value, and fontSize returns to its default of 11.
        assertEquals(11, again.getInt("fontSize"));
    }
}
