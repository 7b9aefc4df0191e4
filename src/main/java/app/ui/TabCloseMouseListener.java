package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Global mouse listener for closable tabbed panes.
 *
 * This listener is installed exactly once per VM.
 */
final class TabCloseMouseListener implements AWTEventListener {
    // True if installed flag
    private static boolean installed = false;

    /**
     * Private constructor.
     */
    private TabCloseMouseListener() {
    }

    /**
     * Install our global listener once per VM.
     */
    static synchronized void install() {
        // Already installed?
        if (installed) {
            return;
        }

        installed = true;

        // Install AWTEventListener for a global hook
        Toolkit.getDefaultToolkit().addAWTEventListener(new TabCloseMouseListener(),
                AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Listener for all mouse events.
     *
     * @see java.awt.event.AWTEventListener#eventDispatched(java.awt.AWTEvent)
     */
    @Override
    public final void eventDispatched(AWTEvent event) {
        // The listener is registered only for mouse and mouse-motion events, so this cast always
        // holds.
        MouseEvent mse = (MouseEvent)event;

        // Clicks are handled through press and release
        if (mse.getID() == MouseEvent.MOUSE_CLICKED) {
            return;
        }

        // Locate TabCloseTabbedPane
        Component c = (Component)mse.getSource();

        // Walks up from the event source, so clicks on tab content also reach the enclosing pane.
        // With nested panes, the nearest one wins.
        while (c != null && ((c instanceof TabCloseTabbedPane) == false)) {
            c = c.getParent();
        }

        // If not inside a closable tabbed pane, do nothing
        if (c == null) {
            return;
        }

        TabCloseTabbedPane ctp = (TabCloseTabbedPane)c;
        // tabAt and getCloseButtonBounds work in the pane's own coordinates.
        Point p = SwingUtilities.convertPoint((Component)mse.getSource(), mse.getPoint(), ctp);
        int tab = TabCloseTabbedPane.tabAt(ctp, p.x, p.y);

        // Find bounds of close button, if any
        Rectangle b = null;
        if (tab >= 0) {
            b = ctp.getCloseButtonBounds(tab);
        }

        if (b == null) {
            // An empty rectangle contains no point, so the contains() checks below fail whenever
            // there is no button.
            b = new Rectangle(0, 0, 0, 0);
        }

        switch (mse.getID()) {
            case MouseEvent.MOUSE_MOVED:

                if (b.contains(p)) {
                    ctp.setHoverTab(tab);

                    break;
                } else {
                    ctp.setHoverTab(-1);

                    break;
                }

            case MouseEvent.MOUSE_PRESSED:

                // A left press counts only on the close button; a middle press counts anywhere on
                // a tab. Other buttons are ignored.
                if (mse.getButton() == MouseEvent.BUTTON1 && b.contains(p)) {
                    ctp.setPressedTab(tab);
                    ctp.setPressButton(MouseEvent.BUTTON1);
                } else if (mse.getButton() == MouseEvent.BUTTON2 && tab >= 0) {
                    ctp.setPressedTab(tab);
                    ctp.setPressButton(MouseEvent.BUTTON2);
                }

                break;

            case MouseEvent.MOUSE_RELEASED:

                // A tab closes only when the release lands on the tab still recorded as pressed.
                // Dragging off the button sets pressedTab to -1, so releasing elsewhere closes
                // nothing.
                if (tab == ctp.getPressedTab()) {
                    // Left button, verify close button not being dragged
                    if (mse.getButton() == MouseEvent.BUTTON1 && b.contains(p)) {
                        if ((ctp.getComponentAt(tab) instanceof ClosableTabContent) == false) {
                            ctp.tabController.closeTab(tab);
                        }
                    } else if (mse.getButton() == MouseEvent.BUTTON2 && tab >= 0) {
                        if ((ctp.getComponentAt(tab) instanceof ClosableTabContent) == false) {
                            ctp.tabController.closeTab(tab);
                        }
                    }
                }

                // Clear pressed button
                ctp.setPressButton(-1);
                // Press state is reset on every release, whether or not a tab was closed.
                ctp.setPendingTab(-1);
                ctp.setPressedTab(-1);

                // Refresh the hover state at the release point
                if (b.contains(p)) {
                    ctp.setHoverTab(tab);
                } else {
                    ctp.setHoverTab(-1);
                }

                break;

            case MouseEvent.MOUSE_DRAGGED:

                // Nothing to track without a pressed or pending tab
                if (ctp.getPressedTab() < 0 && ctp.getPendingTab() < 0) {
                    break;
                }

                // Track down drag
                if (ctp.getPressButton() == MouseEvent.BUTTON1) {
                    // Verify close button isn't being dragged
                    if (ctp.getPendingTab() == tab && b.contains(p)) {
                        // Drag back on top
                        ctp.setPendingTab(-1);
                        ctp.setPressedTab(tab);
                    } else if (ctp.getPendingTab() == -1 && b.contains(p) == false) {
                        // Drag away from button, becomes pending
                        ctp.setPendingTab(ctp.getPressedTab());
                        ctp.setPressedTab(-1);
                    }
                } else if (ctp.getPressButton() == MouseEvent.BUTTON2) {
                    if (ctp.getPendingTab() >= 0 && tab == ctp.getPendingTab()) {
                        ctp.setPressedTab(ctp.getPendingTab());
                        ctp.setPendingTab(-1);
                    } else if (ctp.getPendingTab() == -1 && tab != ctp.getPressedTab()) {
                        ctp.setPendingTab(ctp.getPressedTab());
                        ctp.setPressedTab(-1);
                    }
                }

                break;
        }
    }
}
