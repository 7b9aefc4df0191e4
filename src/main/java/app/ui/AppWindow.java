/*
 * Builds the main frame: a menu bar whose items call this class's menu handlers, a card panel that
 * switches between the activity tabs and a message view, and a status line. The items reach the
 * handlers either through forwarder objects or through lambdas. Each status text is also kept in a
 * message list, which the message view shows on request. Window geometry comes from the
 * application's WindowSettings at construction. It goes back there in canClose, which the
 * window-closing listener calls before the application saves everything and exits.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import app.crypto.FileTypeFilter;
import app.crypto.XmlDocument;
import app.options.CloseForwarder;
import app.options.DefaultSkinForwarder;
import app.options.DisconnectForwarder;
import app.options.LogoutForwarder;
import app.options.MessageViewForwarder;
import app.options.NextActivityForwarder;
import app.options.OpenForwarder;
import app.options.OptionsDialog;
import app.options.PreviousActivityForwarder;
import app.options.RestoreDefaultLayoutForwarder;
import app.options.RestoreViewForwarder;
import app.options.Settings;
import app.options.TabViewForwarder;
import app.options.TallViewForwarder;
import app.options.WideViewForwarder;
import app.options.WindowsClassicSkinForwarder;
import app.options.WindowsSkinForwarder;
import app.printing.FopPrinter;
import app.printing.XslTemplates;
import app.table.ConversionFrame;

/**
 * The main frame: the menu bar, the activity tabs and the status line.
 */
public class AppWindow extends Session implements TabController
{
	/**
	 * Holds the activity tabs; the frame itself is passed to them as the TabController.
	 */
	private final TabCloseTabbedPane tabs;
	private final JLabel statusLine = new JLabel(" ");
	private final List<String> messages = new ArrayList<String>();
	/**
	 * The card names "tabs" and "messages", added in the constructor, are the keys the View
	 * handlers pass to show.
	 */
	private final CardLayout views = new CardLayout();
	private final JPanel viewPanel = new JPanel(views);
	private final HtmlHelpPanel messageView;
	/**
	 * Created on first use by showConversionTool and kept, so later calls show the same frame
	 * again rather than a new one.
	 */
	private ConversionFrame conversionFrame;

	public AppWindow(BaseWindow app)
	{
		super(app);
		setTitle(BaseWindow.appName);
		setIconImage(BaseWindow.loadImageIcon("data/system/system.vit", "icon-32.png").getImage());
		// Closing is left to the listener below, so the geometry is stored through canClose before
		// the application exits; a default close operation would skip that step.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		tabs = new TabCloseTabbedPane(app, this);
		messageView = new HtmlHelpPanel(app, this, null, false, false);
		viewPanel.add(tabs, "tabs");
		viewPanel.add(messageView, "messages");
		statusLine.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		getContentPane().add(viewPanel, BorderLayout.CENTER);
		getContentPane().add(statusLine, BorderLayout.SOUTH);
		setJMenuBar(createMenuBar());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e)
			{
				// canClose stores the geometry; only after that does exit save the settings and
				// the geometry and end the program.
				if (canClose(true)) getApp().exit();
			}
		});
		// The normal bounds are set before the extended state, so a frame restored maximized still
		// has its saved normal size to return to.
		restoreBounds();
		setExtendedState(app.getWindowPositions().getInt("mainWindowState"));
		apply(app.canClose(), app.getStatus(), app.getSettings());
	}

	private JMenuBar createMenuBar()
	{
		JMenuBar bar = new JMenuBar();
		JMenu menu = bar.add(new JMenu("File"));
		addItem(menu, "Open...", new OpenForwarder(this));
		addItem(menu, "Close", new CloseForwarder(this));
		// Print Preview and the Tools and Help items call methods or open dialogs through lambdas;
		// the other items go through forwarder objects built with this frame.
		addItem(menu, "Print Preview...", e -> showPrintPreview());
		menu.addSeparator();
		addItem(menu, "Disconnect", new DisconnectForwarder(this));
		addItem(menu, "Logout", new LogoutForwarder(this));
		menu = bar.add(new JMenu("View"));
		addItem(menu, "Message", new MessageViewForwarder(this));
		addItem(menu, "Tab View", new TabViewForwarder(this));
		menu.addSeparator();
		addItem(menu, "Next Activity", new NextActivityForwarder(this));
		addItem(menu, "Previous Activity", new PreviousActivityForwarder(this));
		menu.addSeparator();
		addItem(menu, "Tall", new TallViewForwarder(this));
		addItem(menu, "Wide", new WideViewForwarder(this));
		addItem(menu, "Restore", new RestoreViewForwarder(this));
		addItem(menu, "Restore Default Layout", new RestoreDefaultLayoutForwarder(this));
		menu = bar.add(new JMenu("Skin"));
		addItem(menu, "Default", new DefaultSkinForwarder(this));
		addItem(menu, "Windows", new WindowsSkinForwarder(this));
		addItem(menu, "Windows Classic", new WindowsClassicSkinForwarder(this));
		menu = bar.add(new JMenu("Tools"));
		addItem(menu, "Options...", e -> showOptions());
		addItem(menu, "Conversion Tool...", e -> showConversionTool());
		addItem(menu, "Change Password...", e -> new DatabasePasswordDialog(getApp(), this).showPositioned(1));
		menu = bar.add(new JMenu("Help"));
		addItem(menu, "Help Topics...", e -> new HelpWindow(getApp(), this).showTopic("data/help/starting.html"));
		addItem(menu, "Licence...", e -> showLicence());
		addItem(menu, "About...", e -> new AboutDialog(getApp(), this, "about.png", "icon-32.png").showPositioned(1));
		return bar;
	}

	private static void addItem(JMenu menu, String text, ActionListener listener)
	{
		// JMenu.add returns the item it added, so the listener is attached in the same statement.
		menu.add(new JMenuItem(text)).addActionListener(listener);
	}

	private void restoreBounds()
	{
		WindowSettings positions = getApp().getWindowPositions();
		// The four stored values are used as they are; nothing here checks them against the
		// current screen.
		setBounds(positions.getInt("mainWindowLeft"), positions.getInt("mainWindowTop"),
			positions.getInt("mainWindowWidth"), positions.getInt("mainWindowHeight"));
	}

	public OptionsDialog showOptions()
	{
		OptionsDialog dialog = new OptionsDialog(getApp(), this, true);
		dialog.addPage("General", null, dialog.buildGeneralPage());
		dialog.addPage("Appearance", null, dialog.buildAppearancePage());
		dialog.showOptions();
		return dialog;
	}

	public ConversionFrame showConversionTool()
	{
		if (conversionFrame == null) conversionFrame = new ConversionFrame(getApp(), this);
		conversionFrame.setVisible(true);
		return conversionFrame;
	}

	private void showLicence()
	{
		LicenceDialog dialog = new LicenceDialog(getApp(), this, false);
		dialog.addLicenceTab();
		dialog.showPositioned(1);
	}

	/**
	 * Asks for an XML document and its type, and previews it through that type's templates.
	 */
	public void showPrintPreview()
	{
		// chooseFile gives "" when the chooser is cancelled, which ends the preview; the filter
		// offers .xml files.
		String file = getApp().chooseFile(this, 0, "Print Preview", System.getProperty("user.dir"), new FileTypeFilter("XML Files (*.xml)", ".xml", true), "");
		if (file.isEmpty()) return;
		SingleListDialog types = new SingleListDialog(getApp(), this);
		// The position of the chosen name, from 0 for Invoice to 3 for Blank, is what XslTemplates
		// receives below.
		types.initialize("Select the document type:", "Print Preview", new String[] { "Invoice", "Orders", "Product", "Blank" });
		// No selection, as when the list dialog is dismissed, ends the preview.
		if (types.getSelectedIndices().length == 0) return;
		File source = new File(file);
		String xml;
		try
		{
			// The file is read from its folder and name; any failure is logged and shown as an
			// error and stops the preview.
			xml = new XmlDocument(getApp()).readContent(source.getParent(), source.getName());
		}
		catch (Exception e)
		{
			getApp().logError(1, this, getClass().getName(), e.getMessage(), "Print Preview", e, false);
			return;
		}
		new FopPrinter(getApp(), this);
		XslTemplates templates = new XslTemplates(getApp(), types.getSelectedIndices()[0]);
		// The PDF name drops only a trailing .xml: "orders.xml" gives "orders.pdf", while
		// "orders.xml.bak" gives "orders.xml.bak.pdf".
		new FopPrinter(getApp(), this, xml, templates.getTemplate(), source.getName(), templates.getHeaders(), templates.getFooters(), true)
			.showDocument(source.getName().replaceFirst("\\.xml$", "") + ".pdf");
	}

	public void menuFileOpenActionPerformed(ActionEvent e)
	{
		String file = getApp().chooseFile(this, 0, "Open", System.getProperty("user.dir"), null, "");
		if (file.isEmpty()) return;
		// Each opened file gets its own new tab, titled with the file name without its folder;
		// switching the card to the tabs afterwards makes it visible even when the message view
		// was showing.
		HtmlHelpPanel panel = new HtmlHelpPanel(getApp(), this, null, true, true);
		panel.loadFile(file);
		tabs.addTab(new File(file).getName(), panel);
		tabs.setSelectedComponent(panel);
		menuViewTabViewActionPerformed(e);
	}

	public void menuFileCloseActionPerformed(ActionEvent e)
	{
		// getSelectedIndex is -1 while there are no tabs, so Close does nothing then.
		if (tabs.getSelectedIndex() >= 0) closeTab(tabs.getSelectedIndex());
	}

	public void menuFileDisconnectActionPerformed(ActionEvent e)
	{
		getApp().disconnect();
	}

	public void menuFileLogoutActionPerformed(ActionEvent e)
	{
		// Logging out drops the connection and every open tab before asking for a new login;
		// disconnect does nothing when no database is connected.
		getApp().disconnect();
		tabs.removeAll();
		new LoginDialog(getApp(), this, false).showPositioned(1);
	}

	public void menuViewMessageActionPerformed(ActionEvent e)
	{
		// The view shows the list as it is now, one message a line; messages added later appear
		// only after this item is chosen again.
		messageView.showPlainText(String.join("\n", messages));
		views.show(viewPanel, "messages");
	}

	public void menuViewTabViewActionPerformed(ActionEvent e)
	{
		views.show(viewPanel, "tabs");
	}

	public void menuViewNextActivityActionPerformed(ActionEvent e)
	{
		// Wraps past the last tab: with 3 tabs and tab 2 selected, (2 + 1) % 3 selects tab 0.
		if (tabs.getTabCount() > 0) tabs.setSelectedIndex((tabs.getSelectedIndex() + 1) % tabs.getTabCount());
	}

	public void menuViewPreviousActivityActionPerformed(ActionEvent e)
	{
		// Adding the count before subtracting keeps the sum non-negative: with 3 tabs and tab 0
		// selected, (0 + 3 - 1) % 3 selects tab 2.
		if (tabs.getTabCount() > 0) tabs.setSelectedIndex((tabs.getSelectedIndex() + tabs.getTabCount() - 1) % tabs.getTabCount());
	}

	public void menuViewTallActionPerformed(ActionEvent e)
	{
		setExtendedState(JFrame.MAXIMIZED_VERT);
	}

	public void menuViewWideActionPerformed(ActionEvent e)
	{
		setExtendedState(JFrame.MAXIMIZED_HORIZ);
	}

	public void menuViewRestoreActionPerformed(ActionEvent e)
	{
		setExtendedState(JFrame.NORMAL);
		// The bounds come from the stored values, last written by canClose or loaded at startup,
		// not from the frame's current size.
		restoreBounds();
	}

	public void menuViewRestoreDefaultLayoutPerformed(ActionEvent e)
	{
		// The defaults must be written before the restore, so that restoreBounds reads them.
		getApp().getWindowPositions().applyPlatformDefaults();
		menuViewRestoreActionPerformed(e);
	}

	public void setSkinDefault(ActionEvent e)
	{
		setSkin(Settings.platformTheme());
	}

	public void setSkinWindows(ActionEvent e)
	{
		setSkin("Windows 8+");
	}

	public void setSkinWindowsClassic(ActionEvent e)
	{
		setSkin("Windows Classic");
	}

	private void setSkin(String theme)
	{
		// The theme is applied at the settings layer for "theme" and saved, then
		// BaseWindow.applySettings restyles the main frame, its dialogs and the registered
		// windows.
		Settings settings = getApp().getSettings();
		settings.applyTheme(theme, "", settings.layerOf("theme"));
		settings.save();
		getApp().applySettings(settings);
	}

	public TabCloseTabbedPane getTabs()
	{
		return tabs;
	}

	@Override
	public void setStatus(String text)
	{
		statusLine.setText(text);
		// Every status text also goes into the message list, so the message view keeps a history
		// of them.
		addMessage(text);
	}

	/**
	 * Keeps a message the program has shown, for the message view.
	 */
	public void addMessage(String text)
	{
		messages.add(text);
	}

	public List<String> getMessages()
	{
		// Returns the list itself, not a copy, so a caller's changes show in the next message
		// view.
		return messages;
	}

	/**
	 * Stores the frame's geometry; the size only in the normal state.
	 */
	@Override
	public boolean canClose(boolean force)
	{
		WindowSettings positions = getApp().getWindowPositions();
		// State and position are always stored, width and height only in the normal state, so
		// closing while maximized keeps the earlier normal size for the next start.
		positions.setInt("mainWindowState", getExtendedState());
		positions.setInt("mainWindowTop", getY());
		positions.setInt("mainWindowLeft", getX());
		if (getExtendedState() == JFrame.NORMAL)
		{
			positions.setInt("mainWindowWidth", getWidth());
			positions.setInt("mainWindowHeight", getHeight());
		}
		// Always true here, so the window-closing listener always exits after storing the
		// geometry.
		return true;
	}

	public void closeTab(int index)
	{
		tabs.remove(index);
	}

	public void onIndexChanged(int index)
	{
	}

	public void applyTheme(Settings settings)
	{
	}

	public void applyColors(Settings settings)
	{
	}

	public void applySettings(StatusEvent event)
	{
	}

	public void onActiveChanged(boolean active)
	{
	}

	public void refresh()
	{
	}
}
