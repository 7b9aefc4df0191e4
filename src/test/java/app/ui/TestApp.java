package app.ui;

import java.awt.EventQueue;
import java.awt.Window;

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
}
