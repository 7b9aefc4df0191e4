/*
 * Tests QuantityCellEditor, the accessor's number reads, and RowCellEditor, using a JTable shown
 * in its own frame. Orders logs each isEqualCell call as new value, old value, row and column, and
 * the assertions read that log. table builds a StyledTableModel over the given rows in a packed,
 * visible frame, with the editor as the default for Object. close disposes that frame. The
 * application is started once for the class before any test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.junit.BeforeClass;
import org.junit.Test;

import app.options.Settings;
import app.table.AbstractReportPanel;
import app.table.AbstractTableAccessor;
import app.table.StyledTableModel;

public class CellEditorsTest {
    /**
     * Set once in start; the Orders and Report constructors read it, so they work only after start
     * has run.
     */
    static BaseWindow app;

    @BeforeClass
    public static void start() throws Exception {
        app = TestApp.start().getApp();
    }

    /** A caller's accessor: column 0 text, column 1 a quantity of at most 3 digits. */
    static class Orders extends AbstractTableAccessor {
        final List<List<Object>> commits = new ArrayList<>();
        Orders() { super(app, app.getWindow()); }
        /**
         * Logs the call and returns the result of add, which is true for an ArrayList.
         */
        public boolean isEqualCell(Object newValue, Object oldValue, int row, int column) { return commits.add(Arrays.asList(newValue, oldValue, row, column)); }
        /**
         * Column 1 reports 3 and the others -1.
         */
        public int getMinimum(int column) { return column == 1 ? 3 : -1; }
        /**
         * Returns the column index itself, so 1 for Qty.
         */
        public int getMaximum(int column) { return column; }
        public boolean canClose(boolean flag) { return true; }
        public void applyTheme(Settings s) {}
        public void applyColors(Settings s) {}
        public void applySettings(StatusEvent e) {}
        public void onActiveChanged(boolean active) {}
        public void refresh() {}
    }

    /** A shown table of two columns on a caller's model; column 0 edited by the given editor. */
    static JTable table(Orders orders, Object[][] rows, TableCellEditor editor) throws Exception {
        JTable[] table = new JTable[1];
        TestApp.onEdt(() -> {
            // The anonymous subclass fills the two colour hooks with fixed colours.
            table[0] = new JTable(new StyledTableModel(app, orders, rows, new String[] {"Item", "Qty"}) {
                public Color rowColor(int row) { return Color.BLACK; }
                public Color cellColor(int row, int column, boolean selected) { return Color.WHITE; }
            });
            // Registered for Object.class, so it serves any column whose class resolves to Object.
            table[0].setDefaultEditor(Object.class, editor);
            JFrame frame = new JFrame();
            frame.add(table[0]);
            frame.pack();
            frame.setVisible(true);
        });
        return table[0];
    }

    static void edit(JTable table, int row, int column) throws Exception {
        TestApp.onEdt(() -> table.editCellAt(row, column));
    }

    static void close(JTable table) throws Exception {
        TestApp.onEdt(((Window) table.getTopLevelAncestor())::dispose);
    }

    static void enter(JTextField field) throws Exception {
        // KEY_PRESSED with VK_ENTER is dispatched straight to the field, which should end the
        // edit.
        TestApp.onEdt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
    }

    @Test
    public void quantityEditorCommitsTypedQuantityToTheAccessor() throws Exception {
        Orders orders = new Orders();
        QuantityCellEditor[] editor = new QuantityCellEditor[1];
        TestApp.onEdt(() -> editor[0] = new QuantityCellEditor(app, orders));
        JTable table = table(orders, new Object[][] {{"Bolts", 7}, {"Nuts", null}}, editor[0]);
        // The same text field serves every edit below, so its text carries the current cell.
        JTextField field = editor[0].getTextField();
        edit(table, 0, 1);
        assertEquals("7", field.getText());
        // Typing "4a25" after "7" yields "742": the letter is refused, and the 5 would be a fourth
        // digit.
        Gui.type(field, "4a25");
        assertEquals("742", field.getText());
        enter(field);
        // The commit passes the new Integer 742, the old 7, row 0 and column 1.
        assertEquals(Arrays.asList(742, 7, 0, 1), orders.commits.get(0));

        edit(table, 1, 1);
        // "x" is refused and leaves the field empty, so Enter commits nothing and the log keeps
        // one entry.
        Gui.type(field, "x");
        enter(field);
        assertEquals(1, orders.commits.size());
        Gui.type(field, "5");
        enter(field);
        // The null old value is passed as -1.
        assertEquals(Arrays.asList(5, -1, 1, 1), orders.commits.get(1));

        edit(table, 1, 0);
        // The same editor works on the text column: "s" is appended to "Nuts" and the button
        // commits "Nutss".
        Gui.type(field, "s");
        TestApp.onEdt(editor[0].getButton()::doClick);
        assertEquals(Arrays.asList("Nutss", "Nuts", 1, 0), orders.commits.get(2));
        close(table);
    }

    @Test
    public void accessorReadsNumberCellsOfAnyNumberType() {
        Orders orders = new Orders();
        // The model is set on the accessor directly, with no table shown.
        orders.setModel(new StyledTableModel(app, orders, new Object[][] {{"Bolts", 7}, {"Nuts", 12L}, {"Pins", "2.5"}}, new String[] {"Item", "Qty"}) {
            public Color rowColor(int row) { return Color.BLACK; }
            public Color cellColor(int row, int column, boolean selected) { return Color.WHITE; }
        });
        // Integer, Long and the String "2.5" all read as doubles.
        assertEquals(7.0, orders.getDoubleValue(0, 1, true), 0);
        assertEquals(12.0, orders.getDoubleValue(1, 1, true), 0);
        assertEquals(2.5, orders.getDoubleValue(2, 1, true), 0);
        // A Long cell also reads as an int.
        assertEquals(12, orders.getIntValue(1, 1, true));
    }

    static class Report extends AbstractReportPanel {
        /**
         * A report panel on the given accessor; the empty overrides only satisfy the abstract
         * methods.
         */
        Report(Orders orders) { super(app, app.getWindow(), orders); }
        public void applyTheme(Settings s) {}
        public void applyColors(Settings s) {}
        public void applySettings(StatusEvent e) {}
        public void onActiveChanged(boolean active) {}
        public void refresh() {}
    }

    @Test
    public void rowEditorHandsTheCellPanelBackToTheTable() throws Exception {
        Orders orders = new Orders();
        Report report = new Report(orders);
        // Column 0 holds report panels, and RowCellEditor edits them.
        JTable table = table(orders, new Object[][] {{new Report(orders), 1}, {report, 2}}, new RowCellEditor(app, orders));
        edit(table, 1, 0);
        // The editor component is expected to be the panel stored in the cell itself, told its row
        // 1 and column 0.
        assertSame(report, table.getEditorComponent());
        assertEquals(Arrays.asList(1, 0), Arrays.asList(report.getRowIndex(), report.getColumnIndex()));
        TestApp.onEdt(() -> table.getCellEditor().stopCellEditing());
        // After stopping, a second edit must find the same panel still in the model and used again
        // as the editor.
        edit(table, 1, 0);
        assertSame(report, table.getModel().getValueAt(1, 0));
        assertSame(report, table.getEditorComponent());
        close(table);
    }
}
