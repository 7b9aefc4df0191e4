package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import app.options.Settings;
import app.table.AbstractReportPanel;
import app.table.AbstractTableAccessor;
import app.table.StyledTableModel;

public class CellEditorsTest {
    static BaseWindow app;

    @BeforeClass
    public static void start() throws Exception {
        app = TestApp.start().getApp();
    }

    /** A caller's accessor: column 0 text, column 1 a quantity of at most 3 digits. */
    static class Orders extends AbstractTableAccessor {
        final List<List<Object>> commits = new ArrayList<>();

        Orders() {
            super(app, app.getWindow());
        }

        public boolean isEqualCell(Object newValue, Object oldValue, int row, int column) {
            commits.add(Arrays.asList(newValue, oldValue, row, column));
            return true;
        }

        public int getMinimum(int column) { return column == 1 ? 3 : -1; }
        public int getMaximum(int column) { return column; }
        public boolean canClose(boolean flag) { return true; }
        public void applyTheme(Settings s) {}
        public void applyColors(Settings s) {}
        public void applySettings(StatusEvent e) {}
        public void onActiveChanged(boolean active) {}
        public void refresh() {}
    }

    static class Model extends StyledTableModel {
        Model(AbstractTableAccessor accessor, Object[][] data) {
            super(app, accessor, data, new String[] {"Item", "Qty"});
        }

        public Color rowColor(int row) { return Color.BLACK; }
        public Color cellColor(int row, int column, boolean selected) { return Color.WHITE; }
    }

    static void key(JTextField field, int id, char c) throws Exception {
        TestApp.onEdt(() -> field.dispatchEvent(new KeyEvent(field, id, 0, 0, id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_ENTER, c)));
    }

    @Test
    public void quantityEditorCommitsTypedQuantityToTheAccessor() throws Exception {
        Orders orders = new Orders();
        JTable[] table = new JTable[1];
        QuantityCellEditor[] editor = new QuantityCellEditor[1];
        JFrame frame = new JFrame();
        TestApp.onEdt(() -> {
            Model model = new Model(orders, new Object[][] {{"Bolts", 7}, {"Nuts", null}});
            orders.setModel(model);
            table[0] = new JTable(model);
            frame.add(new JScrollPane(table[0]));
            frame.pack();
            frame.setVisible(true);
            editor[0] = new QuantityCellEditor(app, orders);
            table[0].getColumnModel().getColumn(0).setCellEditor(editor[0]);
            table[0].getColumnModel().getColumn(1).setCellEditor(editor[0]);
            table[0].editCellAt(0, 1);
        });
        JTextField field = editor[0].getTextField();
        assertEquals("7", field.getText());
        Gui.type(field, "4a25");
        assertEquals("742", field.getText());
        key(field, KeyEvent.KEY_PRESSED, '\n');
        assertEquals(Arrays.asList(742, 7, 0, 1), orders.commits.get(0));

        TestApp.onEdt(() -> table[0].editCellAt(1, 1));
        assertEquals("", field.getText());
        Gui.type(field, "x");
        key(field, KeyEvent.KEY_PRESSED, '\n');
        assertEquals(1, orders.commits.size());
        Gui.type(field, "5");
        key(field, KeyEvent.KEY_PRESSED, '\n');
        assertEquals(Arrays.asList(5, -1, 1, 1), orders.commits.get(1));

        TestApp.onEdt(() -> table[0].editCellAt(1, 0));
        Gui.type(field, "s");
        TestApp.onEdt(editor[0].getButton()::doClick);
        assertEquals(Arrays.asList("Nutss", "Nuts", 1, 0), orders.commits.get(2));
        TestApp.onEdt(frame::dispose);
    }

    static class Report extends AbstractReportPanel {
        Report(AbstractTableAccessor table) { super(app, app.getWindow(), table); }
        public void applyTheme(Settings s) {}
        public void applyColors(Settings s) {}
        public void applySettings(StatusEvent e) {}
        public void onActiveChanged(boolean active) {}
        public void refresh() {}
    }

    @Test
    public void rowEditorHandsTheCellPanelBackToTheTable() throws Exception {
        Orders orders = new Orders();
        Report first = new Report(orders), second = new Report(orders);
        JTable[] table = new JTable[1];
        TestApp.onEdt(() -> {
            table[0] = new JTable(new Model(orders, new Object[][] {{first, 1}, {second, 2}}));
            table[0].getColumnModel().getColumn(0).setCellEditor(new RowCellEditor(app, orders));
            table[0].editCellAt(1, 0);
        });
        assertSame(second, table[0].getEditorComponent());
        assertEquals(1, second.getRowIndex());
        assertEquals(0, second.getColumnIndex());
        TestApp.onEdt(() -> {
            table[0].getCellEditor().stopCellEditing();
            table[0].editCellAt(1, 0);
        });
        assertSame(second, table[0].getModel().getValueAt(1, 0));
        assertSame(second, table[0].getEditorComponent());
    }
}
