package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class DialogsTest {
    static BaseWindow app;
    static AppWindow window;

    @BeforeClass
    public static void start() throws Exception {
        window = TestApp.window();
        app = window.getApp();
    }

    /** Shows a message box, clicks one button (null: Escape) and gives the result. */
    static int answer(int type, int sendMode, String title, String button) throws Exception {
        CompletableFuture<Integer> result = Gui.call(() -> MessageDialog.showModal(app, window, sendMode, window, "Message", title, type));
        JDialog dialog = Gui.dialog(title);
        if (button == null) TestApp.later(((MessageDialog) dialog)::onEscape);
        else Gui.click(dialog, button);
        return Gui.result(result);
    }

    @Test
    public void messageDialogGivesEachButtonsResult() throws Exception {
        assertEquals(0, answer(0, 3, "Information", "OK"));
        assertEquals(-1, answer(0, 3, "Information escaped", null));
        assertEquals(0, answer(1, 3, "Error", "OK"));
        assertEquals(5, answer(1, 0, "Error sent", "Send Error"));
        assertEquals(0, answer(1, 0, "Error not sent", "Don't Send"));
        assertEquals(0, answer(2, 3, "Question", "Yes"));
        assertEquals(1, answer(2, 3, "Question", "No"));
        assertEquals(2, answer(2, 3, "Question", "Cancel"));
        assertEquals(2, answer(3, 3, "Warning escaped", null));
    }

    /** Opens the input dialog in a mode, types keys and presses OK (or Cancel). */
    static String input(InputDialog dialog, int mode, String keys, String button) throws Exception {
        dialog.setMode(mode);
        CompletableFuture<String> done = Gui.call(() -> {
            dialog.open("Quantity:", "Input " + mode, "", "Digits");
            return dialog.getResult();
        });
        Gui.dialog("Input " + mode);
        Gui.type(dialog.textField, keys);
        Gui.click(dialog, button);
        return Gui.result(done);
    }

    @Test
    public void inputDialogFiltersKeysByMode() throws Exception {
        InputDialog[] dialog = new InputDialog[1];
        TestApp.onEdt(() -> dialog[0] = new InputDialog(app, window));
        assertEquals("a-1.2", input(dialog[0], 0, "a-1.2", "OK"));
        assertEquals("12", input(dialog[0], 1, "-1a.2", "OK"));
        assertEquals("-12", input(dialog[0], 2, "-1-2.", "OK"));
        assertEquals("1.23", input(dialog[0], 3, "-1.2.3", "OK"));
        assertEquals("-1.2", input(dialog[0], 4, "-1.-2.", "OK"));
        assertEquals("0", input(dialog[0], 2, "", "OK"));
        assertNull(input(dialog[0], 0, "x", "Cancel"));
    }

    @Test
    public void singleListDialogSelectsAndRefusesNothing() throws Exception {
        SingleListDialog[] dialog = new SingleListDialog[1];
        TestApp.onEdt(() -> dialog[0] = new SingleListDialog(app, window));
        CompletableFuture<int[]> done = Gui.call(() -> {
            dialog[0].initialize("Pick a depot:", "Depots", new String[] {"North", "South", "East", "West"});
            return dialog[0].getSelectedIndices();
        });
        Gui.dialog("Depots");
        Gui.click(dialog[0], "OK");
        JDialog error = Gui.dialog("Nothing Selected");
        assertTrue(window.getMessages().contains("Nothing Selected: Please make a selection from the list."));
        Gui.click(error, "OK");
        Gui.waitClosed(error);
        assertTrue(dialog[0].isShowing());
        TestApp.onEdt(() -> dialog[0].setSelectedIndex(3));
        Gui.click(dialog[0], "OK");
        assertArrayEquals(new int[] {3}, Gui.result(done));
    }

    @Test
    public void dualListDialogMovesOrdersAndRefusesAnEmptyChoice() throws Exception {
        DualListDialog[] d = new DualListDialog[1];
        TestApp.onEdt(() -> d[0] = new DualListDialog(app, window));
        DualListDialog dialog = d[0];
        CompletableFuture<Object> done = Gui.call(() -> {
            dialog.initialize("Fields:", "Export", new String[] {"Name", "Town", "Phone", "Email"}, new String[] {"Town"}, "Export", "Cancel");
            return null;
        });
        Gui.dialog("Export");
        TestApp.onEdt(() -> dialog.availableList.setSelectedIndex(1));
        Gui.click(dialog, ">");
        assertEquals(Arrays.asList("Town", "Phone"), dialog.getSelected());
        assertEquals(Arrays.asList("Name", "Email"), dialog.available);
        TestApp.onEdt(() -> dialog.selectedList.setSelectedIndex(1));
        Gui.click(dialog, "/\\");
        assertEquals(Arrays.asList("Phone", "Town"), dialog.getSelected());
        Gui.click(dialog, "\\/");
        assertEquals(Arrays.asList("Town", "Phone"), dialog.getSelected());
        TestApp.onEdt(() -> dialog.selectedList.setSelectedIndex(0));
        Gui.click(dialog, "<");
        assertEquals(Arrays.asList("Phone"), dialog.getSelected());
        Gui.click(dialog, ">>");
        assertEquals(Arrays.asList("Phone", "Name", "Email", "Town"), dialog.getSelected());
        Gui.click(dialog, "<<");
        assertEquals(Arrays.asList(), dialog.getSelected());
        assertEquals(4, dialog.available.size());
        Gui.click(dialog, "Export");
        JDialog error = Gui.dialog("Nothing to Export");
        assertTrue(window.getMessages().contains("Nothing to Export: No fields selected to export."));
        Gui.click(error, "OK");
        Gui.waitClosed(error);
        assertTrue(dialog.isShowing());
        TestApp.onEdt(() -> dialog.availableList.setSelectedIndex(3));
        Gui.click(dialog, ">");
        Gui.click(dialog, "Export");
        Gui.result(done);
        assertEquals(Arrays.asList("Town"), dialog.getSelected());
    }

    @Test
    public void dualListDialogEscapeCancels() throws Exception {
        DualListDialog[] d = new DualListDialog[1];
        TestApp.onEdt(() -> d[0] = new DualListDialog(app, window));
        CompletableFuture<Object> done = Gui.call(() -> {
            d[0].initialize("Fields:", "Escape", new String[] {"Name"}, new String[] {"Name"}, "OK", "Cancel");
            return null;
        });
        Gui.dialog("Escape");
        TestApp.later(() -> d[0].getRootPane().getActionMap().get("ESC").actionPerformed(null));
        Gui.result(done);
        assertEquals(Arrays.asList(), d[0].getSelected());
    }

    @Test
    public void tabClosesOnlyWhenPressAndReleaseMeetOnItsButton() throws Exception {
        int[] closed = {-1};
        JTabbedPane[] p = new JTabbedPane[1];
        JFrame frame = new JFrame();
        TestApp.onEdt(() -> {
            p[0] = new TabCloseTabbedPane(app, new MessageDisplay() {
                public void closeTab(int index) { closed[0] = index; }
                public void onIndexChanged(int index) {}
            });
            p[0].addTab("Orders one", new JPanel());
            p[0].addTab("Orders two", new JPanel());
            frame.add(p[0]);
            frame.setSize(400, 200);
            frame.setVisible(true);
        });
        TabCloseTabbedPane pane = (TabCloseTabbedPane) p[0];
        Rectangle first = pane.getCloseButtonBounds(0), second = pane.getCloseButtonBounds(1);
        Rectangle body = pane.getBoundsAt(1);
        mouse(pane, MouseEvent.MOUSE_PRESSED, first.x + 3, first.y + 3);
        mouse(pane, MouseEvent.MOUSE_DRAGGED, body.x + 3, body.y + 3);
        mouse(pane, MouseEvent.MOUSE_DRAGGED, second.x + 3, second.y + 3);
        mouse(pane, MouseEvent.MOUSE_RELEASED, second.x + 3, second.y + 3);
        assertEquals(-1, closed[0]);
        mouse(pane, MouseEvent.MOUSE_PRESSED, second.x + 3, second.y + 3);
        mouse(pane, MouseEvent.MOUSE_DRAGGED, body.x + 3, body.y + 3);
        mouse(pane, MouseEvent.MOUSE_DRAGGED, second.x + 3, second.y + 3);
        mouse(pane, MouseEvent.MOUSE_RELEASED, second.x + 3, second.y + 3);
        assertEquals(1, closed[0]);
        TestApp.onEdt(frame::dispose);
    }

    static void mouse(Component c, int id, int x, int y) throws Exception {
        int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        int button = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        TestApp.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, y, 1, false, button)));
    }
}
