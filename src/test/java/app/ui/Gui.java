package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Drives modal dialogs from tests: a call that opens one runs on the event thread and its result
 * arrives when the dialog closes.
 */
final class Gui {
    static <T> CompletableFuture<T> call(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        TestApp.later(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result;
    }

    static <T> T result(CompletableFuture<T> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    /** The showing dialog with this title. */
    static JDialog dialog(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog " + title);
    }

    /** Clicks the visible button with this text, leaving the event thread free for a modal dialog. */
    static void click(Container in, String text) throws Exception {
        AbstractButton button = button(in, text);
        if (button == null) throw new AssertionError("No button " + text);
        TestApp.onEdt(() -> {});
        TestApp.later(button::doClick);
        TestApp.onEdt(() -> {});
    }

    static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && c.isVisible() && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(JTextField field, String keys) throws Exception {
        TestApp.onEdt(() -> {
            for (char c : keys.toCharArray())
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        });
    }

    static void waitClosed(Window w) throws Exception {
        for (int i = 0; i < 200 && w.isShowing(); i++) Thread.sleep(50);
        if (w.isShowing()) throw new AssertionError(w.getClass().getSimpleName() + " still showing");
    }
}
