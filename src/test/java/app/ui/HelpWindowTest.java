/*
 * Checks the help window: tree contents and selection, link following, back and forward history, a
 * missing page, and geometry kept across close and reopen. press identifies the current page by
 * the label of the selected tree node. waitForText covers page text that appears after the
 * selection has already moved. Each test opens help from the main window's menu and finds it with
 * TestApp.waitFor.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.WindowEvent;
import java.util.Collections;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

import app.table.LabelledNode;

public class HelpWindowTest {
    /**
     * Clicks the button with that tooltip, if one is given, then returns the selected node's
     * label; the asserts show this label is the page's file name.
     */
    private static String press(HelpWindow help, String tip) throws Exception {
        if (tip != null) TestApp.onEdt(() -> TestApp.button(help, tip).doClick());
        return ((LabelledNode) help.tree.getLastSelectedPathComponent()).getLabel();
    }

    /** Waits for a page to load: its address is set before its text is read. */
    private static void waitForText(JEditorPane page, String text) throws Exception {
        // Gives up silently after about five seconds, so the assertion that follows is what
        // reports a page that never loaded.
        for (int i = 0; i < 100 && !page.getText().contains(text); i++) Thread.sleep(50);
    }

    /**
     * These are tooltip texts; TestApp.button matches a tooltip as well as a button's text.
     */
    private static final String BACK = "Go back one page", FORWARD = "After you move back, go forward one page";

    @Test
    public void helpTopicsNavigateByTreeLinksHistoryAndCloseSavesGeometry() throws Exception {
        AppWindow window = TestApp.window();
        TestApp.onEdt(TestApp.menuItem("Help Topics...")::doClick);
        HelpWindow help = TestApp.waitFor(HelpWindow.class);
        JEditorPane page = (JEditorPane) help.browser.getScrollPane().getViewport().getView();
        LabelledNode root = (LabelledNode) help.tree.getModel().getRoot();
        // Expects two top-level topics, the second with a single child.
        assertEquals("[Getting Started, Menus] [Tools Menu]", Collections.list(root.children()) + " " + Collections.list(root.getChildAt(1).children()));
        assertEquals("starting.html", press(help, null));
        assertFalse(TestApp.button(help, BACK).isEnabled());

        TestApp.onEdt(() -> help.tree.setSelectionRow(1));
        assertEquals("menus.html", press(help, null));
        // A link activation that carries only the description help:tools.html and no URL; the tree
        // selection follows it.
        TestApp.onEdt(() -> page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, null, "help:tools.html")));
        assertEquals("tools.html", press(help, null));
        waitForText(page, "Conversion Tool");
        assertTrue(page.getText().contains("Tools Menu"));

        assertEquals("menus.html", press(help, BACK));
        assertEquals("tools.html", press(help, FORWARD));
        // One step back makes forward available; moving to the contents page then clears it.
        press(help, BACK);
        assertTrue(TestApp.button(help, FORWARD).isEnabled());
        assertEquals("starting.html", press(help, "Show help contents page"));
        // A new page drops the forward history.
        assertFalse(TestApp.button(help, FORWARD).isEnabled());

        TestApp.onEdt(() -> help.setSize(640, 480));
        press(help, "Close");
        assertFalse(help.isVisible());
        // The width set before closing is stored under helpWindowWidth in the window positions.
        assertEquals(640, window.getApp().getWindowPositions().getInt("helpWindowWidth"));
    }

    @Test
    public void missingPageShowsMessageAndIsNotRecordedInHistory() throws Exception {
        TestApp.onEdt(TestApp.menuItem("Help Topics...")::doClick);
        HelpWindow help = TestApp.waitFor(HelpWindow.class);
        JEditorPane page = (JEditorPane) help.browser.getScrollPane().getViewport().getView();
        waitForText(page, "Log in with your user name");
        TestApp.onEdt(() -> help.browser.loadFile("data/help/nosuch.html"));
        // Checked straight after loadFile returns on the event thread, with no wait.
        assertTrue(page.getText().contains("Missing Page!"));
        // Back then forward replays the message, not the missing URL.
        press(help, BACK);
        waitForText(page, "Log in with your user name");
        press(help, FORWARD);
        assertTrue(page.getText().contains("Missing Page!"));
        press(help, "Close");
    }

    @Test
    public void titleBarCloseHidesHelpAndReopensWithSavedSize() throws Exception {
        TestApp.onEdt(TestApp.menuItem("Help Topics...")::doClick);
        HelpWindow help = TestApp.waitFor(HelpWindow.class);
        // The display's events for the new window come first, so they cannot undo the resize.
        new Robot().waitForIdle();
        TestApp.onEdt(() -> help.setSize(700, 500));
        // Simulates a title-bar close. The window is hidden, and the next Help Topics shows a
        // window with the saved width.
        TestApp.onEdt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
        assertFalse(help.isVisible());
        TestApp.onEdt(TestApp.menuItem("Help Topics...")::doClick);
        HelpWindow again = TestApp.waitFor(HelpWindow.class);
        assertEquals(700, again.getWidth());
        TestApp.onEdt(() -> TestApp.button(again, "Close").doClick());
    }
}
