/*
 * Builds and runs a unit-conversion window with a class combo, from-unit and to-unit lists, a
 * value field with a Convert button, a result label and a Close button. The constructor lays out
 * the widgets and wires package-local listeners that read this frame's package-private fields. It
 * then loads units from conversions.xml in data/system/system.vit into `units`. Choosing a class
 * filters those units through showUnits into `displayedUnits`, whose order matches fromList.
 * Selecting a from-unit fills toList with that unit's converters in stored order, so convert() can
 * use both list indexes directly. canClose records the window state and bounds before the frame
 * closes.
 */
package app.table;

import app.crypto.XmlDocument;
import app.options.Settings;
import app.ui.AbstractFormFrame;
import app.ui.BaseWindow;
import app.ui.Session;
import app.ui.StatusEvent;
import app.widgets.FixedSizeButton;
import app.widgets.OptionComboPanel;
import app.widgets.OptionListPanel;
import app.widgets.ValidatedTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConversionFrame extends AbstractFormFrame {

    /**
     * Every unit read by loadConversions, across all classes and in document order; the class
     * listener filters from this list and never changes it.
     */
    ArrayList units;
    /**
     * The list last given to showUnits, held by reference; position i here is item i of fromList,
     * so any fromList index must be looked up here rather than in `units`.
     */
    ArrayList displayedUnits;
    private JLabel classLabel;
    private JLabel resultLabel;
    private JLabel resultValue;
    private JLabel fromLabel;
    private JLabel toLabel;
    private JLabel valueLabel;
    private JPanel buttonPanel;
    private JPanel classPanel;
    private JPanel bottomPanel;
    private JPanel mainPanel;
    private JPanel resultPanel;
    private JPanel unitsPanel;
    private JPanel fromPanel;
    private JPanel toPanel;
    private JPanel valuePanel;
    private JScrollPane fromScroll;
    private JScrollPane toScroll;
    private FixedSizeButton closeButton;
    private FixedSizeButton convertButton;
    /**
     * These four widgets are package-private because the listener classes in this package read
     * them and set their selections.
     */
    OptionComboPanel classCombo;
    OptionListPanel fromList;
    OptionListPanel toList;
    ValidatedTextField valueField;

    public ConversionFrame(BaseWindow window, Session session) {
        super(window, session);
        mainPanel = new JPanel();
        classPanel = new JPanel();
        classLabel = new JLabel();
        classCombo = new OptionComboPanel();
        unitsPanel = new JPanel();
        fromPanel = new JPanel();
        fromLabel = new JLabel();
        fromScroll = new JScrollPane();
        fromList = new OptionListPanel();
        toPanel = new JPanel();
        toLabel = new JLabel();
        toScroll = new JScrollPane();
        toList = new OptionListPanel();
        bottomPanel = new JPanel();
        valuePanel = new JPanel();
        valueLabel = new JLabel();
        valueField = new ValidatedTextField();
        convertButton = new FixedSizeButton();
        resultPanel = new JPanel();
        resultLabel = new JLabel();
        resultValue = new JLabel();
        buttonPanel = new JPanel();
        closeButton = new FixedSizeButton();
        //Frame
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Conversion Tool");
        this.setIconImage(window.loadImageIcon("data/system/system.vit", "convert-32.png").getImage());
        this.addWindowListener(new WindowCloseListener(this));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        mainPanel.setLayout(new BorderLayout(0, 3));
        classPanel.setLayout(new BorderLayout(3, 0));
        classLabel.setText("Conversion Class:");
        classPanel.add(classLabel, BorderLayout.WEST);
        classCombo.setToolTipText("Choose conversion type.");
        classCombo.setState(true);
        // If setActionListener throws TooManyListenersException, the trace is printed and
        // construction goes on, leaving the combo without this filter listener.
        try {
            classCombo.setActionListener(new ConversionClassListener(this));
        }
        catch (java.util.TooManyListenersException ex) {
            ex.printStackTrace();
        }
        classPanel.add(classCombo, BorderLayout.CENTER);
        mainPanel.add(classPanel, BorderLayout.NORTH);
        // Preferred size for the two side-by-side lists, which the 1x2 grid splits into equal
        // halves with a 3-pixel gap.
        unitsPanel.setPreferredSize(new Dimension(350, 200));
        unitsPanel.setLayout(new GridLayout(1, 2, 3, 0));
        fromPanel.setLayout(new BorderLayout(3, 0));
        fromLabel.setText("Unit to convert from:");
        fromPanel.add(fromLabel, BorderLayout.NORTH);
        fromList.setToolTipText("Select unit to convert from.");
        try {
            fromList.setListSelectionListener(new FromUnitListener(this));
        }
        catch (java.util.TooManyListenersException ex) {
            ex.printStackTrace();
        }
        fromScroll.setViewportView(fromList);
        fromPanel.add(fromScroll, BorderLayout.CENTER);
        unitsPanel.add(fromPanel);
        toPanel.setLayout(new BorderLayout(3, 0));
        toLabel.setText("Unit to convert to:");
        toPanel.add(toLabel, BorderLayout.NORTH);
        toList.setToolTipText("Select unit to convert to.");
        try {
            toList.setListSelectionListener(new ToUnitListener(this));
        }
        catch (java.util.TooManyListenersException ex) {
            ex.printStackTrace();
        }
        toScroll.setViewportView(toList);
        toPanel.add(toScroll, BorderLayout.CENTER);
        unitsPanel.add(toPanel);
        mainPanel.add(unitsPanel, BorderLayout.CENTER);
        bottomPanel.setLayout(new GridLayout(2, 1));
        valuePanel.setLayout(new BorderLayout(3, 0));
        valueLabel.setText("Value to Convert:");
        valueLabel.setMaximumSize(new Dimension(86, 14));
        valueLabel.setMinimumSize(new Dimension(86, 14));
        valueLabel.setPreferredSize(new Dimension(86, 14));
        valuePanel.add(valueLabel, BorderLayout.WEST);
        valueField.setToolTipText("Enter value to convert.");
        // Typed characters other than digits, '.', backspace and delete are consumed before
        // reaching the field.
        valueField.addKeyListener(new ValueKeyFilter(this));
        valuePanel.add(valueField, BorderLayout.CENTER);
        convertButton.setMnemonic('o');
        convertButton.setText("Convert");
        convertButton.setToolTipText("Perform conversion.");
        convertButton.setDefaultCapable(false);
        convertButton.setMargin(new Insets(2, 8, 2, 8));
        convertButton.addActionListener(new ConvertActionListener(this));
        valuePanel.add(convertButton, BorderLayout.EAST);
        bottomPanel.add(valuePanel);
        resultPanel.setLayout(new BorderLayout(3, 0));
        resultLabel.setText("Result:");
        resultLabel.setMaximumSize(new Dimension(86, 14));
        resultLabel.setMinimumSize(new Dimension(86, 14));
        resultLabel.setPreferredSize(new Dimension(86, 14));
        resultPanel.add(resultLabel, BorderLayout.WEST);
        resultValue.setFont(new Font("Tahoma", Font.PLAIN, 14));
        resultValue.setToolTipText("Conversion result.");
        resultPanel.add(resultValue, BorderLayout.CENTER);
        bottomPanel.add(resultPanel);
        mainPanel.add(bottomPanel, BorderLayout.SOUTH);
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        closeButton.setMnemonic('c');
        closeButton.setText("Close");
        closeButton.setDefaultCapable(false);
        closeButton.addActionListener(new CloseActionListener(this));
        buttonPanel.add(closeButton);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.pack();
        //Initialise
        this.apply(window.canClose(), window.getStatus(), window.getSettings());
        // `units` must exist before loadConversions, which clears it and then appends to it.
        units = new ArrayList();
        // Gives displayedUnits an empty list before any list selection can fire, so
        // FromUnitListener and convert() never find it null.
        showUnits(new ArrayList());
        loadConversions();
        // loadConversions has already added one entry per class, so "All" is added after them;
        // ConversionClassListener treats that exact text as showing every loaded unit.
        classCombo.addItem("All");
        classCombo.setSelectedValue("All");
        // Selecting the first from-unit lets FromUnitListener fill toList with that unit's
        // converters and select the first of them.
        fromList.setSelectedIndex(0);
        this.setLocation(window.centredPoint(session, this.getWidth(), this.getHeight()));
        // Making Convert the default button means Enter in the value field runs the conversion.
        this.getRootPane().setDefaultButton(convertButton);
        valueField.grabFocus();
    }

    @Override
    public final BaseWindow getApp() {
        return super.getApp();
    }

    /**
     * Builds the names in the same order as the given units, so list index i names units.get(i),
     * then keeps the given list itself as displayedUnits for later index lookups.
     */
    void showUnits(ArrayList units) {
        ArrayList names = new ArrayList();
        ConversionUnit unit;
        for (int i = 0; i < units.size(); i++) {
            unit = (ConversionUnit) units.get(i);
            names.add(unit.getName());
        }
        fromList.setItems(names.toArray());
        displayedUnits = units;
    }

    /**
     * Theme, colours, status settings, activation changes and refresh have no effect on this
     * frame, so these overrides are empty.
     */
    @Override
    public final void applyTheme(Settings settings) {
    }

    @Override
    public final void applyColors(Settings settings) {
    }

    @Override
    public final void applySettings(StatusEvent status) {
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void refresh() {
    }

    /**
     * Stores the extended state and top-left corner every time. Width and height are stored only
     * when the state is NORMAL, so a maximized size never replaces the remembered normal size. The
     * method always returns true, so closing always goes ahead.
     */
    @Override
    public final boolean canClose(boolean save) {
        getApp().getWindowPositions().setInt("conversionWindowState", this.getExtendedState());
        // The bounds coordinates are doubles and are truncated to int before saving.
        getApp().getWindowPositions().setInt("conversionWindowTop", new Double(this.getBounds().getY()).intValue());
        getApp().getWindowPositions().setInt("conversionWindowLeft", new Double(this.getBounds().getX()).intValue());
        if (this.getExtendedState() == JFrame.NORMAL) {
            getApp().getWindowPositions().setInt("conversionWindowWidth", this.getWidth());
            getApp().getWindowPositions().setInt("conversionWindowHeight", this.getHeight());
        }
        return true;
    }

    /**
     * Expects a root holding class elements (name), each holding unit elements (name, symbol),
     * each holding converter elements (name, symbol, conversion). Each class name goes into the
     * combo, and each unit with its converters goes into `units` in document order. A missing file
     * leaves `units` empty. Any exception is logged and stops reading, so classes and units
     * already added stay loaded.
     */
    private void loadConversions() {
        // Clearing first means a repeat load starts fresh instead of appending duplicates.
        units.clear();
        XmlDocument doc = new XmlDocument(getApp());
        try {
            if (!doc.exists("data/system/system.vit", "conversions.xml")) {
                return;
            }
            //Load in file.
            doc.open("data/system/system.vit", "conversions.xml");
            NodeList classNodes = doc.getElements(doc.getRootElement(), "class");
            Node classNode;
            for (int i = 0; i < classNodes.getLength(); i++) {
                classNode = classNodes.item(i);
                String cls = doc.getString(classNode, "name");
                classCombo.addItem(cls);
                NodeList unitNodes = doc.getElements(classNode, "unit");
                for (int j = 0; j < unitNodes.getLength(); j++) {
                    Node unitNode = unitNodes.item(j);
                    // Every '3' and then every '2' in the text becomes the superscript character,
                    // so "m2" shows as "m²" and "cm3" as "cm³". The same applies to digits that
                    // are not exponents.
                    String name = doc.getString(unitNode, "name").replace("3", "\u00b3").replace("2", "\u00b2");
                    String symbol = doc.getString(unitNode, "symbol").replace("3", "\u00b3").replace("2", "\u00b2");
                    ConversionUnit unit = new ConversionUnit(name, cls, symbol);
                    NodeList converterNodes = doc.getElements(unitNode, "converter");
                    for (int k = 0; k < converterNodes.getLength(); k++) {
                        String converterName = doc.getString(converterNodes.item(k), "name").replace("3", "\u00b3").replace("2", "\u00b2");
                        String converterSymbol = doc.getString(converterNodes.item(k), "symbol").replace("3", "\u00b3").replace("2", "\u00b2");
                        // Multiplier from this unit to the converter's unit: convert() shows value
                        // × conversion.
                        double conversion = doc.getDouble(converterNodes.item(k), "conversion");
                        Converter converter = new Converter(converterName, converterSymbol, conversion);
                        unit.getConverters().add(converter);
                    }
                    units.add(unit);
                }
            }
        }
        catch (Exception e) {
            getApp().logError(1, this, this.getClass().getName(), e.getMessage(), "Error Reading Conversion Rates", e, false);
        }
    }

    /**
     * Repeats the empty-value and selection checks so it is also correct when called from
     * ToUnitListener. Text the key filter lets through but Double cannot parse, such as "1.2.3" or
     * ".", throws NumberFormatException, which the catch reports as a conversion error. For
     * example, value 2 with factor 100 from symbol "m" to "cm" shows "2.0 m  =  " followed by
     * formatDecimal(200.0, 7) and " cm"; the input double prints with Java's default form, so 2
     * appears as "2.0".
     */
    final void convert() {
        if (valueField.getText().equals("")) {
            getApp().logError(1, this, this.getClass().getName(), "Please enter a value to convert", "Nothing Entered", true);
            return;
        }
        if (fromList.getSelectedIndex() < 0 || toList.getSelectedIndex() < 0) {
            getApp().logError(1, this, this.getClass().getName(), "Please select units to convert.", "Nothing Selected", true);
            return;
        }
        try {
            // Looks up displayedUnits, not units, because fromList shows only the filtered class.
            ConversionUnit unit = (ConversionUnit) displayedUnits.get(this.fromList.getSelectedIndex());
            double value = new Double(this.valueField.getText());
            String fromUnit = unit.getSymbol();
            String toUnit;
            double factor;
            // The to-list index points into the from-unit's converters, because FromUnitListener
            // built the to-list in that same order.
            factor = ((Converter) unit.getConverters().get(this.toList.getSelectedIndex())).getFactor();
            toUnit = ((Converter) unit.getConverters().get(this.toList.getSelectedIndex())).getSymbol();
            resultValue.setText(value + " " + fromUnit + "  =  " + BaseWindow.formatDecimal((value * factor), 7) + " " + toUnit);
        }
        catch (Exception ex) {
            getApp().logError(1, this, this.getClass().getName(), "Error converting value.\n\n" + ex.getMessage(), "Conversion Error", true);
        }
    }

    @Override
    public final void close(boolean saveChanges) {
        super.close(saveChanges);
    }
}
