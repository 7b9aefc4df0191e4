package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Starts the program once through BaseWindow.main and finds its windows.
 */
public final class TestApp {
    private static LoginDialog firstLogin;

    /**
     * The login dialog the start showed; the program runs on behind it.
     */
    public static synchronized LoginDialog start() throws Exception {
        if (firstLogin == null) {
            Thread main = new Thread(() -> {
                try {
                    BaseWindow.main(new String[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            main.setDaemon(true);
            main.start();
            firstLogin = waitFor(LoginDialog.class);
        }
        return firstLogin;
    }

    public static AppWindow window() throws Exception {
        return start().getApp().getWindow();
    }

    /**
     * Waits for a showing window of the given type.
     */
    public static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) return type.cast(window);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " showing");
    }

    /**
     * Runs on the event thread and waits for it.
     */
    public static void onEdt(Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /**
     * Queues a task that may open a modal dialog.
     */
    public static void later(Runnable task) {
        EventQueue.invokeLater(task);
    }

    /**
     * The main frame's menu item of that text.
     */
    public static JMenuItem menuItem(String text) throws Exception {
        for (int i = 0; i < window().getJMenuBar().getMenuCount(); i++) {
            JMenu menu = window().getJMenuBar().getMenu(i);
            for (Component item : menu.getMenuComponents()) {
                if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) return (JMenuItem) item;
            }
        }
        throw new AssertionError("No menu item " + text);
    }

    /**
     * The first visible button below in whose text or tool tip is text, or null.
     */
    public static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && c.isVisible()
                && (text.equals(((AbstractButton) c).getText()) || text.equals(((AbstractButton) c).getToolTipText()))) return (AbstractButton) c;
            AbstractButton found = c instanceof Container ? button((Container) c, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
