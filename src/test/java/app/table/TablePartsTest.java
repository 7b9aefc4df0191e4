/*
 * Unit tests, with no shown window, for the table helpers: a row model with its cell renderer,
 * RowComparator, ParallelListSorter, BoyerMooreSearch and IntParser. Each helper gets small
 * literal inputs, and the expected order or index is written out in the assertions.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.awt.Color;
import java.awt.Component;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.Test;

public class TablePartsTest {
    @Test
    public void rowModelKeepsItsColumnsAndRendererColoursByRow() {
        // The anonymous subclass supplies the abstract hooks. Row 0 is red, other rows blue, and
        // every cell background is white.
        RowModelBase rows = new RowModelBase(null, null, new Object[][] {{"Bolts", "7"}, {"Nuts", "12"}}, new String[] {"Item", "Qty"}) {
            public Color rowColor(int row) { return row == 0 ? Color.RED : Color.BLUE; }
            public Color cellColor(int row, int column, boolean selected) { return Color.WHITE; }
            public void onRowSelected(int row) {}
            public boolean isRowEditable(int row) { return true; }
            public void deleteRow(int row) {}
            public int compareCells(int row, int column) { return 0; }
        };
        assertEquals("Qty", rows.getColumnName(1));
        assertEquals("12", rows.getValueAt(1, 1));
        // Rendering row 1, column 0: the foreground is expected from rowColor(1), blue, and the
        // background from cellColor, white.
        Component cell = new BorderedCellRenderer(null, SwingConstants.RIGHT).getTableCellRendererComponent(new JTable(rows), "12", false, false, 1, 0);
        assertEquals(Color.BLUE, cell.getForeground());
        assertEquals(Color.WHITE, cell.getBackground());
    }

    /**
     * Each cell becomes column 1 of a two-column row whose column 0 is constant. The rows are
     * sorted by column 1 with the given type and direction, and column 1 is returned in sorted
     * order.
     */
    static List<Object> sort(int dataType, boolean ascending, Object... cells) {
        List<Vector<Object>> rows = new ArrayList<>();
        for (Object cell : cells) rows.add(new Vector<>(Arrays.asList("name", cell)));
        rows.sort(new RowComparator(1, dataType, ascending));
        List<Object> sorted = new ArrayList<>();
        for (Vector<Object> row : rows) sorted.add(row.get(1));
        return sorted;
    }

    @Test
    public void rowComparatorSortsNumbersByValueWithEmptyCellsLast() {
        // Type 2 compares numbers by value, whether String or Double: 2, 9.5, 10. The empty
        // string, "x" and null follow, and the empty cell stays last in descending order too. Type
        // 1 orders as text, so "10" precedes "2".
        assertEquals(Arrays.asList("2", 9.5, "10", "", "x", null), sort(2, true, "10", "", "x", 9.5, null, "2"));
        assertEquals(Arrays.asList("10", 9.5, "2", ""), sort(2, false, "2", "", 9.5, "10"));
        assertEquals(Arrays.asList("10", "2", "9"), sort(1, true, "9", "10", "2"));
    }

    @Test
    public void parallelListSorterCarriesTheOtherListsAlong() {
        for (int size : new int[] {0, 1, 7, 12, 16}) {
            List<Object> values = new ArrayList<>(), names = new ArrayList<>(), numbers = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // The formula gives a permutation of 0..size-1 when size shares no factor with 5;
                // for size 7 it gives 3,1,6,4,2,0,5. Size 0 skips the loop.
                int v = (i * 5 + 3) % size;
                values.add(v);
                names.add("n" + v);
                numbers.add(v * 10);
            }
            // Descending by values; names and numbers must move in step with them.
            new ParallelListSorter(values, names, numbers).sort(false);
            for (int i = 0; i < size; i++)
                assertEquals(Arrays.asList(size - 1 - i, "n" + (size - 1 - i), (size - 1 - i) * 10), Arrays.asList(values.get(i), names.get(i), numbers.get(i)));
        }
        List<Object> words = new ArrayList<>(Arrays.asList("pear", "apple", "fig"));
        // Ascending sort on strings in the first list, with two other lists carried along.
        new ParallelListSorter(words, new ArrayList<>(Arrays.asList("p", "a", "f")), new ArrayList<>(Arrays.asList(1, 2, 3))).sort(true);
        assertEquals(Arrays.asList("apple", "fig", "pear"), words);
    }

    static int search(String pattern, String text, int offset) {
        BoyerMooreSearch search = new BoyerMooreSearch();
        search.setPattern(pattern);
        // The length passed is the rest of the text after the offset.
        return search.indexOf(text, offset, text.length() - offset);
    }

    @Test
    public void boyerMooreFindsThePatternFromTheOffset() {
        // The text holds "abab" at 6 and again at 8; the first match is expected.
        assertEquals(6, search("abab", "abaabcababab", 0));
        // Offset 2 skips the match at 1, so the one at 9 is found.
        assertEquals(9, search("ab", "xabyyxxxxab", 2));
        assertEquals(-1, search("abc", "ababab", 0));
        assertEquals(4, search(" ab ", "  xx ab yy", 0));
        assertEquals(0, search(" ab ", "  ab  yy", 0));
        assertEquals(0, search(" ab ", "yy  ab  ", 0));
        // A failed assumption marks the test skipped rather than failed, so the accented case runs
        // only where the default charset is UTF-8.
        assumeTrue(Charset.defaultCharset().name().equals("UTF-8"));
        assertEquals(0, search(" \u00e9 ", "xx \u00e9", 0));
    }

    @Test
    public void intParserGivesMinValueOnBadText() {
        assertEquals(-305, IntParser.parseInt("-305"));
        assertEquals(Integer.MAX_VALUE, IntParser.parseInt("2147483647"));
        // Integer.MIN_VALUE marks every rejected input. These include null, empty, a lone minus
        // sign, a leading plus, a trailing letter, one past Integer.MAX_VALUE, and far beyond it.
        for (String bad : new String[] {null, "", "-", "+5", "12a", "2147483648", "99999999999"})
            assertEquals(Integer.MIN_VALUE, IntParser.parseInt(bad));
    }
}
