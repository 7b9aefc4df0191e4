/*
 * Tests XmlEditor.setNodeText on a small order document, HistoryEntry.convertUnits on known pairs
 * of lengths, and HistoryEntry.confirmLargeOrder. The confirmation opens a modal Large Quantity
 * box, so confirm opens it through Gui.call and answers it by clicking a button.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class XmlEditorTest {
    /**
     * A sample with an id attribute on the root and an element nested two levels down.
     */
    static final String XML = "<order id=\"7\"><header><ref>A1</ref></header><line>bolts</line></order>";

    @Test
    public void setNodeTextChangesOnlyAnElementItFinds() {
        XmlEditor editor = new XmlEditor(XML);
        // The path is relative to the root element, and the call gives true when it finds the
        // element and sets its text.
        assertTrue(editor.setNodeText("header/ref", "B2"));
        assertEquals("B2", editor.getDocument().getRootElement().getChild("header").getChildText("ref"));
        assertFalse(editor.setNodeText("header/missing", "C3"));
        // An attribute path, a missing element and a malformed path each return false, and the
        // final asserts show that nothing changed.
        assertFalse(editor.setNodeText("@id", "8"));
        assertFalse(editor.setNodeText("header/[", "C3"));
        assertEquals("B2", editor.getDocument().getRootElement().getChild("header").getChildText("ref"));
        assertEquals("7", editor.getDocument().getRootElement().getAttributeValue("id"));
    }

    @Test
    public void convertUnitsBetweenCentimetresInchesAndMillimetres() {
        // Worked factors: 2 to 5.08 and 2.54 to 1 use 2.54, while 50.8 to 2 and 2 to 50.8 use
        // 25.4.
        assertEquals(5.08, HistoryEntry.convertUnits(2, 2, 1), 1e-9);
        assertEquals(1, HistoryEntry.convertUnits(2.54, 1, 2), 1e-9);
        assertEquals(2, HistoryEntry.convertUnits(50.8, 3, 2), 1e-9);
        assertEquals(50.8, HistoryEntry.convertUnits(2, 2, 0), 1e-9);
    }

    static boolean confirm(int quantity, String button) throws Exception {
        CompletableFuture<Boolean> answer = Gui.call(() -> HistoryEntry.confirmLargeOrder(quantity));
        Gui.click(Gui.dialog("Large Quantity"), button);
        return Gui.result(answer);
    }

    @Test
    public void confirmLargeOrderAsksAboveFifty() throws Exception {
        TestApp.start();
        // Called directly: at exactly 50 no box is expected and the answer is true, or this call
        // would block.
        assertTrue(HistoryEntry.confirmLargeOrder(50));
        assertTrue(confirm(51, "Yes"));
        assertFalse(confirm(500, "No"));
    }
}
