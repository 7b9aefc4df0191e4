/*
 * Builds a modal, fixed-size About dialog with two tabs: a logo image tab and a details tab of
 * label/value rows filled from BaseWindow statics and Java system properties. The constructor
 * stores the logo and icon names and then calls initComponents, which builds the whole component
 * tree, packs the window and fills in the texts. The title-bar close control, Escape and the Close
 * button each end in BaseDialog.close, which calls refresh before hiding, so the next showing
 * opens on the first tab. Callers can append extra tabs or detail rows after construction through
 * the public methods.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import app.options.Settings;

/**
 *
 * Information box for the User
 */
public class AboutDialog extends BaseDialog {

    /**
     * Built in initComponents with the About and Details tabs at indexes 0 and 1, so any tab added
     * later through addTab starts at index 2.
     */
    protected JTabbedPane tabbedPane;

    private JButton                 closeButton;
    private JLabel                  catalogueLabel;
    private JLabel                  catalogueValue;
    private JLabel                  companyWebsiteLabel;
    private JLabel                  companyWebsiteLink;
    private JLabel                  dataCopyrightLabel;
    private JLabel                  dataCopyrightValue;
    private JLabel                  developerLabel;
    private JLabel                  developerValue;
    private JLabel                  developerWebsiteLabel;
    private JLabel                  developerWebsiteLink;
    private JLabel                  titleLabel;
    private JLabel                  javaVmValue;
    private JLabel                  javaVmLabel;
    private JLabel                  javaVendorValue;
    private JLabel                  javaVendorLabel;
    private JLabel                  javaVersionValue;
    private JLabel                  javaVersionLabel;
    private JLabel                  osValue;
    private JLabel                  osLabel;
    private JLabel                  logoLabel;
    private JLabel                  softwareCopyrightLabel;
    private JLabel                  softwareCopyrightValue;
    private JLabel                  versionLabel;
    private JLabel                  versionValue;
    private JLabel                  iconLabel;
    private JPanel                  aboutPanel;
    private JPanel                  mainPanel;
    private JPanel                  buttonPanel;
    private JPanel                  catalogueRow;
    private JPanel                  companyRow;
    private JPanel                  dataRow;
    private JPanel                  detailsNorthPanel;
    private JPanel                  detailsPanel;
    private JPanel                  iconPanel;
    private JPanel                  detailsTabPanel;
    private JPanel                  developerRow;
    private JPanel                  developerWebsiteRow;
    private JPanel                  titleRow;
    private JPanel                  javaVmRow;
    private JPanel                  javaVendorRow;
    private JPanel                  javaVersionRow;
    private JPanel                  osRow;
    private JPanel                  softwareCopyrightRow;
    private JPanel                  versionRow;

    /**
     * Both names are passed to BaseWindow.loadImageIcon with the same archive path: iconName for
     * the 32 px icon on the details tab, logoName for the About tab image.
     */
    private final String iconName;
    private final String logoName;

    /**
     * The names must be assigned before initComponents runs, because it loads both images from
     * them while building the tabs.
     */
    public AboutDialog(final BaseWindow app, final Session host, final String logo, final String icon) {
        super(app, host);
        logoName = logo;
        iconName = icon;
        initComponents();
    }

    /**
     * These overrides do nothing, so when BaseDialog.applySettings runs its chain for this dialog,
     * only getApp().styleComponent(this) has any effect.
     */
    @Override
    public final void applyTheme(final Settings settings) {
        // ignore
    }

    @Override
    public final void applyColors(final Settings settings) {
        // ignore
    }

    @Override
    public void applySettings(final StatusEvent status) {
        // ignore
    }

    @Override
    public final void onActiveChanged(final boolean active) {
        // ignore
    }

    /**
     * BaseDialog.hideDialog calls this before hiding, which resets the dialog to the About tab for
     * its next showing.
     */
    @Override
    public final void refresh() {
        tabbedPane.setSelectedIndex(0);
    }

    /**
     * Reached through the Escape key binding that BaseDialog installs on the root pane.
     */
    @Override
    public final void onEscape() {
        close();
    }

    /**
     * Initialises components and sizes
     */
    private void initComponents() {
        mainPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        aboutPanel = new JPanel();
        logoLabel = new JLabel();
        detailsTabPanel = new JPanel();
        detailsNorthPanel = new JPanel();
        iconPanel = new JPanel();
        iconLabel = new JLabel();
        detailsPanel = new JPanel();
        titleRow = new JPanel();
        titleLabel = new JLabel();
        versionRow = new JPanel();
        versionValue = new JLabel();
        versionLabel = new JLabel();
        developerRow = new JPanel();
        developerWebsiteRow = new JPanel();
        developerLabel = new JLabel();
        developerValue = new JLabel();
        developerWebsiteLabel = new JLabel();
        developerWebsiteLink = new JLabel();
        softwareCopyrightRow = new JPanel();
        softwareCopyrightValue = new JLabel();
        softwareCopyrightLabel = new JLabel();
        catalogueRow = new JPanel();
        catalogueLabel = new JLabel();
        catalogueValue = new JLabel();
        companyRow = new JPanel();
        companyWebsiteLabel = new JLabel();
        companyWebsiteLink = new JLabel();
        dataRow = new JPanel();
        dataCopyrightLabel = new JLabel();
        dataCopyrightValue = new JLabel();
        osRow = new JPanel();
        osLabel = new JLabel();
        osValue = new JLabel();
        javaVendorRow = new JPanel();
        javaVendorLabel = new JLabel();
        javaVendorValue = new JLabel();
        javaVersionRow = new JPanel();
        javaVersionLabel = new JLabel();
        javaVersionValue = new JLabel();
        javaVmRow = new JPanel();
        javaVmLabel = new JLabel();
        javaVmValue = new JLabel();
        buttonPanel = new JPanel();
        closeButton = new JButton();

        // The default close action is turned off, so the title-bar close control acts only through
        // the window listener added below, which is given this dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("About");
        setResizable(false);
        addWindowListener(new AboutDialogCloseListener(this));

        mainPanel.setLayout(new BorderLayout());

        tabbedPane.setBorder(BorderFactory.createEmptyBorder(2, 3, 0, 2));
        tabbedPane.setFocusable(false);

        aboutPanel.setLayout(new GridBagLayout());

        // The same value is used for maximum, minimum and preferred size, so the tab keeps 458x369
        // in every layout. The Details tab uses the same size, keeping both tabs equal.
        aboutPanel.setMaximumSize(new Dimension(458, 369));
        aboutPanel.setMinimumSize(new Dimension(458, 369));
        aboutPanel.setPreferredSize(new Dimension(458, 369));
        logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        logoLabel.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", logoName));


        // The logo is 10 px smaller than its panel in each direction (448 vs 458, 359 vs 369). The
        // default GridBagConstraints centres it, which leaves a 5 px margin on every side.
        logoLabel.setMaximumSize(new Dimension(448, 359));
        logoLabel.setMinimumSize(new Dimension(448, 359));
        logoLabel.setPreferredSize(new Dimension(448, 359));

        aboutPanel.add(logoLabel, new GridBagConstraints());

        // The tab is added with a null icon; the last argument is its tooltip.
        tabbedPane.addTab("About", null, aboutPanel, "About...");

        detailsTabPanel.setLayout(new BorderLayout());

        // A 5 px empty border on every side keeps the rows away from the tab edge.
        detailsTabPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        detailsTabPanel.setMaximumSize(new Dimension(458, 369));
        detailsTabPanel.setMinimumSize(new Dimension(458, 369));
        detailsTabPanel.setPreferredSize(new Dimension(458, 369));
        detailsNorthPanel.setLayout(new BorderLayout());

        iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The icon column is held to 65 px wide, which leaves room beside the 32 px icon after
        // FlowLayout's default 5 px gaps.
        iconPanel.setMaximumSize(new Dimension(65, 32767));
        iconPanel.setMinimumSize(new Dimension(65, 32));
        iconPanel.setPreferredSize(new Dimension(65, 32));
        iconLabel.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", iconName));
        iconLabel.setMaximumSize(new Dimension(32, 32));
        iconLabel.setMinimumSize(new Dimension(32, 32));
        iconLabel.setPreferredSize(new Dimension(32, 32));
        iconPanel.add(iconLabel);

        detailsNorthPanel.add(iconPanel, BorderLayout.WEST);

        // A Y_AXIS BoxLayout stacks the rows top to bottom in the order they are added. The order
        // of the detailsPanel.add calls below is therefore the order shown on screen.
        detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));

        titleRow.setLayout(new BorderLayout());

        // Each row's top border spaces it from the one above. Rows that start a group (version,
        // developer, catalogue, OS) use 15 px, and rows that continue a group use 5 px.
        titleRow.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));

        // If this family is not installed, Java substitutes its logical Dialog font.
        titleLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 16));

        // The title sits in BorderLayout.NORTH, which stretches it to the row's full width, so
        // only the fixed 25 px height matters.
        titleLabel.setMaximumSize(new Dimension(0, 25));
        titleLabel.setMinimumSize(new Dimension(0, 25));
        titleLabel.setPreferredSize(new Dimension(0, 25));
        titleRow.add(titleLabel, BorderLayout.NORTH);

        detailsPanel.add(titleRow);

        versionRow.setLayout(new BorderLayout());

        versionRow.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

        versionLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        versionLabel.setText("Version:");

        // Every row label is fixed at 130 px wide in the WEST slot, so all value labels in the
        // CENTER slots start at the same x position and line up as a column.
        versionLabel.setMaximumSize(new Dimension(130, 14));
        versionLabel.setMinimumSize(new Dimension(130, 14));
        versionLabel.setPreferredSize(new Dimension(130, 14));
        versionRow.add(versionLabel, BorderLayout.WEST);
        versionRow.add(versionValue, BorderLayout.CENTER);

        detailsPanel.add(versionRow);

        developerRow.setLayout(new BorderLayout());

        developerRow.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

        developerLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        developerLabel.setText("Developer:");

        developerLabel.setMaximumSize(new Dimension(130, 14));
        developerLabel.setMinimumSize(new Dimension(130, 14));
        developerLabel.setPreferredSize(new Dimension(130, 14));
        developerRow.add(developerLabel, BorderLayout.WEST);
        developerRow.add(developerValue, BorderLayout.CENTER);

        detailsPanel.add(developerRow);

        developerWebsiteRow.setLayout(new BorderLayout());

        developerWebsiteRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        developerWebsiteLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        developerWebsiteLabel.setText("Developer Website:");

        developerWebsiteLabel.setMaximumSize(new Dimension(130, 14));
        developerWebsiteLabel.setMinimumSize(new Dimension(130, 14));
        developerWebsiteLabel.setPreferredSize(new Dimension(130, 14));
        developerWebsiteRow.add(developerWebsiteLabel, BorderLayout.WEST);

        // The blue foreground makes this label look like a link. Its mouse listener is given this
        // dialog, whose onLinkClicked, onLinkEntered and onLinkExited methods open the text and
        // switch the cursor.
        developerWebsiteLink.setForeground(new Color(51, 51, 255));
        developerWebsiteLink.addMouseListener(new LinkMouseListener(this));
        developerWebsiteRow.add(developerWebsiteLink, BorderLayout.CENTER);

        detailsPanel.add(developerWebsiteRow);

        softwareCopyrightRow.setLayout(new BorderLayout());

        softwareCopyrightRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        softwareCopyrightLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        softwareCopyrightLabel.setText("Software Copyright:");

        softwareCopyrightLabel.setMaximumSize(new Dimension(130, 14));
        softwareCopyrightLabel.setMinimumSize(new Dimension(130, 14));
        softwareCopyrightLabel.setPreferredSize(new Dimension(130, 14));
        softwareCopyrightRow.add(softwareCopyrightLabel, BorderLayout.WEST);
        softwareCopyrightRow.add(softwareCopyrightValue, BorderLayout.CENTER);

        detailsPanel.add(softwareCopyrightRow);

        catalogueRow.setLayout(new BorderLayout());

        catalogueRow.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

        catalogueLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        catalogueLabel.setText("Catalogue Company:");

        catalogueLabel.setMaximumSize(new Dimension(130, 14));
        catalogueLabel.setMinimumSize(new Dimension(130, 14));
        catalogueLabel.setPreferredSize(new Dimension(130, 14));
        catalogueRow.add(catalogueLabel, BorderLayout.WEST);
        catalogueRow.add(catalogueValue, BorderLayout.CENTER);

        detailsPanel.add(catalogueRow);

        companyRow.setLayout(new BorderLayout());

        companyRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        companyWebsiteLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        companyWebsiteLabel.setText("Company Website:");

        companyWebsiteLabel.setMaximumSize(new Dimension(130, 14));
        companyWebsiteLabel.setMinimumSize(new Dimension(130, 14));
        companyWebsiteLabel.setPreferredSize(new Dimension(130, 14));
        companyRow.add(companyWebsiteLabel, BorderLayout.WEST);

        // This is the second link-styled label; its listener is also given this dialog.
        companyWebsiteLink.setForeground(new Color(51, 51, 255));
        companyWebsiteLink.addMouseListener(new LabelMouseListener(this));
        companyRow.add(companyWebsiteLink, BorderLayout.CENTER);

        detailsPanel.add(companyRow);

        dataRow.setLayout(new BorderLayout());

        dataRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        dataCopyrightLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        dataCopyrightLabel.setText("Data Copyright:");

        dataCopyrightLabel.setMaximumSize(new Dimension(130, 14));
        dataCopyrightLabel.setMinimumSize(new Dimension(130, 14));
        dataCopyrightLabel.setPreferredSize(new Dimension(130, 14));
        dataRow.add(dataCopyrightLabel, BorderLayout.WEST);
        dataRow.add(dataCopyrightValue, BorderLayout.CENTER);

        detailsPanel.add(dataRow);

        osRow.setLayout(new BorderLayout());

        osRow.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

        osLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        osLabel.setText("Operating System:");

        osLabel.setMaximumSize(new Dimension(130, 14));
        osLabel.setMinimumSize(new Dimension(130, 14));
        osLabel.setPreferredSize(new Dimension(130, 14));
        osRow.add(osLabel, BorderLayout.WEST);
        osRow.add(osValue, BorderLayout.CENTER);

        detailsPanel.add(osRow);

        javaVendorRow.setLayout(new BorderLayout());

        javaVendorRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        javaVendorLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        javaVendorLabel.setText("Java Vendor:");

        javaVendorLabel.setMaximumSize(new Dimension(130, 14));
        javaVendorLabel.setMinimumSize(new Dimension(130, 14));
        javaVendorLabel.setPreferredSize(new Dimension(130, 14));
        javaVendorRow.add(javaVendorLabel, BorderLayout.WEST);
        javaVendorRow.add(javaVendorValue, BorderLayout.CENTER);

        detailsPanel.add(javaVendorRow);

        javaVersionRow.setLayout(new BorderLayout());

        javaVersionRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        javaVersionLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        javaVersionLabel.setText("Java Version:");

        javaVersionLabel.setMaximumSize(new Dimension(130, 14));
        javaVersionLabel.setMinimumSize(new Dimension(130, 14));
        javaVersionLabel.setPreferredSize(new Dimension(130, 14));
        javaVersionRow.add(javaVersionLabel, BorderLayout.WEST);
        javaVersionRow.add(javaVersionValue, BorderLayout.CENTER);

        detailsPanel.add(javaVersionRow);

        javaVmRow.setLayout(new BorderLayout());

        javaVmRow.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        javaVmLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
        javaVmLabel.setText("Java VM:");

        javaVmLabel.setMaximumSize(new Dimension(130, 14));
        javaVmLabel.setMinimumSize(new Dimension(130, 14));
        javaVmLabel.setPreferredSize(new Dimension(130, 14));
        javaVmRow.add(javaVmLabel, BorderLayout.WEST);
        javaVmRow.add(javaVmValue, BorderLayout.CENTER);

        detailsPanel.add(javaVmRow);

        // detailsPanel goes into the CENTER of detailsNorthPanel, and that panel goes into the
        // NORTH of the tab. This keeps the rows packed at the top instead of spread over the full
        // 369 px height.
        detailsNorthPanel.add(detailsPanel, BorderLayout.CENTER);

        detailsTabPanel.add(detailsNorthPanel, BorderLayout.NORTH);

        tabbedPane.addTab("Details", null, detailsTabPanel, "System details.");

        mainPanel.add(tabbedPane, BorderLayout.CENTER);

        // The tabs fill the centre of the content pane, and the button panel is placed below them
        // in the SOUTH slot.
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Setting the mnemonic lets Alt+C press the Close button from the keyboard.
        closeButton.setMnemonic('c');
        closeButton.setText("Close");
        closeButton.setMaximumSize(new Dimension(70, 23));
        closeButton.setMinimumSize(new Dimension(70, 23));
        closeButton.setPreferredSize(new Dimension(70, 23));
        // The action listener is given this dialog; onCloseClicked, defined below, calls close.
        closeButton.addActionListener(new AboutActionListener(this));
        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack sizes the window from the fixed preferred sizes set above. The texts are set only
        // afterwards, so they never change the window size, and a long value is truncated within
        // the 458 px tab instead of widening the dialog.
        pack();
        // Called directly when already on the event-dispatch thread; otherwise it is queued
        // through ApplyRunnable. The app's canClose result is passed as the active flag.
        applySettingsSafely(getApp().canClose(), getApp().getStatus(), getApp().getSettings());
        // The title and version are built from BaseWindow statics. For example, appName "Demo" and
        // appVersion "2.1" give "Demo Product Information" and "Demo v2.1".
        titleLabel.setText(BaseWindow.appName + " Product Information");
        versionValue.setText(BaseWindow.appName + " v" + BaseWindow.appVersion);
        developerValue.setText("Jordan Sample");
        developerWebsiteLink.setText("");
        softwareCopyrightValue.setText(BaseWindow.developerCopyright);
        catalogueValue.setText("Northwind Supplies Ltd");
        companyWebsiteLink.setText("www.company.example");
        dataCopyrightValue.setText(BaseWindow.copyrightNotice);
        // Three system properties are joined into one line, for example "Linux version 5.15
        // running on amd64".
        osValue.setText(System.getProperty("os.name") + " version " + System.getProperty("os.version") + " running on " + System.getProperty("os.arch"));
        javaVendorValue.setText(System.getProperty("java.vendor"));
        javaVersionValue.setText(System.getProperty("java.version"));
        // The VM name and version are joined with a single space.
        javaVmValue.setText(System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"));
    }

    /**
     * Adds the passed component to the details tab
     *
     * @param component component to add
     */
    public final void addDetailComponent(final Component component) {
        // With the Y_AXIS BoxLayout, each added component appears below the last existing row,
        // which is the Java VM row or a previously added component.
        detailsPanel.add(component);
    }

    /**
     * Gets the number of tabs in the dialog
     */
    public final int getTabCount() {
        // Returns 2 right after construction, plus one for each tab added later through addTab.
        return tabbedPane.getTabCount();
    }

    /**
     * Adds a preconfigured tab panel to the dialog
     *
     * @param title tab title
     * @param icon tab icon (not used, the tab is added without an icon)
     * @param page tab page panel
     * @param tip tip on panel
     */
    public final void addTab(final String title, final Icon icon, final Component page, final String tip) {
        // The new tab is appended after the existing ones, so the first one added lands at index
        // 2.
        tabbedPane.addTab(title, null, page, tip);
    }

    /**
     * Removes the tab at index 2
     *
     * @param index not used
     */
    public final void removeTab(final int index) {
        // This always removes the tab at index 2, which is the first tab added after the two
        // built-in ones. JTabbedPane throws IndexOutOfBoundsException if fewer than three tabs
        // exist.
        tabbedPane.remove(2);
    }

    /**
     * Closes the dialog when the window is being closed
     */
    void onWindowClosing(final WindowEvent event) {
        // The window listener added in initComponents is given this dialog, so the title-bar close
        // ends in the same close path as Escape and the Close button.
        close();
    }

    /**
     * Opens the clicked link label's text as a web address on a left click
     */
    void onLinkClicked(final MouseEvent event) {
        // Only a MOUSE_CLICKED event from the left button opens the link; other buttons and event
        // types do nothing.
        if ((event.getID() == MouseEvent.MOUSE_CLICKED) & (event.getButton() == MouseEvent.BUTTON1)) {
            // The cast holds because, in this class, the link mouse listeners are attached only to
            // the two link JLabels.
            final JLabel source = (JLabel) event.getSource();
            getApp().openUrl(new StringBuilder("http://").append(source.getText()).toString());
        }
    }

    /**
     * Shows the hand cursor over a link label
     */
    void onLinkEntered(final MouseEvent event) {
        // The cursor is set on the whole dialog, not just the label, so onLinkExited must restore
        // it when the mouse leaves.
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Restores the default cursor when leaving a link label
     */
    void onLinkExited(final MouseEvent event) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Closes the dialog when the close button is pressed
     */
    void onCloseClicked(final ActionEvent event) {
        // This is the target of the Close button's action listener; it shares the close path with
        // Escape and the title-bar close.
        close();
    }

}
