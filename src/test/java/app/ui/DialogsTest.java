/*
 * Drives the program's dialogs and widgets through the real Swing event thread while the test
 * thread stays free. A modal dialog is opened with Gui.call, found by its title with Gui.dialog,
 * fed clicks or synthetic events, and its outcome is read from the future with Gui.result. Every
 * test shares the running program and main window that start fetches once. Dialogs are built on
 * the event thread into one-element arrays so the lambda can hand them back.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.BeforeClass;
import org.junit.Test;

import app.widgets.EditPopupMenu;
import app.widgets.ValidatedTextArea;
import app.widgets.ValidatedTextField;

public class DialogsTest {
    /**
     * Filled once by start and shared by every test; both come from the single running program.
     */
    static BaseWindow app;
    static AppWindow window;

    @BeforeClass
    public static void start() throws Exception {
        // TestApp.window starts the program on first use, so this class can also run on its own.
        window = TestApp.window();
        app = window.getApp();
    }

    /** Shows a message box, clicks a button (null: Escape) and gives the result. */
    static int answer(int type, int sendMode, String title, String button) throws Exception {
        // showModal blocks until the box closes, so it is queued on the event thread and its
        // return value comes back through the future.
        CompletableFuture<Integer> result = Gui.call(() -> MessageDialog.showModal(app, window, sendMode, window, "Message", title, type));
        JDialog dialog = Gui.dialog(title);
        // onEscape closes a modal box, so it is queued rather than awaited; the asserts expect -1
        // for it.
        if (button == null) TestApp.later(((MessageDialog) dialog)::onEscape);
        else Gui.click(dialog, button);
        return Gui.result(result);
    }

    @Test
    public void messageDialogGivesEachButtonsResult() throws Exception {
        assertEquals(0, answer(0, 3, "Information", "OK"));
        assertEquals(-1, answer(0, 3, "Information escaped", null));
        // Only this pair passes sendMode 0, and its box offers Send Error (result 5) and Don't
        // Send (result 0).
        assertEquals(5, answer(1, 0, "Error sent", "Send Error"));
        assertEquals(0, answer(1, 0, "Error not sent", "Don't Send"));
        assertEquals(0, answer(2, 3, "Question", "Yes"));
        assertEquals(1, answer(2, 3, "Question", "No"));
        assertEquals(2, answer(3, 3, "Warning", "Cancel"));
    }

    static String input(InputDialog dialog, int mode, String keys, String button) throws Exception {
        // The mode is set before open, which blocks until the dialog closes.
        dialog.setMode(mode);
        CompletableFuture<String> done = Gui.call(() -> {
            dialog.open("Quantity:", "Input " + mode, "", "Digits");
            return dialog.getResult();
        });
        Gui.dialog("Input " + mode);
        // Typed key events reach the field's filter one character at a time, which setText would
        // bypass.
        Gui.type(dialog.textField, keys);
        Gui.click(dialog, button);
        return Gui.result(done);
    }

    @Test
    public void inputDialogFiltersKeysByMode() throws Exception {
        InputDialog[] d = new InputDialog[1];
        TestApp.onEdt(() -> d[0] = new InputDialog(app, window));
        assertEquals("a-1.2", input(d[0], 0, "a-1.2", "OK"));
        // Worked cases: mode 1 keeps only digits, so -1a.2 gives 12. Mode 2 keeps the first minus
        // and drops the second minus and the point. Mode 3 drops the minus and the second point,
        // giving 1.23. Mode 4 keeps one minus and one point, giving -1.2.
        assertEquals("12", input(d[0], 1, "-1a.2", "OK"));
        assertEquals("-12", input(d[0], 2, "-1-2.", "OK"));
        assertEquals("1.23", input(d[0], 3, "-1.2.3", "OK"));
        assertEquals("-1.2", input(d[0], 4, "-1.-2.", "OK"));
        // With nothing typed in mode 2 the result is 0, not an empty string.
        assertEquals("0", input(d[0], 2, "", "OK"));
        // Cancel gives null whatever was typed.
        assertNull(input(d[0], 0, "x", "Cancel"));
    }

    /** Clicks OK with nothing chosen: the error shows and the dialog stays open. */
    static void refused(JDialog dialog, String ok, String title, String message) throws Exception {
        Gui.click(dialog, ok);
        Gui.click(Gui.dialog(title), "OK");
        // The refusal is also logged to the main window's messages in the form title: message.
        assertTrue(window.getMessages().contains(title + ": " + message));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void singleListDialogSelectsAndRefusesNothing() throws Exception {
        SingleListDialog[] d = new SingleListDialog[1];
        TestApp.onEdt(() -> d[0] = new SingleListDialog(app, window));
        // initialize blocks until the dialog closes; only then do the chosen indices come back
        // through the future.
        CompletableFuture<int[]> done = Gui.call(() -> {
            d[0].initialize("Pick a depot:", "Depots", new String[] {"North", "South", "East", "West"});
            return d[0].getSelectedIndices();
        });
        Gui.dialog("Depots");
        refused(d[0], "OK", "Nothing Selected", "Please make a selection from the list.");
        // isStrict is false before any selection and true once one is set.
        assertFalse(d[0].list.isStrict());
        TestApp.onEdt(() -> d[0].setSelectedIndex(3));
        assertTrue(d[0].list.isStrict());
        Gui.click(d[0], "OK");
        assertArrayEquals(new int[] {3}, Gui.result(done));
    }

    static void chosen(DualListDialog dialog, String... names) {
        assertEquals(Arrays.asList(names), dialog.getSelected());
    }

    /**
     * Builds a fresh dialog on the event thread, opens it modally with the given options and
     * starting choice, and returns once it shows. The future completes with null when it closes.
     */
    static CompletableFuture<Object> open(DualListDialog[] d, String title, String[] options, String... chosen) throws Exception {
        TestApp.onEdt(() -> d[0] = new DualListDialog(app, window));
        CompletableFuture<Object> done = Gui.call(() -> {
            d[0].initialize("Fields:", title, options, chosen, "Export", "Cancel");
            return null;
        });
        Gui.dialog(title);
        return done;
    }

    @Test
    public void dualListDialogMovesOrdersAndRefusesAnEmptyChoice() throws Exception {
        DualListDialog[] d = new DualListDialog[1];
        CompletableFuture<Object> done = open(d, "Export", new String[] {"Name", "Town", "Phone", "Email"}, "Town");
        DualListDialog dialog = d[0];
        TestApp.onEdt(() -> {
            dialog.availableList.setSelectedIndex(1);
            // A double click (click count 2) on available index 1, Phone, moves it to the end of
            // the chosen list.
            dialog.availableList.dispatchEvent(new MouseEvent(dialog.availableList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        chosen(dialog, "Town", "Phone");
        TestApp.onEdt(() -> dialog.selectedList.setSelectedIndex(1));
        // With chosen index 1 (Phone) selected, the up button swaps it above Town, and the down
        // button then swaps it back.
        Gui.click(dialog, "/\\");
        chosen(dialog, "Phone", "Town");
        Gui.click(dialog, "\\/");
        chosen(dialog, "Town", "Phone");
        TestApp.onEdt(() -> dialog.selectedList.setSelectedIndex(0));
        // Town goes back to the end of the available list. That is why >> then appends Name,
        // Email, Town in that order.
        Gui.click(dialog, "<");
        chosen(dialog, "Phone");
        Gui.click(dialog, ">>");
        chosen(dialog, "Phone", "Name", "Email", "Town");
        Gui.click(dialog, "<<");
        chosen(dialog);
        refused(dialog, "Export", "Nothing to Export", "No fields selected to export.");
        // After << the available list is Phone, Name, Email, Town, so index 3 is Town.
        TestApp.onEdt(() -> dialog.availableList.setSelectedIndex(3));
        Gui.click(dialog, ">");
        Gui.click(dialog, "Export");
        Gui.result(done);
        // The choice can still be read after the dialog has closed.
        chosen(dialog, "Town");
    }

    @Test
    public void dualListDialogEscapeCancels() throws Exception {
        DualListDialog[] d = new DualListDialog[1];
        CompletableFuture<Object> done = open(d, "Escape", new String[] {"Name"}, "Name");
        // Fires the root pane's ESC action directly, queued because it closes a modal dialog.
        TestApp.later(() -> d[0].getRootPane().getActionMap().get("ESC").actionPerformed(null));
        Gui.result(done);
        // Escape leaves the choice empty even though Name was chosen at the start.
        chosen(d[0]);
    }

    @Test
    public void tabClosesOnlyWhenPressAndReleaseMeetOnItsButton() throws Exception {
        // Starts at -1 so that a close of any tab shows; closeTab records the index.
        int[] closed = {-1};
        TabCloseTabbedPane[] p = new TabCloseTabbedPane[1];
        JFrame frame = new JFrame();
        TestApp.onEdt(() -> {
            frame.add(p[0] = new TabCloseTabbedPane(app, new TabController() {
                public void closeTab(int index) { closed[0] = index; }
                public void onIndexChanged(int index) {}
            }));
            p[0].addTab("Orders one", new JPanel());
            p[0].addTab("Orders two", new JPanel());
            // The frame is sized and shown so that the tabs get real bounds to hit.
            frame.setSize(400, 200);
            frame.setVisible(true);
        });
        Rectangle first = p[0].getCloseButtonBounds(0), second = p[0].getCloseButtonBounds(1), body = p[0].getBoundsAt(1);
        // Press on the first tab's button, drag across the second tab's body, release on the
        // second tab's button: no tab closes.
        drag(p[0], first, body, second);
        assertEquals(-1, closed[0]);
        // Press and release on the same button close tab 1, even though the drag leaves the button
        // in between.
        drag(p[0], second, body, second);
        assertEquals(1, closed[0]);
        TestApp.onEdt(frame::dispose);
    }

    /** Left press in the first area, drag through the others, release in the last. */
    static void drag(Component c, Rectangle... at) throws Exception {
        // Sends at.length + 1 events. Index 0 is the press, indices 1 to length-1 are drags, and
        // the last is a release at the final area, clamped by Math.min. For three areas that is a
        // press at the first, drags at the second and third, and a release at the third.
        for (int i = 0; i <= at.length; i++) {
            int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i < at.length ? MouseEvent.MOUSE_DRAGGED : MouseEvent.MOUSE_RELEASED;
            // The button-down mask is set for the press and the drags and cleared on release. The
            // button field is BUTTON1 only on press and release.
            int mods = i < at.length ? InputEvent.BUTTON1_DOWN_MASK : 0, button = i == 0 || i == at.length ? MouseEvent.BUTTON1 : 0;
            Rectangle r = at[Math.min(i, at.length - 1)];
            // An offset of three pixels from the corner puts the point inside the area.
            TestApp.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, mods, r.x + 3, r.y + 3, 1, false, button)));
        }
    }

    @Test
    public void editPopupOpensOnAPressTrigger() throws Exception {
        JFrame frame = new JFrame();
        for (Component field : new Component[] {new ValidatedTextField(), new ValidatedTextArea()}) {
            MenuElement[][] path = new MenuElement[1][];
            TestApp.onEdt(() -> {
                frame.add(field);
                frame.setSize(300, 200);
                frame.setVisible(true);
                // A right-button press flagged as the popup trigger; the test expects the edit
                // menu on the press itself.
                field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
                // A showing popup heads the menu selection path, and clearing the path closes it
                // before the next field is tried.
                path[0] = MenuSelectionManager.defaultManager().getSelectedPath();
                MenuSelectionManager.defaultManager().clearSelectedPath();
            });
            assertTrue(path[0][0] instanceof EditPopupMenu);
        }
        TestApp.onEdt(frame::dispose);
    }
}
