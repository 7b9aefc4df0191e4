/*
 * Runtime settings dialog that builds Swing sections for theme, look and feel, font, colours,
 * default settings and messages, which callers group into pages with buildAppearancePage,
 * buildGeneralPage and addPage. Settings flow in through applyTheme, applyColors and
 * updateMessageControls, which copy string, colour and flag values from a Settings object onto
 * combos, swatch backgrounds and check boxes. They flow out through storeSettings, which writes
 * the same seventeen keys back. The modified, settingsChanged and restartRequired flags record
 * pending edits: the event handlers set them, and apply saves the settings, hands them to the
 * application and clears the flags. prepare must run before the dialog is shown, because it packs,
 * positions and loads the dialog and resets the flags.
 */
package app.options;

import app.ui.BaseDialog;
import app.ui.BaseWindow;
import app.ui.ColorChooserDialog;
import app.ui.Session;
import app.ui.StatusEvent;
import app.widgets.FixedSizeButton;
import app.widgets.OptionCheckBox;
import app.widgets.OptionComboPanel;
import app.widgets.ToggleOptionLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

/**
 * Popup dialog window for changing CDView settings at runtime.
 */
public class OptionsDialog extends BaseDialog
{

	/**
	 * True while the controls hold edits that have not been written to the settings. setModified
	 * keeps the Apply button in step with it, and apply and prepare use setModified to clear it.
	 */
	private boolean modified;

	/**
	 * Flag set when settings have changed since they were last applied. If true the
	 * settings are passed to the application when they are applied.
	 */
	boolean settingsChanged;
	/**
	 * When true during apply, a restart notice is shown before the settings are pushed to the
	 * application. Both apply and prepare reset it to false, so the notice appears at most once
	 * per batch of edits.
	 */
	private boolean restartRequired;
	/**
	 * Colour chooser dialog used when editing CDView colour settings.
	 */
	private final ColorChooserDialog colorChooser;
	/**
	 * Enabled or disabled by setModified to match the modified flag, so pressing it always has
	 * pending edits to apply after the first setModified call.
	 */
	private FixedSizeButton applyButton;
	private FixedSizeButton cancelButton;
	private FixedSizeButton okButton;
	private JLabel defaultsHeader;
	private JLabel defaultsHeaderBlank;
	private JLabel messagesHeader;
	private JLabel messagesHeaderBlank;
	private JLabel coloursHeaderBlank;
	private JLabel coloursHeader;
	private JLabel fontHeaderBlank;
	private JLabel fontHeader;
	private JLabel lookAndFeelHeaderBlank;
	private JLabel lookAndFeelHeader;
	private JLabel themeHeaderBlank;
	private JLabel themeHeader;
	private JLabel editableFieldLabel;
	private JLabel fontLabel;
	private JLabel fontSizeLabel;
	private JLabel formBackgroundLabel;
	private JLabel highlightedTextLabel;
	private JLabel lookAndFeelLabel;
	private JLabel lookAndFeelNote;
	private JLabel menuBackgroundLabel;
	private JLabel themeNote;
	private JLabel sectionHeaderTextLabel;
	private JLabel permissionNote;
	private JLabel tabPaneBackgroundLabel;
	private JLabel textLabel;
	private JLabel textFieldBackgroundLabel;
	private JLabel themeLabel;
	private JLabel titleBackgroundLabel;
	private JLabel titleTextLabel;
	private JLabel titleIcon;
	private JLabel titleLabel;
	private JPanel defaultsHeaderPanel;
	private JPanel defaultsHeaderLines;
	private JPanel messagesHeaderPanel;
	private JPanel messagesHeaderLines;
	private JPanel messagesBody;
	private JPanel coloursHeaderPanel;
	private JPanel coloursHeaderLines;
	private JPanel coloursBody;
	private JPanel fontHeaderPanel;
	private JPanel fontHeaderLines;
	private JPanel fontBody;
	private JPanel lookAndFeelHeaderLines;
	private JPanel lookAndFeelBody;
	private JPanel lookAndFeelHeaderPanel;
	private JPanel themeHeaderPanel;
	private JPanel themeHeaderLines;
	private JPanel themeBody;
	private JPanel defaultsBody;
	private JPanel editableFieldRow;
	/**
	 * Each swatch panel's background colour is the dialog's own copy of one colour setting.
	 * applyTheme and themeChanged write it, chooseColour changes it, and storeSettings reads it
	 * back. It is not derived from any other field. These fields are package-private, so other
	 * classes in app.options can reach them.
	 */
	JPanel editableFieldSwatch;
	private JPanel editableFieldColourPanel;
	private JPanel fontNameRow;
	private JPanel fontSizeRow;
	private JPanel formBackgroundRow;
	JPanel formBackgroundSwatch;
	private JPanel formBackgroundColourPanel;
	private JPanel highlightedTextRow;
	JPanel highlightedTextSwatch;
	private JPanel highlightedTextColourPanel;
	private JPanel lookAndFeelRow;
	private JPanel menuBackgroundRow;
	JPanel menuBackgroundSwatch;
	private JPanel menuBackgroundColourPanel;
	private JPanel sectionHeaderTextRow;
	JPanel sectionHeaderTextSwatch;
	private JPanel sectionHeaderTextColourPanel;
	private JPanel tabPaneRow;
	JPanel tabPaneSwatch;
	private JPanel tabPaneColourPanel;
	private JPanel textRow;
	JPanel textSwatch;
	private JPanel textColourPanel;
	private JPanel textFieldBackgroundRow;
	JPanel textFieldBackgroundSwatch;
	private JPanel textFieldBackgroundColourPanel;
	private JPanel themeRow;
	private JPanel titleBackgroundRow;
	JPanel titleBackgroundSwatch;
	private JPanel titleBackgroundColourPanel;
	private JPanel titleTextRow;
	JPanel titleTextSwatch;
	private JPanel titleTextColourPanel;
	private JSeparator defaultsSeparator;
	private JSeparator messagesSeparator;
	private JSeparator coloursSeparator;
	private JSeparator fontSeparator;
	private JSeparator lookAndFeelSeparator;
	private JSeparator themeSeparator;
	private JPanel defaultsSection;
	private JPanel messagesSection;
	private JPanel coloursSection;
	private JPanel fontSection;
	private JPanel lookAndFeelSection;
	private JPanel themeSection;
	private JPanel buttonPanel;
	private JPanel contentPanel;
	private JPanel pageList;
	private JPanel navigationPanel;
	private JPanel pageCards;
	private JPanel pageArea;
	private JPanel notePanel;
	private JPanel titleBar;
	private FixedSizeButton restoreDefaultsButton;
	private FixedSizeButton editableFieldButton;
	private FixedSizeButton formBackgroundButton;
	private FixedSizeButton highlightedTextButton;
	private FixedSizeButton textFieldBackgroundButton;
	private FixedSizeButton tabPaneButton;
	private FixedSizeButton sectionHeaderTextButton;
	private FixedSizeButton textButton;
	private FixedSizeButton menuBackgroundButton;
	private FixedSizeButton titleBackgroundButton;
	private FixedSizeButton titleTextButton;
	private OptionCheckBox warningCheckBox;
	private OptionCheckBox informationCheckBox;
	private OptionCheckBox reduceErrorCheckBox;
	/**
	 * The four combos are package-private. themeChanged reads lookAndFeelCombo's selection to
	 * decide whether it reacts at all, and storeSettings casts every selection to String.
	 */
	OptionComboPanel fontNameCombo;
	OptionComboPanel fontSizeCombo;
	OptionComboPanel lookAndFeelCombo;
	OptionComboPanel themeCombo;

	/**
	 * Constructor for a new OptionDialog. Sets up window and adds all options.
	 *
	 * @param owner  Window that opened this dialog.
	 * @param source Data associated with dialog to be opened.
	 */
	@SuppressWarnings("unused")
	public OptionsDialog(final BaseWindow owner, final Session source,
			final boolean modal)
	{
		// Create/Initialize form components
		super(owner, source);
		// initComponents must run before anything else here, because it creates every field used
		// below, including the combos that the constructor fills.
		this.initComponents();
		// Clear default fake page data from page list and pages
		this.pageList.removeAll();
		// Both containers are emptied before any addPage call, so that page labels in pageList and
		// scroll views in pageCards stay paired one for one.
		this.pageCards.removeAll();

		// The permission note is shown only when the system folder is not writable.
		this.notePanel.setVisible(!getApp().getSettings().isSystemWritable());
		// The final field must be assigned in the constructor. One chooser is created here and
		// reused by chooseColour for every colour button.
		this.colorChooser = new ColorChooserDialog(owner, source);

		// Add items to theme combo box for all possible themes.
		this.themeCombo.addItem("Windows 8+");
		// The entry "Custom" must match, character for character, the literal compared in
		// themeChanged, because selecting it is the only way that method enables the editing
		// controls.
		this.themeCombo.addItem("Windows Vista");
		this.themeCombo.addItem("Windows XP");
		this.themeCombo.addItem("Windows Classic");
		this.themeCombo.addItem("Mac OS");
		this.themeCombo.addItem("Other");
		this.themeCombo.addItem("Cross Platform");
		this.themeCombo.addItem("Custom");

		// Add font items to font combo box for all fonts supported by system.
		for (final Font font : GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAllFonts())
		{
			// One entry is added per font face reported by the local graphics environment, so the
			// list depends on the machine the dialog runs on.
			this.fontNameCombo.addItem(font.getName());
		}

		// Add items to font size combo box for all possible font sizes.
		for (int index = 5; index < 16; index++)
		{
			// The loop runs for index 5 through 15 inclusive, giving eleven entries from "5" to
			// "15". Sizes are stored as strings because applyTheme reads fontSize and
			// storeSettings writes it with getString and setString.
			this.fontSizeCombo.addItem(Integer.toString(index));
		}

		// Add items to look and feel combo box for all possible look and feel settings.
		this.lookAndFeelCombo.addItem("Native");
		// These strings are what themeChanged compares with the theme's temp.appearenceLookAndFeel
		// value, so a theme naming a value not in this list cannot be matched by the combo.
		this.lookAndFeelCombo.addItem("Nimbus");
		this.lookAndFeelCombo.addItem("InfoNode");
		this.lookAndFeelCombo.addItem("Cross Platform");

	}

	public final boolean isModified()
	{
		return this.modified;
	}

	/**
	 * All flag changes that affect the Apply button go through here. Assigning the field directly
	 * would leave the button's enabled state out of date.
	 */
	public final void setModified(final boolean value)
	{
		this.modified = value;
		this.applyButton.setEnabled(value);
	}

	public final boolean isSettingsChanged()
	{
		return this.settingsChanged;
	}

	/**
	 * settingsChanged decides whether apply calls the application's applySettings. The message
	 * check boxes set only modified, so their changes are saved and handed over without that call.
	 */
	public final void setSettingsChanged(final boolean value)
	{
		this.settingsChanged = value;
	}

	public final boolean isRestartRequired()
	{
		return this.restartRequired;
	}

	public final void setRestartRequired(final boolean value)
	{
		this.restartRequired = value;
	}

	/**
	 * Apply specified theme settings to specified Options panel.
	 * <p>
	 * @param configuration Theme settings to be applied.
	 */
	@Override
	public void applyTheme(final Settings configuration)
	{
		// The keys read here must match the ones storeSettings writes and the temp.-prefixed ones
		// themeChanged reads. "appearenceLookAndFeel" is used with this spelling in all three
		// places.
		this.lookAndFeelCombo.setSelectedValue(configuration.getString("appearenceLookAndFeel"));
		this.fontNameCombo.setSelectedValue(configuration.getString("fontName"));
		this.fontSizeCombo.setSelectedValue(configuration.getString("fontSize"));
		// The colours are kept only as swatch backgrounds. There is no separate colour field, so
		// whatever is set here is exactly what storeSettings will later save.
		this.formBackgroundSwatch.setBackground(configuration.getColor("colorFormBackground"));
		this.titleTextSwatch.setBackground(configuration.getColor("colorTitleText"));
		this.titleBackgroundSwatch.setBackground(configuration.getColor("colorTitleBackground"));
		this.sectionHeaderTextSwatch.setBackground(configuration.getColor(
				"colorSectionHeaderText"));
		this.textSwatch.setBackground(configuration.getColor("colorText"));
		this.highlightedTextSwatch.setBackground(configuration.getColor(
				"colorHighlightedText"));
		this.textFieldBackgroundSwatch.setBackground(configuration.getColor(
				"colorTextFieldBackground"));
		this.editableFieldSwatch.setBackground(configuration.getColor(
				"colorEditableTextFieldBackground"));
		this.menuBackgroundSwatch.setBackground(configuration.getColor(
				"colorMenuBackground"));
		this.tabPaneSwatch.setBackground(configuration.getColor(
				"colorTabPaneBackground"));
	}

	/**
	 * Apply the theme and message settings from specified configuration to the dialog.
	 * <p>
	 * @param configuration Object containing loaded CDView settings
	 */
	@Override
	public void applyColors(final Settings configuration)
	{
		// Only the theme selection and the three message check boxes are set here. The font,
		// look-and-feel and colour controls are filled by applyTheme.
		this.themeCombo.setSelectedValue(configuration.getString("theme"));
		this.warningCheckBox.setSelected(configuration.getFlag("messagesShowWarning"));
		this.informationCheckBox.setSelected(configuration.getFlag(
				"messagesShowInformation"));
		this.reduceErrorCheckBox.setSelected(configuration.getFlag(
				"messagesReduceError"));
	}

	/**
	 * Enable each message option control according to the specified settings.
	 */
	public void updateMessageControls(final Settings configuration)
	{
		// A message checkbox is disabled while its setting is held in layer 0 and the system
		// folder is not writable.
		this.warningCheckBox.setEnabled(configuration.isEditable("messagesShowWarning"));
		// Each check box is enabled only when isEditable returns true for its own key. The three
		// keys are checked independently, so one box can be disabled while the others stay
		// editable.
		this.informationCheckBox.setEnabled(configuration.isEditable("messagesShowInformation"));
		this.reduceErrorCheckBox.setEnabled(configuration.isEditable("messagesReduceError"));
	}

	/**
	 * This one-argument overload does nothing. prepare calls a three-argument applySettings, which
	 * is a different method.
	 */
	@Override
	public void applySettings(final StatusEvent status)
	{
		// Nothing to do for this dialog
	}

	@Override
	public void onActiveChanged(final boolean active)
	{
		// Nothing to do for this dialog
	}

	/**
	 * Left empty, so refreshing the dialog changes none of its controls.
	 */
	@Override
	public void refresh()
	{
	}

	/**
	 * Closes the dialog without applying changes.
	 */
	@Override
	public void onEscape()
	{
		// The dialog closes without calling storeSettings, so edits still held in the controls are
		// not written to the Settings object. Cancel and window-close requests also end up here.
		this.close();
	}

	/**
	 * Creates and lays out all form components.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		// Every component is created first, then each section is assembled the same way: a header
		// panel at the north of the section and a body panel in its centre.
		this.themeSection = new JPanel();
		this.themeHeaderPanel = new JPanel();
		this.themeHeader = new JLabel();
		this.themeHeaderLines = new JPanel();
		this.themeHeaderBlank = new JLabel();
		this.themeSeparator = new JSeparator();
		this.themeBody = new JPanel();
		this.themeRow = new JPanel();
		this.themeLabel = new JLabel();
		this.themeCombo = new OptionComboPanel();
		this.themeNote = new JLabel();
		this.lookAndFeelSection = new JPanel();
		this.lookAndFeelHeaderPanel = new JPanel();
		this.lookAndFeelHeader = new JLabel();
		this.lookAndFeelHeaderLines = new JPanel();
		this.lookAndFeelHeaderBlank = new JLabel();
		this.lookAndFeelSeparator = new JSeparator();
		this.lookAndFeelBody = new JPanel();
		this.lookAndFeelRow = new JPanel();
		this.lookAndFeelLabel = new JLabel();
		this.lookAndFeelCombo = new OptionComboPanel();
		this.lookAndFeelNote = new JLabel();
		this.fontSection = new JPanel();
		this.fontHeaderPanel = new JPanel();
		this.fontHeader = new JLabel();
		this.fontHeaderLines = new JPanel();
		this.fontHeaderBlank = new JLabel();
		this.fontSeparator = new JSeparator();
		this.fontBody = new JPanel();
		this.fontNameRow = new JPanel();
		this.fontLabel = new JLabel();
		this.fontNameCombo = new OptionComboPanel();
		this.fontSizeRow = new JPanel();
		this.fontSizeLabel = new JLabel();
		this.fontSizeCombo = new OptionComboPanel();
		this.coloursSection = new JPanel();
		this.coloursHeaderPanel = new JPanel();
		this.coloursHeader = new JLabel();
		this.coloursHeaderLines = new JPanel();
		this.coloursHeaderBlank = new JLabel();
		this.coloursSeparator = new JSeparator();
		this.coloursBody = new JPanel();
		this.formBackgroundRow = new JPanel();
		this.formBackgroundLabel = new JLabel();
		this.formBackgroundColourPanel = new JPanel();
		this.formBackgroundSwatch = new JPanel();
		this.formBackgroundButton = new FixedSizeButton();
		this.titleTextRow = new JPanel();
		this.titleTextLabel = new JLabel();
		this.titleTextColourPanel = new JPanel();
		this.titleTextSwatch = new JPanel();
		this.titleTextButton = new FixedSizeButton();
		this.titleBackgroundRow = new JPanel();
		this.titleBackgroundLabel = new JLabel();
		this.titleBackgroundColourPanel = new JPanel();
		this.titleBackgroundSwatch = new JPanel();
		this.titleBackgroundButton = new FixedSizeButton();
		this.sectionHeaderTextRow = new JPanel();
		this.sectionHeaderTextLabel = new JLabel();
		this.sectionHeaderTextColourPanel = new JPanel();
		this.sectionHeaderTextSwatch = new JPanel();
		this.sectionHeaderTextButton = new FixedSizeButton();
		this.textRow = new JPanel();
		this.textLabel = new JLabel();
		this.textColourPanel = new JPanel();
		this.textSwatch = new JPanel();
		this.textButton = new FixedSizeButton();
		this.highlightedTextRow = new JPanel();
		this.highlightedTextLabel = new JLabel();
		this.highlightedTextColourPanel = new JPanel();
		this.highlightedTextSwatch = new JPanel();
		this.highlightedTextButton = new FixedSizeButton();
		this.menuBackgroundRow = new JPanel();
		this.menuBackgroundLabel = new JLabel();
		this.menuBackgroundColourPanel = new JPanel();
		this.menuBackgroundSwatch = new JPanel();
		this.menuBackgroundButton = new FixedSizeButton();
		this.textFieldBackgroundRow = new JPanel();
		this.textFieldBackgroundLabel = new JLabel();
		this.textFieldBackgroundColourPanel = new JPanel();
		this.textFieldBackgroundSwatch = new JPanel();
		this.textFieldBackgroundButton = new FixedSizeButton();
		this.editableFieldRow = new JPanel();
		this.editableFieldLabel = new JLabel();
		this.editableFieldColourPanel = new JPanel();
		this.editableFieldSwatch = new JPanel();
		this.editableFieldButton = new FixedSizeButton();
		this.tabPaneRow = new JPanel();
		this.tabPaneBackgroundLabel = new JLabel();
		this.tabPaneColourPanel = new JPanel();
		this.tabPaneSwatch = new JPanel();
		this.tabPaneButton = new FixedSizeButton();
		this.defaultsSection = new JPanel();
		this.defaultsHeaderPanel = new JPanel();
		this.defaultsHeader = new JLabel();
		this.defaultsHeaderLines = new JPanel();
		this.defaultsHeaderBlank = new JLabel();
		this.defaultsSeparator = new JSeparator();
		this.defaultsBody = new JPanel();
		this.restoreDefaultsButton = new FixedSizeButton();
		this.messagesSection = new JPanel();
		this.messagesHeaderPanel = new JPanel();
		this.messagesHeader = new JLabel();
		this.messagesHeaderLines = new JPanel();
		this.messagesHeaderBlank = new JLabel();
		this.messagesSeparator = new JSeparator();
		this.messagesBody = new JPanel();
		this.warningCheckBox = new OptionCheckBox();
		this.informationCheckBox = new OptionCheckBox();
		this.reduceErrorCheckBox = new OptionCheckBox();
		this.contentPanel = new JPanel();
		this.navigationPanel = new JPanel();
		this.pageList = new JPanel();
		this.pageArea = new JPanel();
		this.titleBar = new JPanel();
		this.titleIcon = new JLabel();
		this.titleLabel = new JLabel();
		this.pageCards = new JPanel();
		this.notePanel = new JPanel();
		this.permissionNote = new JLabel();
		this.buttonPanel = new JPanel();
		this.okButton = new FixedSizeButton();
		this.cancelButton = new FixedSizeButton();
		this.applyButton = new FixedSizeButton();

		// The header panel uses a 5-pixel horizontal gap, which separates the header text on the
		// west from the rule line in the centre.
		this.themeSection.setLayout(new BorderLayout());

		this.themeHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.themeHeader.setForeground(new Color(0, 84, 227));
		this.themeHeader.setText("Theme");
		this.themeHeader.setName("SectionHeader");
		this.themeHeaderPanel.add(this.themeHeader, BorderLayout.WEST);

		// The two-row grid puts an empty label above the separator, so the rule line sits level
		// with the lower half of the header text and runs to the right edge.
		this.themeHeaderLines.setLayout(new GridLayout(2, 1));
		this.themeHeaderLines.add(this.themeHeaderBlank);

		this.themeSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.themeHeaderLines.add(this.themeSeparator);

		this.themeHeaderPanel.add(this.themeHeaderLines, BorderLayout.CENTER);

		this.themeSection.add(this.themeHeaderPanel, BorderLayout.NORTH);

		// The 5-pixel left border indents the body under the header. The two grid rows hold the
		// combo row and the note below it.
		this.themeBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		this.themeBody.setLayout(new GridLayout(2, 1));

		this.themeRow.setLayout(new BorderLayout());

		this.themeLabel.setText("Theme:");
		// Fixing every row label at 165 by 14 pixels makes the label column the same width in
		// every section, so the combos and swatches all start at the same horizontal position.
		this.themeLabel.setMaximumSize(new Dimension(165, 14));
		this.themeLabel.setMinimumSize(new Dimension(165, 14));
		this.themeLabel.setPreferredSize(new Dimension(165, 14));
		this.themeRow.add(this.themeLabel, BorderLayout.WEST);

		this.themeCombo.setToolTipText("Select CDView appearence setting.");
		this.themeCombo.applyState(true);
		this.themeCombo.setState(true);
		// setActionListener can throw TooManyListenersException. If it does, the stack trace is
		// printed, the combo is left without the theme handler and construction continues.
		try
		{
			this.themeCombo.setActionListener(new ThemeComboListener(this));
		}
		catch (TooManyListenersException exception)
		{
			exception.printStackTrace();
		}
		this.themeRow.add(this.themeCombo, BorderLayout.CENTER);

		this.themeBody.add(this.themeRow);

		this.themeNote.setHorizontalAlignment(SwingConstants.CENTER);
		// The note is the second cell of the two-row grid, so it takes the same height as the
		// combo row above it.
		this.themeNote.setText("CDView may need to be restarted to apply this setting.");
		this.themeBody.add(this.themeNote);

		this.themeSection.add(this.themeBody, BorderLayout.CENTER);

		this.lookAndFeelSection.setLayout(new BorderLayout());

		this.lookAndFeelHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.lookAndFeelHeader.setForeground(new Color(0, 84, 227));
		this.lookAndFeelHeader.setText("Look and Feel");
		this.lookAndFeelHeader.setName("SectionHeader");
		this.lookAndFeelHeaderPanel.add(this.lookAndFeelHeader, BorderLayout.WEST);

		this.lookAndFeelHeaderLines.setLayout(new GridLayout(2, 1));
		this.lookAndFeelHeaderLines.add(this.lookAndFeelHeaderBlank);

		this.lookAndFeelSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.lookAndFeelHeaderLines.add(this.lookAndFeelSeparator);

		this.lookAndFeelHeaderPanel.add(this.lookAndFeelHeaderLines, BorderLayout.CENTER);

		this.lookAndFeelSection.add(this.lookAndFeelHeaderPanel, BorderLayout.NORTH);

		this.lookAndFeelBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		this.lookAndFeelBody.setLayout(new GridLayout(2, 1));

		this.lookAndFeelRow.setLayout(new BorderLayout());

		this.lookAndFeelLabel.setText("Look and feel:");
		this.lookAndFeelLabel.setMaximumSize(new Dimension(165, 14));
		this.lookAndFeelLabel.setMinimumSize(new Dimension(165, 14));
		this.lookAndFeelLabel.setPreferredSize(new Dimension(165, 14));
		this.lookAndFeelRow.add(this.lookAndFeelLabel, BorderLayout.WEST);

		this.lookAndFeelCombo.setToolTipText("Select CDView appearence setting.");
		this.lookAndFeelCombo.setState(false);
		try
		{
			// This follows the same pattern as the theme combo: a TooManyListenersException leaves
			// this combo without its handler but does not stop construction.
			this.lookAndFeelCombo.setActionListener(new LookAndFeelComboListener(this));
		}
		catch (TooManyListenersException exception)
		{
			exception.printStackTrace();
		}
		this.lookAndFeelRow.add(this.lookAndFeelCombo, BorderLayout.CENTER);

		this.lookAndFeelBody.add(this.lookAndFeelRow);

		this.lookAndFeelNote.setHorizontalAlignment(SwingConstants.CENTER);
		this.lookAndFeelNote.setText("CDView must be restarted to apply this setting.");
		this.lookAndFeelBody.add(this.lookAndFeelNote);

		this.lookAndFeelSection.add(this.lookAndFeelBody, BorderLayout.CENTER);

		this.fontSection.setLayout(new BorderLayout());

		this.fontHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.fontHeader.setForeground(new Color(0, 84, 227));
		this.fontHeader.setText("Font");
		this.fontHeader.setName("SectionHeader");
		this.fontHeaderPanel.add(this.fontHeader, BorderLayout.WEST);

		this.fontHeaderLines.setLayout(new GridLayout(2, 1));
		this.fontHeaderLines.add(this.fontHeaderBlank);

		this.fontSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.fontHeaderLines.add(this.fontSeparator);

		this.fontHeaderPanel.add(this.fontHeaderLines, BorderLayout.CENTER);

		this.fontSection.add(this.fontHeaderPanel, BorderLayout.NORTH);

		this.fontBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// The font body's grid adds a 3-pixel vertical gap between the font name row and the font
		// size row.
		this.fontBody.setLayout(new GridLayout(2, 1, 0, 3));

		this.fontNameRow.setLayout(new BorderLayout());

		this.fontLabel.setText("Font:");
		this.fontLabel.setMaximumSize(new Dimension(165, 14));
		this.fontLabel.setMinimumSize(new Dimension(165, 14));
		this.fontLabel.setPreferredSize(new Dimension(165, 14));
		this.fontNameRow.add(this.fontLabel, BorderLayout.WEST);

		this.fontNameCombo.setToolTipText("Select CDView appearence setting.");
		this.fontNameCombo.setState(false);
		try
		{
			// This follows the same pattern as the other combos: if attaching the listener fails,
			// the trace is printed and the font combo has no handler.
			this.fontNameCombo.setActionListener(new FontNameComboListener(this));
		}
		catch (TooManyListenersException exception)
		{
			exception.printStackTrace();
		}
		this.fontNameRow.add(this.fontNameCombo, BorderLayout.CENTER);

		this.fontBody.add(this.fontNameRow);

		this.fontSizeRow.setLayout(new BorderLayout());

		this.fontSizeLabel.setText("Font Size:");
		this.fontSizeLabel.setMaximumSize(new Dimension(165, 14));
		this.fontSizeLabel.setMinimumSize(new Dimension(165, 14));
		this.fontSizeLabel.setPreferredSize(new Dimension(165, 14));
		this.fontSizeRow.add(this.fontSizeLabel, BorderLayout.WEST);

		this.fontSizeCombo.setToolTipText("Select CDView appearence setting.");
		this.fontSizeCombo.setState(false);
		try
		{
			this.fontSizeCombo.setActionListener(new FontSizeComboListener(this));
		}
		catch (TooManyListenersException exception)
		{
			exception.printStackTrace();
		}
		this.fontSizeRow.add(this.fontSizeCombo, BorderLayout.CENTER);

		this.fontBody.add(this.fontSizeRow);

		this.fontSection.add(this.fontBody, BorderLayout.CENTER);

		this.coloursSection.setLayout(new BorderLayout());

		this.coloursHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.coloursHeader.setForeground(new Color(0, 84, 227));
		this.coloursHeader.setText("Colours");
		this.coloursHeader.setName("SectionHeader");
		this.coloursHeaderPanel.add(this.coloursHeader, BorderLayout.WEST);

		this.coloursHeaderLines.setLayout(new GridLayout(2, 1));
		this.coloursHeaderLines.add(this.coloursHeaderBlank);

		this.coloursSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.coloursHeaderLines.add(this.coloursSeparator);

		this.coloursHeaderPanel.add(this.coloursHeaderLines, BorderLayout.CENTER);

		this.coloursSection.add(this.coloursHeaderPanel, BorderLayout.NORTH);

		this.coloursBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// The grid is fixed at ten rows, one for each colour row added below. GridLayout derives
		// its column count as (components + rows - 1) / rows, so an eleventh row would give (11 +
		// 10 - 1) / 10 = 2 columns and split the list.
		this.coloursBody.setLayout(new GridLayout(10, 1, 0, 3));

		this.formBackgroundRow.setLayout(new BorderLayout());

		this.formBackgroundLabel.setText("Form background:");
		this.formBackgroundLabel.setMaximumSize(new Dimension(165, 14));
		this.formBackgroundLabel.setMinimumSize(new Dimension(165, 14));
		this.formBackgroundLabel.setPreferredSize(new Dimension(165, 14));
		this.formBackgroundRow.add(this.formBackgroundLabel, BorderLayout.WEST);

		this.formBackgroundColourPanel.setLayout(new BorderLayout(5, 0));

		// A black 2-pixel rounded line border outlines the swatch, so its colour stays visible
		// even when it is close to the form background.
		this.formBackgroundSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.formBackgroundSwatch.setToolTipText("Selected colour.");
		this.formBackgroundSwatch.setName("Ignore");
		this.formBackgroundColourPanel.add(this.formBackgroundSwatch, BorderLayout.CENTER);

		this.formBackgroundButton.setText("...");
		this.formBackgroundButton.setToolTipText("Click to select colour.");
		// The "..." button is fixed at 20 by 23 pixels and placed on the east side, so the swatch
		// in the centre takes all the remaining width of the row.
		this.formBackgroundButton.setMaximumSize(new Dimension(20, 23));
		this.formBackgroundButton.setMinimumSize(new Dimension(20, 23));
		this.formBackgroundButton.setName("");
		this.formBackgroundButton.setPreferredSize(new Dimension(20, 23));
		// Each colour button gets its own listener class constructed with this dialog. The
		// matching choose...Colour method below passes the right swatch to chooseColour.
		this.formBackgroundButton.addActionListener(new FormBackgroundColourListener(this));
		this.formBackgroundColourPanel.add(this.formBackgroundButton, BorderLayout.EAST);

		this.formBackgroundRow.add(this.formBackgroundColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.formBackgroundRow);

		this.titleTextRow.setLayout(new BorderLayout());

		this.titleTextLabel.setText("Title text:");
		this.titleTextLabel.setMaximumSize(new Dimension(165, 14));
		this.titleTextLabel.setMinimumSize(new Dimension(165, 14));
		this.titleTextLabel.setPreferredSize(new Dimension(165, 14));
		this.titleTextRow.add(this.titleTextLabel, BorderLayout.WEST);

		this.titleTextColourPanel.setLayout(new BorderLayout(5, 0));

		this.titleTextSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.titleTextSwatch.setToolTipText("Selected colour.");
		this.titleTextSwatch.setName("Ignore");
		this.titleTextColourPanel.add(this.titleTextSwatch, BorderLayout.CENTER);

		this.titleTextButton.setText("...");
		this.titleTextButton.setToolTipText("Click to select colour.");
		this.titleTextButton.setMaximumSize(new Dimension(20, 23));
		this.titleTextButton.setMinimumSize(new Dimension(20, 23));
		this.titleTextButton.setPreferredSize(new Dimension(20, 23));
		this.titleTextButton.addActionListener(new TitleTextColourListener(this));
		this.titleTextColourPanel.add(this.titleTextButton, BorderLayout.EAST);

		this.titleTextRow.add(this.titleTextColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.titleTextRow);

		this.titleBackgroundRow.setLayout(new BorderLayout());

		this.titleBackgroundLabel.setText("Title background:");
		this.titleBackgroundLabel.setMaximumSize(new Dimension(165, 14));
		this.titleBackgroundLabel.setMinimumSize(new Dimension(165, 14));
		this.titleBackgroundLabel.setPreferredSize(new Dimension(165, 14));
		this.titleBackgroundRow.add(this.titleBackgroundLabel, BorderLayout.WEST);

		this.titleBackgroundColourPanel.setLayout(new BorderLayout(5, 0));

		this.titleBackgroundSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.titleBackgroundSwatch.setToolTipText("Selected colour.");
		this.titleBackgroundSwatch.setName("Ignore");
		this.titleBackgroundColourPanel.add(this.titleBackgroundSwatch, BorderLayout.CENTER);

		this.titleBackgroundButton.setText("...");
		this.titleBackgroundButton.setToolTipText("Click to select colour.");
		this.titleBackgroundButton.setMaximumSize(new Dimension(20, 23));
		this.titleBackgroundButton.setMinimumSize(new Dimension(20, 23));
		this.titleBackgroundButton.setPreferredSize(new Dimension(20, 23));
		this.titleBackgroundButton.addActionListener(new TitleBackgroundColourListener(this));
		this.titleBackgroundColourPanel.add(this.titleBackgroundButton, BorderLayout.EAST);

		this.titleBackgroundRow.add(this.titleBackgroundColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.titleBackgroundRow);

		this.sectionHeaderTextRow.setLayout(new BorderLayout());

		this.sectionHeaderTextLabel.setText("Section header text:");
		this.sectionHeaderTextLabel.setMaximumSize(new Dimension(165, 14));
		this.sectionHeaderTextLabel.setMinimumSize(new Dimension(165, 14));
		this.sectionHeaderTextLabel.setPreferredSize(new Dimension(165, 14));
		this.sectionHeaderTextRow.add(this.sectionHeaderTextLabel, BorderLayout.WEST);

		this.sectionHeaderTextColourPanel.setLayout(new BorderLayout(5, 0));

		this.sectionHeaderTextSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.sectionHeaderTextSwatch.setToolTipText("Selected colour.");
		this.sectionHeaderTextSwatch.setName("Ignore");
		this.sectionHeaderTextColourPanel.add(this.sectionHeaderTextSwatch, BorderLayout.CENTER);

		this.sectionHeaderTextButton.setText("...");
		this.sectionHeaderTextButton.setToolTipText("Click to select colour.");
		this.sectionHeaderTextButton.setMaximumSize(new Dimension(20, 23));
		this.sectionHeaderTextButton.setMinimumSize(new Dimension(20, 23));
		this.sectionHeaderTextButton.setPreferredSize(new Dimension(20, 23));
		this.sectionHeaderTextButton.addActionListener(new SectionHeaderTextColourListener(this));
		this.sectionHeaderTextColourPanel.add(this.sectionHeaderTextButton, BorderLayout.EAST);

		this.sectionHeaderTextRow.add(this.sectionHeaderTextColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.sectionHeaderTextRow);

		this.textRow.setLayout(new BorderLayout());

		this.textLabel.setText("Text:");
		this.textLabel.setMaximumSize(new Dimension(165, 14));
		this.textLabel.setMinimumSize(new Dimension(165, 14));
		this.textLabel.setPreferredSize(new Dimension(165, 14));
		this.textRow.add(this.textLabel, BorderLayout.WEST);

		this.textColourPanel.setLayout(new BorderLayout(5, 0));

		this.textSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.textSwatch.setToolTipText("Selected colour.");
		this.textSwatch.setName("Ignore");
		this.textColourPanel.add(this.textSwatch, BorderLayout.CENTER);

		this.textButton.setText("...");
		this.textButton.setToolTipText("Click to select colour.");
		this.textButton.setMaximumSize(new Dimension(20, 23));
		this.textButton.setMinimumSize(new Dimension(20, 23));
		this.textButton.setPreferredSize(new Dimension(20, 23));
		this.textButton.addActionListener(new TextColourListener(this));
		this.textColourPanel.add(this.textButton, BorderLayout.EAST);

		this.textRow.add(this.textColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.textRow);

		this.highlightedTextRow.setLayout(new BorderLayout());

		this.highlightedTextLabel.setText("Highlighted text:");
		this.highlightedTextLabel.setMaximumSize(new Dimension(165, 14));
		this.highlightedTextLabel.setMinimumSize(new Dimension(165, 14));
		this.highlightedTextLabel.setPreferredSize(new Dimension(165, 14));
		this.highlightedTextRow.add(this.highlightedTextLabel, BorderLayout.WEST);

		this.highlightedTextColourPanel.setLayout(new BorderLayout(5, 0));

		this.highlightedTextSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.highlightedTextSwatch.setToolTipText("Selected colour.");
		this.highlightedTextSwatch.setName("Ignore");
		this.highlightedTextColourPanel.add(this.highlightedTextSwatch, BorderLayout.CENTER);

		this.highlightedTextButton.setText("...");
		this.highlightedTextButton.setToolTipText("Click to select colour.");
		this.highlightedTextButton.setMaximumSize(new Dimension(20, 23));
		this.highlightedTextButton.setMinimumSize(new Dimension(20, 23));
		this.highlightedTextButton.setPreferredSize(new Dimension(20, 23));
		this.highlightedTextButton.addActionListener(new HighlightedTextColourListener(this));
		this.highlightedTextColourPanel.add(this.highlightedTextButton, BorderLayout.EAST);

		this.highlightedTextRow.add(this.highlightedTextColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.highlightedTextRow);

		this.menuBackgroundRow.setLayout(new BorderLayout());

		this.menuBackgroundLabel.setText("Menu background:");
		this.menuBackgroundLabel.setMaximumSize(new Dimension(165, 14));
		this.menuBackgroundLabel.setMinimumSize(new Dimension(165, 14));
		this.menuBackgroundLabel.setPreferredSize(new Dimension(165, 14));
		this.menuBackgroundRow.add(this.menuBackgroundLabel, BorderLayout.WEST);

		this.menuBackgroundColourPanel.setLayout(new BorderLayout(5, 0));

		this.menuBackgroundSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.menuBackgroundSwatch.setToolTipText("Selected colour.");
		this.menuBackgroundSwatch.setName("Ignore");
		this.menuBackgroundColourPanel.add(this.menuBackgroundSwatch, BorderLayout.CENTER);

		this.menuBackgroundButton.setText("...");
		this.menuBackgroundButton.setToolTipText("Click to select colour.");
		this.menuBackgroundButton.setMaximumSize(new Dimension(20, 23));
		this.menuBackgroundButton.setMinimumSize(new Dimension(20, 23));
		this.menuBackgroundButton.setPreferredSize(new Dimension(20, 23));
		this.menuBackgroundButton.addActionListener(new MenuBackgroundColourListener(this));
		this.menuBackgroundColourPanel.add(this.menuBackgroundButton, BorderLayout.EAST);

		this.menuBackgroundRow.add(this.menuBackgroundColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.menuBackgroundRow);

		this.textFieldBackgroundRow.setLayout(new BorderLayout());

		this.textFieldBackgroundLabel.setText("Text field background:");
		this.textFieldBackgroundLabel.setMaximumSize(new Dimension(165, 14));
		this.textFieldBackgroundLabel.setMinimumSize(new Dimension(165, 14));
		this.textFieldBackgroundLabel.setPreferredSize(new Dimension(165, 14));
		this.textFieldBackgroundRow.add(this.textFieldBackgroundLabel, BorderLayout.WEST);

		this.textFieldBackgroundColourPanel.setLayout(new BorderLayout(5, 0));

		this.textFieldBackgroundSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.textFieldBackgroundSwatch.setToolTipText("Selected colour.");
		this.textFieldBackgroundSwatch.setName("Ignore");
		this.textFieldBackgroundColourPanel.add(this.textFieldBackgroundSwatch, BorderLayout.CENTER);

		this.textFieldBackgroundButton.setText("...");
		this.textFieldBackgroundButton.setToolTipText("Click to select colour.");
		this.textFieldBackgroundButton.setMaximumSize(new Dimension(20, 23));
		this.textFieldBackgroundButton.setMinimumSize(new Dimension(20, 23));
		this.textFieldBackgroundButton.setPreferredSize(new Dimension(20, 23));
		this.textFieldBackgroundButton.addActionListener(new TextFieldBackgroundColourListener(this));
		this.textFieldBackgroundColourPanel.add(this.textFieldBackgroundButton, BorderLayout.EAST);

		this.textFieldBackgroundRow.add(this.textFieldBackgroundColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.textFieldBackgroundRow);

		this.editableFieldRow.setLayout(new BorderLayout());

		this.editableFieldLabel.setText("Editable text field background:");
		this.editableFieldLabel.setMaximumSize(new Dimension(165, 14));
		this.editableFieldLabel.setMinimumSize(new Dimension(165, 14));
		this.editableFieldLabel.setPreferredSize(new Dimension(165, 14));
		this.editableFieldRow.add(this.editableFieldLabel, BorderLayout.WEST);

		this.editableFieldColourPanel.setLayout(new BorderLayout(5, 0));

		this.editableFieldSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.editableFieldSwatch.setToolTipText("Selected colour.");
		this.editableFieldSwatch.setName("Ignore");
		this.editableFieldColourPanel.add(this.editableFieldSwatch, BorderLayout.CENTER);

		this.editableFieldButton.setText("...");
		this.editableFieldButton.setToolTipText("Click to select colour.");
		this.editableFieldButton.setMaximumSize(new Dimension(20, 23));
		this.editableFieldButton.setMinimumSize(new Dimension(20, 23));
		this.editableFieldButton.setPreferredSize(new Dimension(20, 23));
		this.editableFieldButton.addActionListener(new EditableFieldColourListener(this));
		this.editableFieldColourPanel.add(this.editableFieldButton, BorderLayout.EAST);

		this.editableFieldRow.add(this.editableFieldColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.editableFieldRow);

		this.tabPaneRow.setLayout(new BorderLayout());

		this.tabPaneBackgroundLabel.setText("Tab pane background:");
		this.tabPaneBackgroundLabel.setMaximumSize(new Dimension(165, 14));
		this.tabPaneBackgroundLabel.setMinimumSize(new Dimension(165, 14));
		this.tabPaneBackgroundLabel.setPreferredSize(new Dimension(165, 14));
		this.tabPaneRow.add(this.tabPaneBackgroundLabel, BorderLayout.WEST);

		this.tabPaneColourPanel.setLayout(new BorderLayout(5, 0));

		this.tabPaneSwatch.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
		this.tabPaneSwatch.setToolTipText("Selected colour.");
		this.tabPaneSwatch.setName("Ignore");
		this.tabPaneColourPanel.add(this.tabPaneSwatch, BorderLayout.CENTER);

		this.tabPaneButton.setText("...");
		this.tabPaneButton.setToolTipText("Click to select colour.");
		this.tabPaneButton.setMaximumSize(new Dimension(20, 23));
		this.tabPaneButton.setMinimumSize(new Dimension(20, 23));
		this.tabPaneButton.setPreferredSize(new Dimension(20, 23));
		this.tabPaneButton.addActionListener(new TabPaneColourListener(this));
		this.tabPaneColourPanel.add(this.tabPaneButton, BorderLayout.EAST);

		this.tabPaneRow.add(this.tabPaneColourPanel, BorderLayout.CENTER);

		this.coloursBody.add(this.tabPaneRow);

		this.coloursSection.add(this.coloursBody, BorderLayout.CENTER);

		this.defaultsSection.setLayout(new BorderLayout());

		// A 5-pixel top border separates the default-settings section from whatever is placed
		// above it on the same page.
		this.defaultsHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		this.defaultsHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.defaultsHeader.setForeground(new Color(0, 84, 227));
		this.defaultsHeader.setText("Default Settings");
		this.defaultsHeader.setName("SectionHeader");
		this.defaultsHeaderPanel.add(this.defaultsHeader, BorderLayout.WEST);

		this.defaultsHeaderLines.setLayout(new GridLayout(2, 1));
		this.defaultsHeaderLines.add(this.defaultsHeaderBlank);

		this.defaultsSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.defaultsHeaderLines.add(this.defaultsSeparator);

		this.defaultsHeaderPanel.add(this.defaultsHeaderLines, BorderLayout.CENTER);

		this.defaultsSection.add(this.defaultsHeaderPanel, BorderLayout.NORTH);

		this.defaultsBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// A centred FlowLayout with a 5-pixel vertical gap keeps the restore button at its fixed
		// size instead of stretching it across the body.
		this.defaultsBody.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));

		this.restoreDefaultsButton.setText("Restore Default Settings...");
		this.restoreDefaultsButton.setToolTipText(
				"Click to restore all settings to defaults.");
		// The restore button is fixed at 150 by 23 pixels for its minimum, preferred and maximum
		// size.
		this.restoreDefaultsButton.setMaximumSize(new Dimension(150, 23));
		this.restoreDefaultsButton.setMinimumSize(new Dimension(150, 23));
		this.restoreDefaultsButton.setPreferredSize(new Dimension(150, 23));
		this.restoreDefaultsButton.addActionListener(new RestoreDefaultsListener(this));
		this.defaultsBody.add(this.restoreDefaultsButton);

		this.defaultsSection.add(this.defaultsBody, BorderLayout.CENTER);

		this.messagesSection.setLayout(new BorderLayout());

		this.messagesHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		this.messagesHeaderPanel.setLayout(new BorderLayout(5, 0));

		this.messagesHeader.setForeground(new Color(0, 84, 227));
		this.messagesHeader.setText("Messages");
		this.messagesHeader.setName("SectionHeader");
		this.messagesHeaderPanel.add(this.messagesHeader, BorderLayout.WEST);

		this.messagesHeaderLines.setLayout(new GridLayout(2, 1));
		this.messagesHeaderLines.add(this.messagesHeaderBlank);

		this.messagesSeparator.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.messagesHeaderLines.add(this.messagesSeparator);

		this.messagesHeaderPanel.add(this.messagesHeaderLines, BorderLayout.CENTER);

		this.messagesSection.add(this.messagesHeaderPanel, BorderLayout.NORTH);

		this.messagesBody.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// Three grid rows hold the three message check boxes, in the same order as they are added
		// below.
		this.messagesBody.setLayout(new GridLayout(3, 1, 0, 3));

		// The warning and information boxes start selected and the reduce-error box starts clear.
		// applyColors overwrites all three from the settings when the dialog is loaded.
		this.warningCheckBox.setSelected(true);
		this.warningCheckBox.setText("Show warning messages");
		this.warningCheckBox.setToolTipText(
				"Uncheck to automatically ignore all warning messages. e.g 'Are you sure you wish to delete...?'");
		this.warningCheckBox.addActionListener(new WarningCheckBoxListener(this));
		this.messagesBody.add(this.warningCheckBox);

		this.informationCheckBox.setSelected(true);
		this.informationCheckBox.setText("Show information messages");
		this.informationCheckBox.setToolTipText(
				"Uncheck to hide information messages. e.g 'Your password has been changed.'");
		this.informationCheckBox.addActionListener(new InformationCheckBoxListener(this));
		this.messagesBody.add(this.informationCheckBox);

		this.reduceErrorCheckBox.setText("Reduce error messages");
		this.reduceErrorCheckBox.setToolTipText(
				"Check to hide non-essential error messages. e.g 'Code not found.'");
		this.reduceErrorCheckBox.addActionListener(new ReduceErrorCheckBoxListener(this));
		this.messagesBody.add(this.reduceErrorCheckBox);

		this.messagesSection.add(this.messagesBody, BorderLayout.CENTER);

		// Closing the window through its frame does not hide the dialog by itself. The window
		// listener added next is expected to deliver the request, and closeRequested routes it
		// through onEscape.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("Options");
		this.setResizable(false);
		this.addWindowListener(new WindowCloseForwarder(this));

		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		// The 525 by 450 preferred size is what pack in prepare uses for the page area, whatever
		// size the pages added later would ask for.
		this.contentPanel.setPreferredSize(new Dimension(525, 450));
		this.contentPanel.setLayout(new BorderLayout(5, 0));

		this.navigationPanel.setBackground(new Color(255, 255, 255));
		this.navigationPanel.setBorder(BorderFactory.createLineBorder(new Color(127, 157, 185)));
		this.navigationPanel.setName("Ignore");
		this.navigationPanel.setLayout(new BorderLayout());

		this.pageList.setBackground(new Color(255, 255, 255));
		this.pageList.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		this.pageList.setName("Ignore");
		// GridBagLayout stacks the page labels that addPage adds with
		// ToggleOptionLabel.createConstraints. The panel sits at the north of the navigation
		// panel, so the labels stay at the top.
		this.pageList.setLayout(new GridBagLayout());
		this.navigationPanel.add(this.pageList, BorderLayout.NORTH);

		this.contentPanel.add(this.navigationPanel, BorderLayout.WEST);

		this.pageArea.setLayout(new BorderLayout(0, 5));

		this.titleBar.setBackground(new Color(0, 84, 227));
		this.titleBar.setBorder(BorderFactory.createEmptyBorder(3, 3, 2, 2));
		this.titleBar.setName("Title");
		this.titleBar.setLayout(new BorderLayout(5, 0));

		this.titleIcon.setName("Title");
		this.titleBar.add(this.titleIcon, BorderLayout.WEST);

		// The page title is drawn in bold 16-point Tahoma in white on the blue title bar.
		this.titleLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
		this.titleLabel.setForeground(new Color(255, 255, 255));
		this.titleLabel.setName("Title");
		this.titleBar.add(this.titleLabel, BorderLayout.CENTER);

		this.pageArea.add(this.titleBar, BorderLayout.NORTH);

		// The CardLayout holds one scroll view per page that addPage adds.
		this.pageCards.setLayout(new CardLayout());
		this.pageArea.add(this.pageCards, BorderLayout.CENTER);

		this.contentPanel.add(this.pageArea, BorderLayout.CENTER);

		// The content pane stacks three areas: navigation and pages at the north, the permission
		// note in the centre, and the OK, Cancel and Apply buttons at the page end.
		this.getContentPane().add(this.contentPanel, BorderLayout.NORTH);

		this.permissionNote.setText(
				"Note:  Some options are disabled because you do not have permission to write to the system folder");
		this.notePanel.add(this.permissionNote);

		this.getContentPane().add(this.notePanel, BorderLayout.CENTER);

		this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		this.okButton.setText("OK");
		// OK, Cancel and Apply each get a listener constructed with the dialog. okPressed,
		// cancelPressed and applyPressed below hold the behaviour for each button.
		this.okButton.addActionListener(new OkButtonListener(this));
		this.buttonPanel.add(this.okButton);

		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new CancelButtonListener(this));
		this.buttonPanel.add(this.cancelButton);

		this.applyButton.setText("Apply");
		this.applyButton.addActionListener(new ApplyButtonListener(this));
		this.buttonPanel.add(this.applyButton);

		this.getContentPane().add(this.buttonPanel, BorderLayout.PAGE_END);

	}

	/**
	 * Set editing enabled state of options controls based on specified boolean.
	 * 
	 * @param enabled Flag true to enable editing of options controls. False to
	 *                disable.
	 */
	public void setEditingEnabled(final boolean enabled)
	{
		// This covers the font and look-and-feel combos and the ten colour buttons. The theme
		// combo and the message check boxes are not touched, so a user can always switch back to
		// "Custom".
		this.fontNameCombo.applyState(enabled);
		this.fontSizeCombo.applyState(enabled);
		this.lookAndFeelCombo.applyState(enabled);
		this.formBackgroundButton.setEnabled(enabled);
		this.titleTextButton.setEnabled(enabled);
		this.titleBackgroundButton.setEnabled(enabled);
		this.sectionHeaderTextButton.setEnabled(enabled);
		this.textButton.setEnabled(enabled);
		this.highlightedTextButton.setEnabled(enabled);
		this.menuBackgroundButton.setEnabled(enabled);
		this.textFieldBackgroundButton.setEnabled(enabled);
		this.editableFieldButton.setEnabled(enabled);
		this.tabPaneButton.setEnabled(enabled);
	}

	/**
	 * Select first page of options window.
	 * <p>
	 * @param index Unused.
	 */
	public final void selectFirstPage(final int index)
	{
		// At least one page must have been added, because getComponent(0) throws
		// ArrayIndexOutOfBoundsException on an empty list. The cast relies on addPage being the
		// only code that adds to pageList.
		this.selectPage((ToggleOptionLabel) this.pageList.getComponent(0));
	}

	/**
	 * Select component that was clicked on from page list of options window.
	 * <p>
	 * @param page Navigation label that mouse was clicked on.
	 */
	private void selectPage(final ToggleOptionLabel page)
	{
		// Show the page's name and icon in the title bar
		this.titleLabel.setText(page.getText());
		// The title bar copies the page label's text and icon, in the same way addPage does for
		// the first page.
		this.titleIcon.setIcon(page.getIcon());

		// Deselect all pages, then select the specified one
		for (Component component : this.pageList.getComponents())
		{
			((ToggleOptionLabel) component).setSelected(false);
		}
		// Clearing every label first and then selecting the chosen one leaves exactly one selected
		// label, even when the same page is clicked twice.
		page.setSelected(true);
	}

	/**
	 * Apply any modified CDView options and return true.
	 * <p>
	 * @return True = changes applied successfully, False = some problem applying changes
	 */
	public boolean apply()
	{
		// When nothing is modified, no settings are written or saved, and the method still returns
		// true.
		if (this.modified)
		{
			//  Instruct the Operating System (OS) to display mouse cursor hourglass
			//  icon while settings are saved.
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The application's live Settings object is written by storeSettings and then saved.
			// The same object is what applySettings and setSettings receive afterwards.
			final Settings settings = getApp().getSettings();
			this.storeSettings(settings);
			settings.save();
			// This notice depends on a flag that is set only through setRestartRequired, which a
			// look-and-feel change calls.
			if (this.restartRequired)
			{
				getApp().showInformation(this, "Some settings you have changed " +
						"will not take effect until you restart CDView.", "Must Restart CDView");
			}
			// settingsChanged is true after a theme, appearance, colour or restore-defaults
			// change. An edit made only to a message check box skips this call.
			if (this.settingsChanged)
			{
				getApp().applySettings(settings);
			}
			if (this.modified)
			{
				// This hands the same Settings object, now holding the dialog's values, back to
				// the application.
				getApp().setSettings(settings);
			}
			// Clear settings changed/modified flags now
			// settings have been saved.
			this.restartRequired = false;
			this.settingsChanged = false;
			// setModified(false) also disables the Apply button, so pressing it again does nothing
			// until another edit.
			this.setModified(false);
			//  Instruct the OS to display the default mouse cursor icon
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Every path through the method returns true, which is the value okPressed checks before
		// closing.
		return true;
	}

	/**
	 * Save all CDView settings from the options window to the provided table.
	 * <p>
	 * @param settings Table of settings to store options settings to.
	 */
	public final void storeSettings(final Settings settings)
	{
		// These keys mirror the seventeen read by applyTheme and applyColors. The String casts
		// hold because every combo entry was added as a String in the constructor.
		settings.setString("theme", (String) this.themeCombo.getSelectedItem());
		settings.setString("appearenceLookAndFeel", (String) this.lookAndFeelCombo.getSelectedItem());
		settings.setString("fontName", (String) this.fontNameCombo.getSelectedItem());
		settings.setString("fontSize", (String) this.fontSizeCombo.getSelectedItem());
		// Each colour is taken from its swatch's current background, so an edit made through
		// chooseColour or themeChanged is saved here.
		settings.setColor("colorFormBackground", this.formBackgroundSwatch.getBackground());
		settings.setColor("colorTitleText", this.titleTextSwatch.getBackground());
		settings.setColor("colorTitleBackground", this.titleBackgroundSwatch.getBackground());
		settings.setColor("colorSectionHeaderText",
				this.sectionHeaderTextSwatch.getBackground());
		settings.setColor("colorText", this.textSwatch.getBackground());
		settings.setColor("colorHighlightedText", this.highlightedTextSwatch.getBackground());
		settings.setColor("colorTextFieldBackground", this.textFieldBackgroundSwatch.getBackground());
		settings.setColor("colorEditableTextFieldBackground", this.editableFieldSwatch.getBackground());
		settings.setColor("colorMenuBackground", this.menuBackgroundSwatch.getBackground());
		settings.setColor("colorTabPaneBackground", this.tabPaneSwatch.getBackground());
		// The three flags are written with setBoolean. They are read back with getFlag in
		// applyColors under the same keys.
		settings.setBoolean("messagesShowWarning", this.warningCheckBox.isSelected());
		settings.setBoolean("messagesShowInformation", this.informationCheckBox.isSelected());
		settings.setBoolean("messagesReduceError", this.reduceErrorCheckBox.isSelected());
	}

	/**
	 * Display colour chooser dialog. Set background colour of UI panel based on choice
	 * from colour chooser dialog window.
	 * <p>
	 * @param swatch Panel in swatch whose background colour is to be changed based on
	 *               user selection from colour choose dialog.
	 */
	public final void chooseColour(final JPanel swatch)
	{
		// Set color chooser to show the current colour being edited when
		// it is opened.
		this.colorChooser.setSelectedColor(swatch.getBackground());
		// If colour chooser returned colour is different from colour showing
		// on the swatch of this dialog then change the colour of the swatch
		// and record the fact that the dialog has been modified.
		if (!swatch.getBackground().equals(this.colorChooser.getSelectedColor()))
		{
			// For example, if the swatch is white and the chooser reports the same white, equals
			// is true and no flag changes. If it reports any other colour, the swatch takes that
			// colour, Apply is enabled and settingsChanged is set.
			swatch.setBackground(this.colorChooser.getSelectedColor());
			this.setModified(true);
			this.settingsChanged = true;
		}
	}

	/**
	 * Centre dialog window over its parent and load the current settings into it.
	 */
	public void prepare()
	{
		// pack runs first so that getWidth and getHeight, used just below to centre the dialog,
		// report the packed size.
		this.pack();
		// Position the dialog window centred over its parent.
		final Point location = getApp().centredPoint(this.getParent(),
				this.getWidth(), this.getHeight());
		// centredPoint gets the parent window and the dialog's packed size and returns the
		// top-left point at which to place the dialog.
		this.setLocation(location);
		// Set the contents of each of the OptionsDialog pages to the
		// current CDView settings, and style the dialog.
		this.applySettings(getApp().canClose(), getApp().getStatus(), getApp().getSettings());
		// This runs after the controls are loaded, so any message check box whose key is not
		// editable ends up disabled whatever value it shows.
		this.updateMessageControls(getApp().getSettings());
		// The flags are cleared after loading, so the dialog always opens with Apply disabled and
		// no pending change, whatever the loading steps did to the flags.
		this.setModified(false);
		this.restartRequired = false;
		this.settingsChanged = false;
		// Pressing Enter anywhere in the dialog activates OK, which applies the changes and closes
		// the dialog.
		this.getRootPane().setDefaultButton(this.okButton);
	}

	/**
	 * Load the current settings into the dialog and show it.
	 */
	public final void showOptions()
	{
		// prepare must come first so that the dialog is sized, positioned and loaded before it
		// becomes visible.
		this.prepare();
		super.showPositioned(1);
	}

	/**
	 * Add specified page to options dialog navigation list. Position all added pages
	 * vertically beginning at the top of navigation box so that it appears in page
	 * order.
	 * <p>
	 * @param name     Name of a page of the Options panel that is displayed next to
	 *                 copy of specified icon on page dialog box.
	 * @param icon     Picture of option panel page to be added. This image will be next
	 *                 to page list text label.
	 * @param controls User interface controls to display on this panel.
	 */
	public final void addPage(final String name, final Icon icon, final JPanel controls)
	{
		// Enclose transparent page border around specified controls to be displayed.
		JPanel page = new JPanel();
		// Placing the controls at the north of a BorderLayout keeps them at their natural height
		// at the top, instead of stretching them to fill the page.
		page.setLayout(new BorderLayout());
		page.setBorder(BorderFactory.createEmptyBorder(1, 3, 2, 3));
		page.add(controls, BorderLayout.NORTH);

		// Add user interface controls specified along with navigation label
		// and page icon specified to the list of pages shown on this options panel.
		JScrollPane view = new JScrollPane();
		// The scroll pane lets a page that is taller than the fixed page area scroll instead of
		// being cut off.
		view.setViewportView(page);
		ToggleOptionLabel label = new ToggleOptionLabel(name, icon, view, (byte) 0);
		// The mouse forwarder is constructed with this dialog. pageLabelEntered, pageLabelExited
		// and pageLabelClicked below hold the hover and selection behaviour.
		label.addMouseListener(new MouseForwarder(this));
		// The count is taken before this page's view is added. For example, adding pages A then B:
		// A sees 0 and becomes the selected, titled page, while B sees 1 and starts unselected.
		if (this.pageCards.getComponentCount() == 0)
		{
			// The first page added is shown as the selected page.
			this.titleLabel.setText(label.getText());
			this.titleIcon.setIcon(label.getIcon());
			label.setSelected(true);
		}
		else
		{
			label.setSelected(false);
		}
		// The label and its view are added in the same call, so the nth label in pageList always
		// corresponds to the nth card in pageCards.
		this.pageList.add(label, ToggleOptionLabel.createConstraints());
		this.pageCards.add(view, "");
	}

	/**
	 * Build appearance page for current settings panel. Appearance page contains theme,
	 * look and feel, font and colour settings.
	 * <p>
	 * @return Appearance page with theme, look and feel, font and colour settings controls.
	 */
	public JPanel buildAppearancePage()
	{
		// With gridx 0 and the default relative gridy, each section added goes into a new row
		// below the previous one. Horizontal fill with a non-zero weight stretches every section
		// to the full width, and the insets add 5 pixels above and below.
		JPanel controls = new JPanel();
		controls.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		// One constraints object can be reused because GridBagLayout copies the constraints when a
		// component is added. A Swing component has only one parent, so calling this method twice
		// moves the sections into the newer panel.
		controls.add(this.themeSection, gridBagConstraints);
		controls.add(this.lookAndFeelSection, gridBagConstraints);
		controls.add(this.fontSection, gridBagConstraints);
		controls.add(this.coloursSection, gridBagConstraints);
		return controls;
	}

	public JPanel buildGeneralPage()
	{
		JPanel controls = new JPanel();
		controls.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		// This uses the same stacking constraints as the appearance page, with the defaults
		// section placed above the messages section.
		controls.add(this.defaultsSection, gridBagConstraints);
		controls.add(this.messagesSection, gridBagConstraints);
		return controls;
	}

	/**
	 * @return the defaultsSection
	 */
	public final JPanel getDefaultsSection()
	{
		// This returns the panel that initComponents created, not a copy.
		return defaultsSection;
	}

	/**
	 * @return the messagesSection
	 */
	public final JPanel getMessagesSection()
	{
		return messagesSection;
	}

	/**
	 * @return the coloursBody
	 */
	public final JPanel getColoursBody()
	{
		// The returned panel is the ten-row colour grid, so anything added to it is subject to
		// that grid's row count.
		return coloursBody;
	}

	/**
	 * Show the chosen theme's settings. Unless the theme is custom, its settings are
	 * loaded under a temporary prefix and shown; the editing controls are only enabled
	 * for the custom theme.
	 */
	void themeChanged(final ActionEvent event)
	{
		// Only react once a look and feel is selected.
		if (this.lookAndFeelCombo.getSelectedItem() != null)
		{
			// For any theme other than "Custom", the theme is applied to the settings under the
			// "temp." prefix, and the controls are filled from those temp keys, not from the live
			// ones.
			if (!this.themeCombo.getSelectedItem().equals("Custom"))
			{
				final Settings settings = getApp().getSettings();
				settings.applyTheme((String) this.themeCombo.getSelectedItem(), "temp.", 1);
				// The look-and-feel selection is changed only when the theme's value differs from
				// the current one, so an unchanged value is not selected again.
				if (!this.lookAndFeelCombo.getSelectedItem().equals(
						settings.getString("temp.appearenceLookAndFeel")))
				{
					this.lookAndFeelCombo.setSelectedValue(settings.getString("temp.appearenceLookAndFeel"));
				}
				// The font and colour controls are always overwritten from the temp keys, so any
				// custom edits shown in them are replaced by the theme's values.
				this.fontNameCombo.setSelectedValue(settings.getString("temp.fontName"));
				this.fontSizeCombo.setSelectedValue(settings.getString("temp.fontSize"));
				this.formBackgroundSwatch.setBackground(settings.getColor("temp.colorFormBackground"));
				this.titleTextSwatch.setBackground(settings.getColor("temp.colorTitleText"));
				this.titleBackgroundSwatch.setBackground(settings.getColor("temp.colorTitleBackground"));
				this.sectionHeaderTextSwatch.setBackground(settings.getColor(
						"temp.colorSectionHeaderText"));
				this.textSwatch.setBackground(settings.getColor("temp.colorText"));
				this.highlightedTextSwatch.setBackground(settings.getColor(
						"temp.colorHighlightedText"));
				this.textFieldBackgroundSwatch.setBackground(settings.getColor(
						"temp.colorTextFieldBackground"));
				this.editableFieldSwatch.setBackground(settings.getColor(
						"temp.colorEditableTextFieldBackground"));
				this.menuBackgroundSwatch.setBackground(settings.getColor(
						"temp.colorMenuBackground"));
				this.tabPaneSwatch.setBackground(settings.getColor(
						"temp.colorTabPaneBackground"));
			}
			// For example, choosing "Windows XP" fills the controls from that theme and disables
			// them, while choosing "Custom" leaves the current values in place and enables
			// editing.
			this.setEditingEnabled(this.themeCombo.getSelectedItem().equals("Custom"));
			// Any theme selection, including picking "Custom", marks the dialog modified and sets
			// settingsChanged, so apply will push the settings to the application.
			this.setModified(true);
			this.settingsChanged = true;
		}
	}

	void appearanceChanged(final ActionEvent event)
	{
		// This marks the dialog as having unapplied changes that apply must pass to the
		// application through applySettings.
		this.setModified(true);
		this.settingsChanged = true;
	}

	void chooseFormBackgroundColour(final ActionEvent event)
	{
		// Each colour handler passes its own swatch to chooseColour. The swatch passed is the one
		// whose key storeSettings will save.
		this.chooseColour(this.formBackgroundSwatch);
	}

	void chooseTitleTextColour(final ActionEvent event)
	{
		this.chooseColour(this.titleTextSwatch);
	}

	void chooseTitleBackgroundColour(final ActionEvent event)
	{
		this.chooseColour(this.titleBackgroundSwatch);
	}

	void chooseSectionHeaderTextColour(final ActionEvent event)
	{
		this.chooseColour(this.sectionHeaderTextSwatch);
	}

	void chooseTextColour(final ActionEvent event)
	{
		this.chooseColour(this.textSwatch);
	}

	void chooseHighlightedTextColour(final ActionEvent event)
	{
		this.chooseColour(this.highlightedTextSwatch);
	}

	void chooseMenuBackgroundColour(final ActionEvent event)
	{
		this.chooseColour(this.menuBackgroundSwatch);
	}

	void chooseTextFieldBackgroundColour(final ActionEvent event)
	{
		this.chooseColour(this.textFieldBackgroundSwatch);
	}

	void chooseEditableFieldColour(final ActionEvent event)
	{
		this.chooseColour(this.editableFieldSwatch);
	}

	void chooseTabPaneColour(final ActionEvent event)
	{
		this.chooseColour(this.tabPaneSwatch);
	}

	/**
	 * After confirmation, reset all settings to defaults and apply them.
	 */
	void restoreDefaults(final ActionEvent event)
	{
		// The settings are reset only when showConfirmation returns 0. Any other result leaves
		// both the settings and the dialog unchanged.
		if (getApp().showConfirmation(this,
				"Resetting options to defaults will loose any settings you have made.\n\nAre you sure you wish to proceed?",
				"Options", 0) == 0)
		{
			// reset is called on the application's live Settings object, the same one apply later
			// saves.
			getApp().getSettings().reset();
			if (!getApp().getSettings().isSystemWritable())
			{
				// When the system folder is not writable, the system settings are read again after
				// the reset, so the dialog shows those rather than bare defaults.
				getApp().getSettings().loadSystemSettings();
			}
			// applyColors reloads the theme combo and the three message check boxes from the reset
			// settings.
			this.applyColors(getApp().getSettings());
			this.setModified(true);
			this.settingsChanged = true;
			// Both flags are set so that apply runs its full path at once. The reset takes effect
			// without pressing OK or Apply, and apply writes the current control values through
			// storeSettings before saving.
			this.apply();
		}
	}

	void messageOptionChanged(final ActionEvent event)
	{
		// Only modified is set here, not settingsChanged. A message-only edit is therefore saved
		// and handed over through setSettings, but applySettings is not called for it.
		this.setModified(true);
	}

	void closeRequested(final WindowEvent event)
	{
		// A close request takes the same path as Escape and Cancel: the dialog closes without
		// storing or applying edits.
		this.onEscape();
	}

	void okPressed(final ActionEvent event)
	{
		// The dialog closes only when apply returns true. apply returns true on every path, so OK
		// always closes after applying.
		if (this.apply())
		{
			this.close();
		}
	}

	void cancelPressed(final ActionEvent event)
	{
		this.onEscape();
	}

	void applyPressed(final ActionEvent event)
	{
		// Apply saves and pushes the edits but leaves the dialog open, with the Apply button
		// disabled afterwards.
		this.apply();
	}

	/**
	 * Highlight an unselected page label while the mouse is over it.
	 */
	void pageLabelEntered(final MouseEvent event)
	{
		final JLabel source = (JLabel) event.getSource();
		// Only a label whose background is white gets the hover highlight. A label with any other
		// background is left untouched.
		if (source.getBackground().equals(new Color(255, 255, 255)))
		{
			source.setBackground(new Color(224, 232, 246));
			// The 1-pixel matte border is the same width as the white one that pageLabelExited
			// restores, so hovering does not change the label's size or shift the layout.
			source.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(152, 180, 226)));
		}
	}

	/**
	 * Remove the hover highlight from a page label.
	 */
	void pageLabelExited(final MouseEvent event)
	{
		final JLabel source = (JLabel) event.getSource();
		// Only a label still showing the hover colour is restored. A label whose background was
		// changed in the meantime keeps its new colour.
		if (source.getBackground().equals(new Color(224, 232, 246)))
		{
			source.setBackground(new Color(255, 255, 255));
			// A white border on a white background makes the border invisible while keeping the
			// label's 1-pixel inset unchanged.
			source.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(255, 255, 255)));
		}
	}

	void pageLabelClicked(final MouseEvent event)
	{
		// Only a single left click selects a page. Other buttons and the second click of a double
		// click (click count 2) are ignored, while the first click of a double click still arrives
		// with a count of 1.
		if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1)
		{
			this.selectPage((ToggleOptionLabel) event.getSource());
		}
	}

}
