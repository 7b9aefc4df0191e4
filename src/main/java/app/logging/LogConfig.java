/*
 * Builds a log4j property set in memory and applies it through PropertyConfigurator, choosing
 * between logging switched off entirely and logging to both the console and a daily rolling file.
 */
package app.logging;

import app.options.Settings;
import app.ui.BaseWindow;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

/**
 * Helper to configure log4j logging.
 */
final public class LogConfig {

	private static String logFilePath = Settings.userHomeDir + "log" + BaseWindow.fileSeparator + BaseWindow.appName + ".log";
	
	public static void configure(Level filter) {
		Properties props = new Properties();
		// OFF sets only the root level and no appenders, so no directory is created and nothing is
		// written.
		if (filter == Level.OFF) {
			props.setProperty("log4j.rootLogger", filter.toString());
		} else {
			// The directory must exist before the file appender opens logFilePath; mkdirs also
			// returns quietly when it already exists.
			new File(Settings.userHomeDir + "log").mkdirs();
			props.setProperty("log4j.rootLogger", filter.toString() + ", consoleAppender, dailyLogFileAppender");
			props.setProperty("log4j.appender.consoleAppender", "org.apache.log4j.ConsoleAppender");
			props.setProperty("log4j.appender.consoleAppender.layout", "org.apache.log4j.PatternLayout");
			props.setProperty( "log4j.appender.dailyLogFileAppender", "org.apache.log4j.DailyRollingFileAppender");
			props.setProperty( "log4j.appender.dailyLogFileAppender.Append","true");
			// At each daily rollover the current file is renamed with a dot, the date and ".log"
			// appended.
			props.setProperty( "log4j.appender.dailyLogFileAppender.DatePattern", "'.'yyyy-MM-dd'.log'");
			props.setProperty( "log4j.appender.dailyLogFileAppender.File",logFilePath);
			props.setProperty( "log4j.appender.dailyLogFileAppender.layout", "org.apache.log4j.PatternLayout");
			
			// Only DEBUG adds source file, method and line (%F:%M:%L) to every line, on both the
			// console and the file.
			if (filter == Level.DEBUG) {
				props.setProperty("log4j.appender.consoleAppender.layout.ConversionPattern", "%-5p %d - (%rms): %F:%M:%L - %m%n");
				props.setProperty("log4j.appender.dailyLogFileAppender.layout.ConversionPattern","%-5p %d - (%rms): %F:%M:%L - %m%n");
			} else {
				props.setProperty("log4j.appender.consoleAppender.layout.ConversionPattern", "%-5p %d - (%rms): %m%n");
				props.setProperty("log4j.appender.dailyLogFileAppender.layout.ConversionPattern","%-5p %d - (%rms): %m%n");
			}
		}

		PropertyConfigurator.configure(props);
	}
}
