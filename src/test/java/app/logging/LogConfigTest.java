/*
 * Checks LogConfig.configure: it writes to a file named after the application in the user home log
 * folder, adds caller locations at DEBUG and writes nothing at OFF. log() reconfigures at the
 * given level, logs one INFO line and returns the whole file, so each later call also sees the
 * earlier lines.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

import app.options.Settings;
import app.ui.BaseWindow;

public class LogConfigTest {
    private static final File LOG = new File(Settings.userHomeDir + "log", BaseWindow.appName + ".log");

    private static String log(Level level, String marker) throws Exception {
        LogConfig.configure(level);
        Logger.getLogger(LogConfigTest.class).info(marker);
        return new String(Files.readAllBytes(LOG.toPath()));
    }

    @Test
    public void writesNamedFileWithDebugLocationsAndNothingWhenOff() throws Exception {
        // Deleting the file first leaves it holding only this test's lines.
        LOG.delete();
        String info = log(Level.INFO, "info marker");
        assertTrue(info, info.matches("INFO  \\d{4}-\\d\\d-\\d\\d [\\d:,]+ - \\(\\d+ms\\): info marker\n"));
        String debug = log(Level.DEBUG, "debug marker");
        // At DEBUG the line names the calling file, method and line.
        assertTrue(debug, debug.startsWith(info) && debug.endsWith("): LogConfigTest.java:log:21 - debug marker\n"));
        // At OFF the INFO call adds nothing, so the file is unchanged.
        assertEquals(debug, log(Level.OFF, "off marker"));
    }
}
