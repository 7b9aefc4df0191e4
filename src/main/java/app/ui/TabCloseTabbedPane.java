/*
 * Tabbed pane that draws an 11-pixel close button near the right edge of each tab and keeps the
 * press, hover and drag state that a shared mouse listener updates. The constructor installs that
 * listener. Mouse events then set pressedTab, hoverTab, pressButton and pendingTab, and the
 * setters repaint only the old and new button areas. paint chooses an image for each button from
 * that state, and closing is handed to the TabController. Tabs whose content is a
 * ClosableTabContent get no button and no close tooltip.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

public final class TabCloseTabbedPane extends JTabbedPane {
    /**
     * The mouse listener calls closeTab on this when a close click or middle click is released on
     * the tab where it was pressed.
     */
    final TabController tabController;
    /**
     * Index of the tab whose button is held down, or -1 for none.
     */
    private int pressedTab = -1;
    /**
     * Index of the tab whose button is under the pointer, or -1 for none.
     */
    private int hoverTab = -1;
    /**
     * Mouse button (BUTTON1 or BUTTON2) that started the current press, or -1 for none.
     */
    private int pressButton = -1;
    /**
     * Pressed tab that the pointer has dragged away from, kept so dragging back can restore the
     * press; -1 for none.
     */
    private int pendingTab = -1;

    public TabCloseTabbedPane(BaseWindow parent, TabController controller) {
        this.tabController = controller;

        // install sets a synchronized flag, so every pane can call it and the listener is still
        // added only once.
        TabCloseMouseListener.install();

        this.setFocusable(false);
    }

    public final int getPressedTab() {
        return pressedTab;
    }

    /**
     * Indices outside 0 to getTabCount() - 1 are stored but cause no repaint.
     */
    public final void setPressedTab(int pressed) {
        // Ignore duplicates
        if (pressedTab == pressed) {
            return;
        }

        // Unpaint the old button
        if (pressedTab >= 0 && pressedTab < getTabCount()) {
            Rectangle r = getCloseButtonBounds(pressedTab);
            pressedTab = -1;
            this.repaint(r.x, r.y, r.width, r.height);
        }

        pressedTab = pressed;

        // Paint new button
        if (pressedTab >= 0 && pressedTab < getTabCount()) {
            Rectangle r = getCloseButtonBounds(pressedTab);

            this.repaint(r.x, r.y, r.width, r.height);
            // Clears hover because paint checks hover first; otherwise the hover image would hide
            // the pressed image.
            setHoverTab(-1);
        }
    }

    /**
     * Same pattern as setPressedTab: repaint the old button area, then the new one, and skip the
     * work when nothing changed.
     */
    public final void setHoverTab(int hover) {
        // Ignore duplicates
        if (hoverTab == hover) {
            return;
        }

        // Unpaint the old button
        if (hoverTab >= 0 && hoverTab < getTabCount()) {
            Rectangle r = getCloseButtonBounds(hoverTab);
            hoverTab = -1;
            this.repaint(r.x, r.y, r.width, r.height);
        }

        hoverTab = hover;

        // Paint new button
        if (hoverTab >= 0 && hoverTab < getTabCount()) {
            Rectangle r = getCloseButtonBounds(hoverTab);
            this.repaint(r.x, r.y, r.width, r.height);
        }
    }

    public final int getPressButton() {
        return pressButton;
    }

    public final void setPressButton(int button) {
        pressButton = button;
    }

    public final int getPendingTab() {
        return pendingTab;
    }

    public final void setPendingTab(int pendingTab) {
        this.pendingTab = pendingTab;
    }

    /**
     * Example: tab bounds (100, 2, 80, 20) give a selected button at x = 100 + 80 - 15 = 165, y =
     * 2 + 10 - 6 = 6, size 11 by 11; an unselected tab gives y = 8, two pixels lower. Returns null
     * when the tab has no bounds or reaches the pane's right or bottom edge.
     */
    final Rectangle getCloseButtonBounds(int tabIndex) {
        Rectangle b = getBoundsAt(tabIndex);
        if (b == null) {
            return null;
        }

        // Works on a copy, because normalizeOrigin changes the rectangle in place.
        b = new Rectangle(b);
        normalizeOrigin(b);

        // Tab must lie within the pane
        Dimension s = this.getSize();
        if ((b.x + b.width >= s.width) || (b.y + b.height >= s.height)) {
            return null;
        }

        // Return bounds for the button
        if (tabIndex == this.getSelectedIndex()) {
            return new Rectangle((b.x + b.width) - 15, (b.y + (b.height / 2)) - 6, 11, 11);
        } else {
            return new Rectangle((b.x + b.width) - 15, (b.y + (b.height / 2)) - 4, 11, 11);
        }
    }

    @Override
    public final String getToolTipText(MouseEvent e) {
        // Returns the tooltip for the first button under the pointer. A ClosableTabContent tab
        // stops the search and falls back to the pane's normal tooltip.
        for (int i = 0; i < getTabCount(); i++) {
            Rectangle r = this.getCloseButtonBounds(i);
            if (r != null && r.contains(e.getPoint())) {
                // Closable tab contents get the standard tooltip
                if (getComponentAt(i) instanceof ClosableTabContent) {
                    break;
                } else {
                    return "Close tab...";
                }
            }
        }

        return super.getToolTipText(e);
    }

    @Override
    public final void paint(Graphics g) {
        super.paint(g);

        for (int i = 0; i < getTabCount(); i++) {
            if (getComponentAt(i) instanceof ClosableTabContent) {
                // Such content gets no standard button
            } else {
                // A non-closable tab, paint the standard button
                Rectangle r = this.getCloseButtonBounds(i);
                if (r == null) {
                    continue;
                }

                if (i == hoverTab) {
                    // Hover wins over pressed. The image is loaded again on every paint.
                    g.drawImage(BaseWindow.loadImageIcon("data/system/system.vit", "tabclose-over-11.png").getImage(), r.x, r.y, this);
                } else if (i == pressedTab) {
                    g.drawImage(BaseWindow.loadImageIcon("data/system/system.vit", "tabclose-down-11.png").getImage(), r.x, r.y, this);
                } else {
                    g.drawImage(BaseWindow.loadImageIcon("data/system/system.vit", "tabclose-11.png").getImage(), r.x, r.y, this);
                }
            }
        }
    }

    /**
     * Makes a negative coordinate positive, so an x of -5 becomes 5.
     */
    private static void normalizeOrigin(Rectangle r) {
        if (r.y < 0) {
            r.y = -r.y;
        }

        if (r.x < 0) {
            r.x = -r.x;
        }
    }

    /**
     * Returns the first tab whose normalized bounds contain the point, or -1. It is static so the
     * mouse listener can call it.
     */
    public static int tabAt(JTabbedPane tp, int x, int y) {
        for (int i = 0; i < tp.getTabCount(); i++) {
            Rectangle b = tp.getBoundsAt(i);
            if (b == null) {
                continue;
            }

            b = new Rectangle(b);
            normalizeOrigin(b);

            if (b.contains(x, y)) {
                return i;
            }
        }

        return -1;
    }
}
