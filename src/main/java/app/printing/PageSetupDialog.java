/*
 * Builds a dialog for a print page setup: paper size, unit, orientation, width, height and four
 * margins, each in its own labelled cell. The dialog holds a PageSetup model shared with the
 * package listeners, which react to the combo boxes, the orientation buttons, OK and Cancel.
 * refresh(FopPrinter) loads the printer's setup, fills every field converted into the selected
 * unit and shows the dialog; updateFields reloads only size and orientation after a listener edits
 * the model. The initialized flag is cleared while fields are being loaded so that listener events
 * raised then are ignored.
 */
package app.printing;

import app.options.Settings;
import app.ui.BaseDialog;
import app.ui.BaseWindow;
import app.ui.HistoryEntry;
import app.ui.Session;
import app.ui.StatusEvent;
import app.widgets.FixedSizeButton;
import app.widgets.OptionComboPanel;
import app.widgets.ValidatedTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Éditeur des attributs de mise en page d'impression : format papier, unité, orientation et marges.
 */
@SuppressWarnings("serial")
public final class PageSetupDialog extends BaseDialog {
  /**
   * The setup being edited. updateFields and refresh(FopPrinter) replace it, and the listener
   * classes read and write it directly while the dialog is open.
   */
  PageSetup model;
  /**
   * Gate for the listeners: false while updateFields and refresh load values, true once the fields
   * agree with the model; before the first refresh it stays false, so no listener touches the
   * still-null model.
   */
  boolean initialized;
  /**
   * The dimension and margin fields are package-visible because OkListener and UnitListener read
   * and write them directly.
   */
  ValidatedTextField height = new ValidatedTextField();
  ValidatedTextField width = new ValidatedTextField();
  ValidatedTextField topMargin = new ValidatedTextField();
  ValidatedTextField bottomMargin = new ValidatedTextField();
  ValidatedTextField leftMargin = new ValidatedTextField();
  ValidatedTextField rightMargin = new ValidatedTextField();
  /**
   * Its selected index is stored in the model by PaperSizeListener and read back by updateFields
   * and refresh.
   */
  OptionComboPanel paperSize = new OptionComboPanel();
  /**
   * The selected index is the target unit of every conversion in this class and in UnitListener.
   */
  OptionComboPanel unit = new OptionComboPanel();
  /**
   * Package-visible because both orientation listeners test it to choose orientation 0 or 1.
   */
  JRadioButton portraitButton = new JRadioButton();
  /**
   * Private because no listener reads it; the portrait button's state alone decides the
   * orientation.
   */
  private JRadioButton landscapeButton = new JRadioButton();
  private ButtonGroup orientationGroup = new ButtonGroup();
  private JPanel contentPanel = new JPanel();
  private JLabel topLabel = new JLabel();
  private JPanel paperPanel = new JPanel();
  private JPanel typePanel = new JPanel();
  private JLabel typeLabel = new JLabel();
  private JPanel unitPanel = new JPanel();
  private JLabel unitLabel = new JLabel();
  private JPanel widthPanel = new JPanel();
  private JLabel widthLabel = new JLabel();
  private JPanel orientationPanel = new JPanel();
  private JLabel orientationLabel = new JLabel();
  private JPanel heightPanel = new JPanel();
  private JLabel heightLabel = new JLabel();
  private JPanel landscapePanel = new JPanel();
  private JLabel landscapeLabel = new JLabel();
  private JPanel marginPanel = new JPanel();
  private JPanel topPanel = new JPanel();
  private JPanel leftPanel = new JPanel();
  private JLabel leftLabel = new JLabel();
  private JPanel bottomPanel = new JPanel();
  private JLabel bottomLabel = new JLabel();
  private JPanel rightPanel = new JPanel();
  private JLabel rightLabel = new JLabel();
  private JPanel buttonPanel = new JPanel();
  private FixedSizeButton okButton = new FixedSizeButton();
  private FixedSizeButton cancelButton = new FixedSizeButton();
  
  /**
   * Builds the layout and wires the listeners but loads no values; the model stays null until
   * refresh(FopPrinter) runs.
   */
  public PageSetupDialog(BaseWindow window, Session session){
    super(window, session);
    // Closing through the window frame is routed to WindowCloseListener, which calls close just as
    // Cancel and Escape do.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setTitle("Page Setup");
    setResizable(false);
    addWindowListener(new WindowCloseListener(this));
    // Empty border of 3 pixels on the top and sides and none at the bottom, with 2 pixels between
    // the paper and margin panels.
    contentPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 0, 3));
    contentPanel.setLayout(new BorderLayout(0, 2));
    paperPanel.setBorder(BorderFactory.createTitledBorder("Paper Size:"));
    // Three rows of two cells (type and unit, width and portrait, height and landscape), filled in
    // the add order below.
    paperPanel.setLayout(new GridLayout(3, 2, 5, 3));
    typePanel.setLayout(new BorderLayout());
    typeLabel.setText("Type:");
    // Setting all three sizes keeps each label column 65 pixels wide and 14 high, so the fields
    // line up.
    typeLabel.setMaximumSize(new Dimension(65, 14));
    typeLabel.setMinimumSize(new Dimension(65, 14));
    typeLabel.setPreferredSize(new Dimension(65, 14));
    typePanel.add(typeLabel, BorderLayout.WEST);
    try{
      // setActionListener declares TooManyListenersException; here it is only printed, and the
      // dialog is built on without that listener.
      paperSize.setActionListener(new PaperSizeListener(this));
    }
    catch(TooManyListenersException e){
      e.printStackTrace();
    }
    typePanel.add(paperSize, BorderLayout.CENTER);
    paperPanel.add(typePanel);
    unitPanel.setLayout(new BorderLayout());
    unitLabel.setText("Unit:");
    unitLabel.setMaximumSize(new Dimension(65, 14));
    unitLabel.setMinimumSize(new Dimension(65, 14));
    unitLabel.setPreferredSize(new Dimension(65, 14));
    unitPanel.add(unitLabel, BorderLayout.WEST);
    try{
      unit.setActionListener(new UnitListener(this));
    }
    catch(TooManyListenersException e){
      e.printStackTrace();
    }
    unitPanel.add(unit, BorderLayout.CENTER);
    paperPanel.add(unitPanel);
    widthPanel.setLayout(new BorderLayout());
    widthLabel.setText("Width:");
    widthLabel.setMaximumSize(new Dimension(65, 14));
    widthLabel.setMinimumSize(new Dimension(65, 14));
    widthLabel.setPreferredSize(new Dimension(65, 14));
    widthPanel.add(widthLabel, BorderLayout.WEST);
    // The pattern has up to three digits, a literal dot and up to two decimals, such as 297.00;
    // OkListener checks it through matchesPattern.
    width.setPattern("[0-9]{0,3}\\.[0-9]{0,2}");
    widthPanel.add(width, BorderLayout.CENTER);
    paperPanel.add(widthPanel);
    orientationPanel.setLayout(new BorderLayout());
    orientationLabel.setText("Orientation:");
    orientationLabel.setMaximumSize(new Dimension(65, 14));
    orientationLabel.setMinimumSize(new Dimension(65, 14));
    orientationLabel.setPreferredSize(new Dimension(65, 14));
    orientationPanel.add(orientationLabel, BorderLayout.WEST);
    orientationGroup.add(portraitButton);
    portraitButton.setText("Portrait");
    portraitButton.setToolTipText("Select page orientation.");
    portraitButton.setFocusPainted(false);
    portraitButton.addActionListener(new PortraitListener(this));
    orientationPanel.add(portraitButton, BorderLayout.CENTER);
    paperPanel.add(orientationPanel);
    heightPanel.setLayout(new BorderLayout());
    heightLabel.setText("Height:");
    heightLabel.setMaximumSize(new Dimension(65, 14));
    heightLabel.setMinimumSize(new Dimension(65, 14));
    heightLabel.setPreferredSize(new Dimension(65, 14));
    heightPanel.add(heightLabel, BorderLayout.WEST);
    height.setPattern("[0-9]{0,3}\\.[0-9]{0,2}");
    heightPanel.add(height, BorderLayout.CENTER);
    paperPanel.add(heightPanel);
    landscapePanel.setLayout(new BorderLayout());
    // The landscape label has no text; it only holds the 65-pixel column so that the Landscape
    // button lines up under Portrait.
    landscapeLabel.setMaximumSize(new Dimension(65, 14));
    landscapeLabel.setMinimumSize(new Dimension(65, 14));
    landscapeLabel.setPreferredSize(new Dimension(65, 14));
    landscapePanel.add(landscapeLabel, BorderLayout.WEST);
    orientationGroup.add(landscapeButton);
    landscapeButton.setText("Landscape");
    landscapeButton.setToolTipText("Select page orientation.");
    landscapeButton.setFocusPainted(false);
    landscapeButton.addActionListener(new LandscapeListener(this));
    landscapePanel.add(landscapeButton, BorderLayout.CENTER);
    paperPanel.add(landscapePanel);
    contentPanel.add(paperPanel, BorderLayout.CENTER);
    marginPanel.setBorder(BorderFactory.createTitledBorder("Margins:"));
    // Two rows of two cells: top and left, then bottom and right.
    marginPanel.setLayout(new GridLayout(2, 2, 5, 3));
    topPanel.setLayout(new BorderLayout());
    topLabel.setText("Top:");
    topLabel.setMaximumSize(new Dimension(65, 14));
    topLabel.setMinimumSize(new Dimension(65, 14));
    topLabel.setPreferredSize(new Dimension(65, 14));
    topPanel.add(topLabel, BorderLayout.WEST);
    // Margins allow two integer digits instead of three, such as 25.40.
    topMargin.setPattern("[0-9]{0,2}\\.[0-9]{0,2}");
    topPanel.add(topMargin, BorderLayout.CENTER);
    marginPanel.add(topPanel);
    leftPanel.setLayout(new BorderLayout());
    leftLabel.setText("Left:");
    leftLabel.setMaximumSize(new Dimension(65, 14));
    leftLabel.setMinimumSize(new Dimension(65, 14));
    leftLabel.setPreferredSize(new Dimension(65, 14));
    leftPanel.add(leftLabel, BorderLayout.WEST);
    leftMargin.setPattern("[0-9]{0,2}\\.[0-9]{0,2}");
    leftPanel.add(leftMargin, BorderLayout.CENTER);
    marginPanel.add(leftPanel);
    bottomPanel.setLayout(new BorderLayout());
    bottomLabel.setText("Bottom:");
    bottomLabel.setMaximumSize(new Dimension(65, 14));
    bottomLabel.setMinimumSize(new Dimension(65, 14));
    bottomLabel.setPreferredSize(new Dimension(65, 14));
    bottomPanel.add(bottomLabel, BorderLayout.WEST);
    bottomMargin.setPattern("[0-9]{0,2}\\.[0-9]{0,2}");
    bottomPanel.add(bottomMargin, BorderLayout.CENTER);
    marginPanel.add(bottomPanel);
    rightPanel.setLayout(new BorderLayout());
    rightLabel.setText("Right:");
    rightLabel.setMaximumSize(new Dimension(65, 14));
    rightLabel.setMinimumSize(new Dimension(65, 14));
    rightLabel.setPreferredSize(new Dimension(65, 14));
    rightPanel.add(rightLabel, BorderLayout.WEST);
    rightMargin.setPattern("[0-9]{0,2}\\.[0-9]{0,2}");
    rightPanel.add(rightMargin, BorderLayout.CENTER);
    marginPanel.add(rightPanel);
    contentPanel.add(marginPanel, BorderLayout.SOUTH);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    // OK and Cancel are centred in a row under the content, 5 pixels apart.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 3));
    okButton.setMnemonic('o');
    okButton.setText("OK");
    // OK validates and saves; Cancel only closes.
    okButton.addActionListener(new OkListener(this));
    buttonPanel.add(okButton);
    cancelButton.setMnemonic('c');
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new CancelListener(this));
    buttonPanel.add(cancelButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // Sizes the dialog from its components' preferred sizes; setResizable(false) then keeps that
    // size.
    pack();
    applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());
    // The item order fixes the indices used elsewhere. Paper index 4 is Custom. Unit indices 0, 1
    // and 2 are mm, cm and inches; they are passed to convertUnits and stored with setUnit.
    paperSize.addItems(new String[] { "A4", "A5", "Letter", "Legal", "Custom" });
    unit.addItem("mm");
    unit.addItem("cm");
    unit.addItem("inches");
    paperSize.applyState(true);
    unit.applyState(true);
    // Unit 0 is selected before the first refresh, so that refresh converts each value from index
    // 0 to index 0.
    unit.setSelectedIndex(0);
  }
  
  /**
   * Reloads paper size, orientation, height and width from ps. Values are converted from the unit
   * index kept in getUnit() to the selected unit and rounded to two decimals.
   */
  void updateFields(PageSetup ps){
    // The caller's model is adopted; listeners pass the same object back, so edits stay in one
    // PageSetup. Margins are not touched here.
    model = ps;
    // Cleared before setSelectedIndex so that events raised while the combo box and buttons are
    // loaded are skipped by the listeners.
    initialized = false;
    paperSize.setSelectedIndex(ps.getPaperSize());
    portraitButton.setSelected(model.getOrientation() == 0);
    landscapeButton.setSelected(model.getOrientation() == 1);
    // For example, if the conversion yields 29.6999, the field shows the value rounded to two
    // decimals, 29.7.
    height.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getHeight(),
                                                                           ps.getUnit(),
                                                                           unit.getSelectedIndex()),
                                                 2));
    width.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getWidth(),
                                                                          ps.getUnit(),
                                                                          unit.getSelectedIndex()),
                                                2));
    // Only the "Custom" paper size lets the user edit the dimensions.
    height.setEnabled(paperSize.getSelectedIndex() == 4);
    width.setEnabled(paperSize.getSelectedIndex() == 4);
    // Restored once the visible fields match the model, before the in-place conversion that
    // follows.
    initialized = true;
    // This converts the model's raw height and width in place, not the rounded field values.
    // getUnit() still names the old unit until the caller calls setUnit; PaperSizeListener
    // and UnitListener both do so right after.
    model.setHeight(HistoryEntry.convertUnits(model.getHeight(),
                                              model.getUnit(),
                                              unit.getSelectedIndex()));
    model.setWidth(HistoryEntry.convertUnits(model.getWidth(),
                                             model.getUnit(),
                                             unit.getSelectedIndex()));
  }

  /**
   * Copies the typed width and height into the model unconverted, so the model holds them in the
   * selected unit; both orientation listeners and UnitListener call it before reloading the
   * fields.
   */
  void saveSize(){
    model.setHeight(height.getDoubleValue());
    model.setWidth(width.getDoubleValue());
  }
  
  /**
   * @see app.ui.BaseDialog#applyTheme(app.options.Settings)
   */
  @Override
  public final void applyTheme(Settings settings){
    // Do Nothing
  }
  
  /**
   * @see app.ui.BaseDialog#applyColors(app.options.Settings)
   */
  @Override
  public final void applyColors(Settings settings){
    // Do Nothing
  }

  /**
   * @see app.ui.BaseDialog#applySettings(app.ui.StatusEvent)
   */
  @Override
  public final void applySettings(StatusEvent evt){
    // Do Nothing
  }

  /**
   * @see app.ui.BaseDialog#onActiveChanged(boolean)
   */
  @Override
  public final void onActiveChanged(boolean active){
    // Do Nothing
  }

  /**
   * @see app.ui.BaseDialog#refresh()
   */
  @Override
  public final void refresh(){
    // Do Nothing
  }

  /**
   * Escape closes the dialog just as Cancel does, without running the OK checks.
   */
  @Override
  public final void onEscape(){
    close();
  }
  
  /**
   * Loads the printer's current setup into all six fields, converted to the selected unit, then
   * shows the dialog positioned and focuses the paper size list. The model becomes the object
   * returned by getPrintParams, so later edits write into it.
   */
  public final void refresh(FopPrinter context){
    PageSetup ps = context.getPrintParams();
    model = ps;
    // Cleared before the combo box is set so its action events do not rewrite the model while it
    // is being loaded.
    initialized = false;
    paperSize.setSelectedIndex(ps.getPaperSize());
    // The height field is empty only before any value has been set, that is, on the first opening.
    // In that case all six values are converted from unit index 0, ignoring getUnit().
    if(height.getText().contentEquals("")){
      // Fields still empty: the stored values are converted from the first unit.
      portraitButton.setSelected(model.getOrientation()==0);
      landscapeButton.setSelected(model.getOrientation()==1);
      // Each of the six values goes through the same convert-and-round step, so a stored margin of
      // 12.3456 is shown with at most two decimals.
      height.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getHeight(), 0, unit.getSelectedIndex()), 2));
      width.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getWidth(), 0, unit.getSelectedIndex()), 2));
      topMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginTop(), 0, unit.getSelectedIndex()), 2));
      bottomMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginBottom(), 0, unit.getSelectedIndex()), 2));
      leftMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginLeft(), 0, unit.getSelectedIndex()), 2));
      rightMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginRight(), 0, unit.getSelectedIndex()), 2));
    }
    else{
      // Later openings convert from the unit that the model says its numbers are in, which
      // OkListener and the unit and paper listeners keep up to date.
      portraitButton.setSelected(model.getOrientation()==0);
      landscapeButton.setSelected(model.getOrientation()==1);
      height.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getHeight(),
                                                                            ps.getUnit(),
                                                                            unit.getSelectedIndex()),2));
      width.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getWidth(),
                                                                           ps.getUnit(),
                                                                           unit.getSelectedIndex()),2));
      topMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginTop(),
                                                                                ps.getUnit(),
                                                                                unit.getSelectedIndex()),2));
      bottomMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginBottom(),
                                                                                   ps.getUnit(),
                                                                                   unit.getSelectedIndex()),
                                                         2));
      leftMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginLeft(),
                                                                                 ps.getUnit(),
                                                                                 unit.getSelectedIndex()),
                                                       2));
      rightMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(ps.getMarginRight(),
                                                                                  ps.getUnit(),
                                                                                  unit.getSelectedIndex()),
                                                        2));
    }
    // Custom is the only paper index that unlocks both dimensions; the margins stay editable for
    // every size.
    width.setEnabled(paperSize.getSelectedIndex() == 4);
    height.setEnabled(paperSize.getSelectedIndex() == 4);
    // Set before showPositioned so that listeners act on the user's first change once the dialog
    // is visible.
    initialized = true;
    super.showPositioned(1);
    paperSize.grabFocus();
  }
}
