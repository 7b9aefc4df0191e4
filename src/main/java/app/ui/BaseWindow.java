/*
 * Starts the program and holds what every window shares. main configures logging, loads the
 * settings and the window geometry, and sets the look and feel. Then, on the event-dispatch
 * thread, it builds the AppWindow and shows the login dialog; the order matters because the
 * frame's constructor reads the loaded geometry and settings. The single instance keeps the
 * settings, geometry, session status, registered themed windows and the database connection. It
 * routes errors and information through logError and showInformation, which add a line to the main
 * frame's message list and may show a dialog.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import app.crypto.FileTypeFilter;
import app.loader.LoaderCache;
import app.logging.LogConfig;
import app.options.OptionsFileHandler;
import app.options.Settings;
import app.period.PeriodDatabase;

/**
 * The application object: starts the program and holds what its windows share, the settings,
 * the window geometry, the session status and the message routing.
 */
public class BaseWindow
{
	public static String fileSeparator = File.separator;
	public static String appName = "Office Back End";
	public static String appVersion = "1.0";
	public static String developerCopyright = "Copyright \u00a9 the company. All rights reserved.";
	public static String copyrightNotice = "Catalogue data \u00a9 the company. All rights reserved.";

	/**
	 * Set only in main, and used there and by the startup Runnable to reach the new instance.
	 */
	private static BaseWindow app;

	private Settings settings;
	private WindowSettings windowPositions;
	/**
	 * One status object for the whole session, passed to every window when settings are applied;
	 * login stores the password in it.
	 */
	private final StatusEvent status = new StatusEvent(this, appName, "");
	/**
	 * Windows restyled by applySettings besides the main frame and its dialogs; register keeps
	 * each at most once.
	 */
	private final List<ThemedWindow> registered = new ArrayList<ThemedWindow>();
	private AppWindow window;
	/**
	 * Null until a login succeeds, and null again after disconnect.
	 */
	private PeriodDatabase database;

	public static void main(String[] args) throws Exception
	{
		LogConfig.configure(Level.INFO);
		app = new BaseWindow();
		// Settings and geometry must be loaded before the frame is built, since the AppWindow
		// constructor reads the stored bounds and state.
		app.settings = new OptionsFileHandler(app);
		app.settings.load();
		app.windowPositions = new WindowSettings(app);
		app.windowPositions.load();
		// Set before any Swing component exists, so every component is created with the chosen
		// look and feel.
		setLookAndFeel(app.settings.getString("appearenceLookAndFeel"));
		// invokeAndWait builds the frame on the event-dispatch thread and keeps main waiting until
		// the Runnable has finished.
		EventQueue.invokeAndWait(new Runnable() {
			public void run()
			{
				app.window = new AppWindow(app);
				app.window.setVisible(true);
				new LoginDialog(app, app.window, false).showPositioned(1);
			}
		});
	}

	private static void setLookAndFeel(String name)
	{
		try
		{
			// "Native" picks the platform's look and feel, "Nimbus" the Nimbus one, and any other
			// value, null included, the cross-platform one.
			if ("Native".equals(name)) UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			else if ("Nimbus".equals(name)) UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			else UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
		catch (Exception e)
		{
			// A failure only logs a warning, and the look and feel already in place stays.
			Logger.getLogger(BaseWindow.class).warn("Look and feel '" + name + "' not set: " + e.getMessage());
		}
	}

	/**
	 * Saves the settings and the window geometry and ends the program.
	 */
	public void exit()
	{
		// Both stores are saved before System.exit, which ends the JVM, so nothing after it runs.
		settings.save();
		windowPositions.save();
		System.exit(0);
	}

	public static ImageIcon loadImageIcon(String folder, String entry)
	{
		// The path is the folder and the entry joined with "/"; ImageIcon reads it as a file path.
		return new ImageIcon(folder + "/" + entry);
	}

	public static double roundDouble(double value, int decimals)
	{
		// BigDecimal.valueOf uses the shortest decimal form of the double, so roundDouble(2.675,
		// 2) gives 2.68 rather than the 2.67 that the exact binary value would round to.
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Formats value with at most maxDecimals decimals and no trailing zeros.
	 */
	public static String formatDecimal(double value, int maxDecimals)
	{
		// formatDecimal(1.5, 3) gives "1.5", and formatDecimal(100, 2) gives "100":
		// stripTrailingZeros alone leaves 1E+2, which toPlainString writes out in full.
		return BigDecimal.valueOf(value).setScale(maxDecimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	public static boolean matches(String text, String regex)
	{
		// The whole text must match; a regex that matches only part of it gives false.
		return Pattern.matches(regex, text);
	}

	/**
	 * With whole true, text must match regex; else it may also be the start of a match.
	 */
	public static boolean matches(String text, String regex, boolean whole)
	{
		Matcher m = Pattern.compile(regex).matcher(text);
		// hitEnd is true when the matcher ran out of input. With the regex \d{4}, the text "12"
		// fails as a whole but passes with whole false, and "12a" fails both ways.
		return m.matches() || (!whole && m.hitEnd());
	}

	public static boolean isWritable(String dir)
	{
		File file = new File(dir);
		// False for a missing path or a plain file, as well as for a folder that cannot be
		// written.
		return file.isDirectory() && file.canWrite();
	}

	public static void setDividerLocationSafe(final JSplitPane pane, final int location)
	{
		// Swing components are to be changed on the event-dispatch thread; from any other thread
		// the change is queued and happens after this method returns.
		if (EventQueue.isDispatchThread()) pane.setDividerLocation(location);
		else EventQueue.invokeLater(new Runnable() {
			public void run()
			{
				pane.setDividerLocation(location);
			}
		});
	}

	public static void beep()
	{
		Toolkit.getDefaultToolkit().beep();
	}

	public Settings getSettings()
	{
		return settings;
	}

	public void setSettings(Settings settings)
	{
		this.settings = settings;
	}

	/**
	 * Restyles the main frame, its dialogs and the registered windows with settings.
	 */
	public void applySettings(Settings settings)
	{
		// Before main has built the frame there is nothing to restyle.
		if (window == null) return;
		window.apply(canClose(), status, settings);
		// Each dialog the frame holds must be a BaseDialog, or the cast throws.
		for (Object dialog : window.getDialogs())
		{
			((BaseDialog) dialog).applySettings(canClose(), status, settings);
		}
		// Iterates over a copy, so a window registered while restyling does not break the loop;
		// registered windows of other types are skipped.
		for (ThemedWindow themed : new ArrayList<ThemedWindow>(registered))
		{
			if (themed instanceof AbstractFormFrame) ((AbstractFormFrame) themed).apply(canClose(), status, settings);
			else if (themed instanceof BaseDialog) ((BaseDialog) themed).applySettings(canClose(), status, settings);
			else if (themed instanceof ColumnTableBase) ((ColumnTableBase) themed).apply(canClose(), status, settings);
		}
	}

	public StatusEvent getStatus()
	{
		return status;
	}

	public boolean canClose()
	{
		// Always true here, so no window is held back from closing by the application.
		return true;
	}

	public WindowSettings getWindowPositions()
	{
		return windowPositions;
	}

	public AppWindow getWindow()
	{
		return window;
	}

	public Point centredPoint(Component parent, int width, int height)
	{
		// A parent at (100, 50) of 800 by 600 and a 400 by 300 box give (300, 200);
		// getLocationOnScreen throws while the parent is not showing.
		Point location = parent.getLocationOnScreen();
		return new Point(location.x + (parent.getWidth() - width) / 2, location.y + (parent.getHeight() - height) / 2);
	}

	/**
	 * Centres on the main frame, or on the screen while it is not showing.
	 */
	public Point centredPoint(int width, int height)
	{
		// Falls back to the screen before the frame exists or while it is hidden, since centring
		// on it would then fail.
		if (window != null && window.isShowing()) return centredPoint(window, width, height);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return new Point((screen.width - width) / 2, (screen.height - height) / 2);
	}

	/**
	 * Gives component and everything in it the settings' font and colours; a component named
	 * "Ignore" keeps its own, "Title" and "SectionHeader" get the title and header colours.
	 */
	public void styleComponent(Component component)
	{
		String name = component.getName();
		// Returns before the recursion below, so the children of an "Ignore" component keep their
		// own look too.
		if ("Ignore".equals(name)) return;
		if ("Title".equals(name))
		{
			component.setBackground(settings.getColor("colorTitleBackground"));
			component.setForeground(settings.getColor("colorTitleText"));
		}
		else if ("SectionHeader".equals(name))
		{
			component.setFont(settings.getFont("fontName", "fontSize", true));
			component.setForeground(settings.getColor("colorSectionHeaderText"));
		}
		else
		{
			component.setFont(settings.getFont("fontName", "fontSize", false));
			// Text colour goes only to labels, buttons and text components.
			if (component instanceof JLabel || component instanceof AbstractButton || component instanceof JTextComponent) component.setForeground(settings.getColor("colorText"));
			// The first matching test picks the background, so any JPanel gets the form
			// background. Editable text components get the editable background and read-only ones
			// the plain text-field background.
			if (component instanceof JPanel || "Label".equals(name)) component.setBackground(settings.getColor("colorFormBackground"));
			else if (component instanceof JTabbedPane) component.setBackground(settings.getColor("colorTabPaneBackground"));
			else if (component instanceof JMenuBar || component instanceof JMenuItem) component.setBackground(settings.getColor("colorMenuBackground"));
			else if (component instanceof JTextComponent) component.setBackground(settings.getColor(((JTextComponent) component).isEditable() ? "colorEditableTextFieldBackground" : "colorTextFieldBackground"));
		}
		if (component instanceof Container)
		{
			// Children are styled after their parent whatever the parent's name, except under
			// "Ignore".
			for (Component child : ((Container) component).getComponents()) styleComponent(child);
		}
	}

	public void register(ThemedWindow themed)
	{
		// contains uses equals, so registering the same window twice keeps one entry.
		if (!registered.contains(themed)) registered.add(themed);
	}

	/**
	 * A magnifying glass.
	 */
	public Cursor createZoomCursor()
	{
		// A 32 by 32 image with a transparent background. The 14-pixel circle at (1, 1) has its
		// centre at (8, 8), which is also the hotspot, and the two lines one pixel apart draw a
		// thicker handle to the lower right.
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		g.drawOval(1, 1, 14, 14);
		g.drawLine(13, 13, 20, 20);
		g.drawLine(14, 13, 21, 20);
		g.dispose();
		return Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(8, 8), "Zoom");
	}

	/**
	 * Logs an error and shows it, unless it is minor and minor errors are turned off.
	 */
	public void logError(int level, Component parent, String className, String message, String title, boolean minor)
	{
		logError(level, parent, className, message, title, null, minor);
	}

	public void logError(int level, Component parent, String className, String message, String title, Throwable cause, boolean minor)
	{
		// Every error is logged with its cause and, once the frame exists, added to its message
		// list; only the dialog can be skipped.
		Logger.getLogger(className).error(title + ": " + message, cause);
		if (window != null) window.addMessage(title + ": " + message);
		// Only minor errors can be suppressed, and only when settings are loaded and
		// messagesReduceError is set.
		if (minor && settings != null && settings.getFlag("messagesReduceError")) return;
		// parent must be a Container or null for this cast.
		MessageDialog.showModal(this, window, 3, (Container) parent, message, title, 1);
	}

	public void reportError(int level, Component parent, String className, String message, String title, Throwable cause, boolean minor, boolean report, boolean fatal)
	{
		logError(level, parent, className, message, title, cause, minor);
	}

	public void showInformation(Component parent, String message, String title)
	{
		if (window != null) window.addMessage(title + ": " + message);
		// The message list gets the text even when the dialog is turned off; settings must already
		// be loaded here.
		if (settings.getFlag("messagesShowInformation")) MessageDialog.showModal(this, window, 3, (Container) parent, message, title, 0);
	}

	/**
	 * Asks a question; 0 is Yes, given without asking while warnings are turned off.
	 */
	public int showConfirmation(Component parent, String message, String title, int type)
	{
		// With warnings turned off, every confirmation answers 0 without a dialog.
		if (!settings.getFlag("messagesShowWarning")) return 0;
		return MessageDialog.showModal(this, window, 3, (Container) parent, message, title, 2);
	}

	/**
	 * Connects to the database as user; true keeps the connection as the session's database.
	 */
	public boolean login(LoginDialog dialog, String user, char[] password)
	{
		// The connection uses the typed user and password with the host, port and database name
		// from the settings.
		PeriodDatabase db = new PeriodDatabase(user, new String(password), settings.getString("databaseHost"),
			settings.getInt("databasePort"), settings.getString("databaseName"));
		try
		{
			// open returning false means no connection: the user sees a login error and false is
			// returned.
			if (db.open())
			{
				database = db;
				status.setPassword(new String(password));
				// The status line shows the user's full name, looked up through a LoaderCache on
				// the new connection.
				window.setStatus("Logged in as " + new LoaderCache(db, null).staffByUsername(user).getFullName() + ".");
				return true;
			}
			logError(1, dialog, getClass().getName(), "Cannot connect to the database as '" + user + "': the username or password is wrong, or the server cannot be reached.", "Login", false);
		}
		catch (Exception e)
		{
			// On an exception the new connection is closed and the message is shown under the
			// Login title.
			db.close();
			logError(1, dialog, getClass().getName(), e.getMessage(), "Login", e, false);
		}
		return false;
	}

	/**
	 * The session's database connection, null while logged out.
	 */
	public PeriodDatabase getDatabase()
	{
		return database;
	}

	/**
	 * Closes the session's database connection.
	 */
	public void disconnect()
	{
		// Does nothing when not connected, so a second disconnect adds no second status line.
		if (database == null) return;
		database.close();
		// Clearing the field makes getDatabase report the logged-out state.
		database = null;
		window.setStatus("Disconnected from the database.");
	}

	public void openUrl(String url)
	{
		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (Exception e)
		{
			// Passed as minor, so the messagesReduceError setting can keep this from showing a
			// dialog.
			logError(1, window, getClass().getName(), "Cannot open '" + url + "'.\n\n" + e.getMessage(), "Open Link", e, true);
		}
	}

	/**
	 * Asks for a file, to save with mode 1, else to open; "" when cancelled.
	 */
	public String chooseFile(Container parent, int mode, String title, String startDir, FileTypeFilter filter, String defaultName)
	{
		JFileChooser chooser = new JFileChooser(startDir);
		chooser.setDialogTitle(title);
		// Without a filter every file is offered.
		if (filter != null) chooser.setFileFilter(filter);
		// A default name is preselected inside startDir.
		if (defaultName != null && !defaultName.isEmpty()) chooser.setSelectedFile(new File(startDir, defaultName));
		int result = (mode == 1) ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		// Cancel and chooser errors both give "", so callers only check for an empty string.
		return (result == JFileChooser.APPROVE_OPTION) ? chooser.getSelectedFile().getPath() : "";
	}
}
