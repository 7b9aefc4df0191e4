package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.Test;

public class TablePartsTest {
    static class Rows extends RowModelBase {
        Rows() {
            super(null, null, new Object[][] {{"Bolts", "7"}, {"Nuts", "12"}}, new String[] {"Item", "Qty"});
        }

        public Color rowColor(int row) { return row == 0 ? Color.RED : Color.BLUE; }
        public Color cellColor(int row, int column, boolean selected) { return selected ? Color.GRAY : Color.WHITE; }
        public void onRowSelected(int row) {}
        public boolean isRowEditable(int row) { return true; }
        public void deleteRow(int row) {}
        public int compareCells(int row, int column) { return 0; }
    }

    @Test
    public void rowModelKeepsItsColumnsAndRendererColoursByRow() {
        Rows rows = new Rows();
        assertEquals(2, rows.getColumnCount());
        assertEquals("Qty", rows.getColumnName(1));
        assertEquals("12", rows.getValueAt(1, 1));

        JTable table = new JTable(rows);
        Component cell = new BorderedCellRenderer(null, SwingConstants.RIGHT)
            .getTableCellRendererComponent(table, "12", false, false, 1, 0);
        assertEquals(Color.BLUE, cell.getForeground());
        assertEquals(Color.WHITE, cell.getBackground());
    }

    static Vector<Object> row(Object cell) {
        return new Vector<>(Arrays.asList("name", cell));
    }

    static List<Object> sortColumn(int dataType, boolean ascending, Object... cells) {
        List<Vector<Object>> rows = new ArrayList<>();
        for (Object cell : cells) rows.add(row(cell));
        rows.sort(new RowComparator(1, dataType, ascending));
        List<Object> sorted = new ArrayList<>();
        for (Vector<Object> r : rows) sorted.add(r.get(1));
        return sorted;
    }

    @Test
    public void rowComparatorSortsNumbersByValueWithEmptyCellsLast() {
        assertEquals(Arrays.asList("2", 9.5, "10", "", "x", null),
            sortColumn(2, true, "10", "", "x", 9.5, null, "2"));
        assertEquals(Arrays.asList("10", 9.5, "2", ""), sortColumn(2, false, "2", "", 9.5, "10"));
        assertEquals(Arrays.asList("10", "2", "9"), sortColumn(1, true, "9", "10", "2"));
    }

    @Test
    public void parallelListSorterCarriesTheOtherListsAlong() {
        for (int size : new int[] {0, 1, 7, 12, 16}) {
            List<Integer> values = new ArrayList<>(), numbers = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                int v = (i * 5 + 3) % size;
                values.add(v);
                names.add("n" + v);
                numbers.add(v * 10);
            }
            new ParallelListSorter(values, names, numbers).sort(false);
            for (int i = 0; i < size; i++) {
                assertEquals(size - 1 - i, (int) values.get(i));
                assertEquals("n" + values.get(i), names.get(i));
                assertEquals(values.get(i) * 10, (int) numbers.get(i));
            }
        }
        List<String> words = new ArrayList<>(Arrays.asList("pear", "apple", "fig"));
        new ParallelListSorter(words, new ArrayList<>(Arrays.asList("p", "a", "f")), new ArrayList<>(Arrays.asList(1, 2, 3))).sort(true);
        assertEquals(Arrays.asList("apple", "fig", "pear"), words);
    }

    static int search(String pattern, String text, int offset) {
        BoyerMooreSearch search = new BoyerMooreSearch();
        search.setPattern(pattern);
        return search.indexOf(text, offset, text.length() - offset);
    }

    @Test
    public void boyerMooreFindsThePatternFromTheOffset() {
        assertEquals(6, search("abab", "abaabcababab", 0));
        assertEquals(9, search("ab", "xabyyxxxxab", 2));
        assertEquals(-1, search("abc", "ababab", 0));
        assertEquals(4, search(" ab ", "  xx ab yy", 0));
        assertEquals(0, search(" ab ", "  ab  yy", 0));
        assertEquals(0, search(" ab ", "yy  ab  ", 0));
    }

    @Test
    public void intParserGivesMinValueOnBadText() {
        assertEquals(-305, IntParser.parseInt("-305"));
        assertEquals(Integer.MAX_VALUE, IntParser.parseInt("2147483647"));
        for (String bad : new String[] {null, "", "-", "+5", "12a", "2147483648", "99999999999"})
            assertEquals(Integer.MIN_VALUE, IntParser.parseInt(bad));
    }
}
