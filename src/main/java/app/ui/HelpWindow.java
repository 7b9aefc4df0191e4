/*
 * Builds the help frame: a toolbar with back, forward and home buttons, a split pane with a topic
 * tree beside an HTML help panel, and a Close button. The small listener classes in this package
 * keep a reference to this window and use its package-private browser, tree and ready fields
 * directly. Selecting a tree node loads a help file into the panel. onNavigate selects the
 * matching node when the panel changes page, and it clears ready around that selection so the two
 * do not set each other off. Window geometry comes from the application's stored window positions
 * when the window is built, and canClose writes it back.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.table.LabelledNode;
import app.options.Settings;

/** <p>Class <code>HelpWindow</code> shows the application's help
* topics. The user can navigate between help pages using a tree or the back and forward
* buttons.</p>
*/

public class HelpWindow extends HelpNavigator {

	/**
	 * Checked by TopicSelectionListener. It stays false until the constructor finishes and while
	 * onNavigate selects a node, so selections made by code do not load a file.
	 */
	boolean ready = false;
	HtmlHelpPanel browser;
	/**
	 * Stays null if loader.load() throws in the constructor.
	 */
	JTree tree;
	private JButton backButton;
	private JButton closeButton;
	private JButton homeButton;
	private JButton forwardButton;
	private JPanel buttonPanel;
	private JPanel browserPanel;
	private JPanel treePanel;
	private JPanel mainPanel;
	private JPanel toolbarPanel;
	private JScrollPane treeScroll;
	private JSeparator toolbarSeparator;
	private JSplitPane splitPane;
	private JToolBar toolBar;

	/**
	 * Order matters: browser must exist before initComponents adds it to a panel, and treeScroll
	 * must exist before the loaded tree goes into its viewport.
	 */
	public HelpWindow(BaseWindow app, Session session) {
		super(app, session);
		browser = new HtmlHelpPanel(app, session, this, true, true);
		initComponents();
		// Closing goes through WindowCloseListener calling close(true), not through Swing hiding
		// or disposing the frame.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setTitle("Help");
		this.setIconImage(BaseWindow.loadImageIcon("data/system/system.vit", "help-32.png").getImage());
		this.addWindowListener(new WindowCloseListener(this));
		this.apply(app.canClose(), app.getStatus(), app.getSettings());
		HelpIndexLoader loader = new HelpIndexLoader(app);
		// A failed index load is logged and printed but does not stop construction; the tree side
		// is then left without a view.
		try {
			this.tree = new JTree(loader.load());
			// Hiding the root shows its children as the top entries, and root handles let them
			// still be expanded.
			this.tree.setRootVisible(false);
			this.tree.setShowsRootHandles(true);
			this.tree.setToolTipText("Browse help documents...");
			this.tree.addTreeSelectionListener(new TopicSelectionListener(this));
			this.treeScroll.setViewportView(this.tree);
		} catch (Exception exception) {
			this.getApp().logError(1, this, this.getClass().getName(), "Error loading options index.\n\n"+exception.getMessage(), "Help Window", false);
			exception.printStackTrace();
		}
		// Restores the bounds saved by canClose, replacing the size that pack() chose in
		// initComponents.
		this.setBounds(this.getApp().getWindowPositions().getInt("helpWindowLeft"), this.getApp().getWindowPositions().getInt(
				"helpWindowTop"), this.getApp().getWindowPositions().getInt("helpWindowWidth"), this.getApp().getWindowPositions().getInt(
				"helpWindowHeight"));
		this.setExtendedState(this.getApp().getWindowPositions().getInt("helpWindowState"));
		BaseWindow.setDividerLocationSafe(this.splitPane, this.getApp().getWindowPositions().getInt(
				"helpWindowDividerIndex"));
		this.ready = true;
	}

	// builds the toolbar, the tree and browser split pane and the close button
	private void initComponents() {
		toolbarPanel = new JPanel();
		toolBar = new JToolBar();
		backButton = new JButton();
		forwardButton = new JButton();
		toolbarSeparator = new JSeparator();
		homeButton = new JButton();
		mainPanel = new JPanel();
		splitPane = new JSplitPane();
		treePanel = new JPanel();
		treeScroll = new JScrollPane();
		browserPanel = new JPanel();
		buttonPanel = new JPanel();
		closeButton = new JButton();

		toolbarPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		toolbarPanel.setLayout(new BorderLayout());
		toolBar.setFloatable(false);

		backButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "back-32.png"));
		backButton.setToolTipText("Go back one page");
		backButton.setFocusPainted(false);
		backButton.setFocusable(false);
		// Setting the minimum, maximum and preferred sizes all to 32 by 32 keeps the toolbar
		// layout from stretching the button.
		backButton.setMaximumSize(new Dimension(32, 32));
		backButton.setMinimumSize(new Dimension(32, 32));
		backButton.setPreferredSize(new Dimension(32, 32));
		backButton.addActionListener(new BackListener(this));
		toolBar.add(backButton);

		forwardButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "forward-32.png"));
		forwardButton.setToolTipText("After you move back, go forward one page");
		forwardButton.setFocusPainted(false);
		forwardButton.setFocusable(false);
		forwardButton.setMaximumSize(new Dimension(32, 32));
		forwardButton.setMinimumSize(new Dimension(32, 32));
		forwardButton.setPreferredSize(new Dimension(32, 32));
		forwardButton.addActionListener(new ForwardListener(this));
		toolBar.add(forwardButton);

		toolbarSeparator.setMaximumSize(new Dimension(5, 5));
		toolbarSeparator.setMinimumSize(new Dimension(5, 5));
		toolbarSeparator.setPreferredSize(new Dimension(5, 5));
		toolBar.add(toolbarSeparator);

		homeButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "home-32.png"));
		homeButton.setToolTipText("Show help contents page");
		homeButton.setFocusPainted(false);
		homeButton.setFocusable(false);
		homeButton.setMaximumSize(new Dimension(32, 32));
		homeButton.setMinimumSize(new Dimension(32, 32));
		homeButton.setPreferredSize(new Dimension(32, 32));
		homeButton.addActionListener(new HomeListener(this));
		toolBar.add(homeButton);

		toolbarPanel.add(toolBar, BorderLayout.NORTH);
		getContentPane().add(toolbarPanel, BorderLayout.NORTH);

		mainPanel.setLayout(new BorderLayout());
		// When the window is resized, the tree side gets 25% of the extra width and the page side
		// gets the rest.
		splitPane.setResizeWeight(0.25);
		splitPane.setOneTouchExpandable(true);
		treePanel.setLayout(new BorderLayout());
		treePanel.add(treeScroll, BorderLayout.CENTER);
		splitPane.setLeftComponent(treePanel);
		browserPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		browserPanel.setMinimumSize(new Dimension(300, 400));
		browserPanel.setPreferredSize(new Dimension(300, 400));
		browserPanel.setLayout(new BorderLayout());
		browserPanel.add(browser, BorderLayout.CENTER);
		splitPane.setRightComponent(browserPanel);
		mainPanel.add(splitPane, BorderLayout.CENTER);
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		closeButton.setMnemonic('c');
		closeButton.setText("Close");
		closeButton.setMaximumSize(new Dimension(70, 23));
		closeButton.setMinimumSize(new Dimension(70, 23));
		closeButton.setPreferredSize(new Dimension(70, 23));
		closeButton.addActionListener(new CloseListener(this));
		buttonPanel.add(closeButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		pack();
	}

	@Override
	public final void applyTheme(Settings settings) {
	}

	@Override
	public final void applyColors(Settings settings) {
	}

	@Override
	public final void applySettings(StatusEvent event) {
		this.browser.applySettings(event);
	}

	@Override
	public final void onActiveChanged(boolean isActive) {
	}

	@Override
	public final void refresh() {
		// Disables both navigation buttons; setNavigationState is what turns them back on.
		this.backButton.setEnabled(false);
		this.forwardButton.setEnabled(false);
		this.browser.resetHistory();
	}

	@Override
	public final boolean canClose(boolean quit) {
		// State, position and divider are saved on every close request, even if the help panel
		// then refuses it.
		this.getApp().getWindowPositions().setInt("helpWindowState", this.getExtendedState());
		// Bounds are doubles, so the stored values are truncated; for example, 120.7 becomes 120.
		this.getApp().getWindowPositions().setInt("helpWindowTop", new Double(this.getBounds()
				.getY()).intValue());
		this.getApp().getWindowPositions().setInt("helpWindowLeft", new Double(this.getBounds()
				.getX()).intValue());
		// Width and height are saved only in the normal state, so a maximised size never replaces
		// the restored size the constructor reads back.
		if (this.getExtendedState() == JFrame.NORMAL) {
			this.getApp().getWindowPositions().setInt("helpWindowWidth", this.getWidth());
			this.getApp().getWindowPositions().setInt("helpWindowHeight", this.getHeight());
		}
		this.getApp().getWindowPositions().setInt("helpWindowDividerIndex", this
				.splitPane.getDividerLocation());
		// The panel's answer alone decides whether the window may close.
		return this.browser.canClose(quit);
	}

	@Override
	public final void setNavigationState(boolean back, boolean forward) {
		this.backButton.setEnabled(back);
		this.forwardButton.setEnabled(forward);
	}

	@Override
	public final void onNavigate(String file) {
		// Walks the nodes depth first and selects the first one whose label, with data/help/ put
		// in front, equals file. For example, a node labelled intro.html matches
		// data/help/intro.html. With no match, the selection is left as it was.
		LabelledNode root = (LabelledNode)this.tree.getModel().getRoot();
		Enumeration nodes = root.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			LabelledNode node = (LabelledNode)nodes.nextElement();
			if (("data/help/"+node.getLabel()).equals(file)) {
				// Cleared so that TopicSelectionListener ignores this selection and the page just
				// shown is not loaded a second time.
				this.ready = false;
				this.tree.setSelectionPath(new TreePath(node.getPath()));
				this.ready = true;
				break;
			}
		}
	}

	/**
	 * Loads the page first, then makes the window visible, whether or not it was already showing.
	 */
	public final void showTopic(String file) {
		this.browser.loadFile(file);
		this.setVisible(true);
	}

	@Override
	public final void setVisibleNow(boolean isVisible) {
		super.setVisibleNow(isVisible);
	}

}
