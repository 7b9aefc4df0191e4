/*
 * Lets a test thread drive modal dialogs. call queues a blocking open on the event thread and
 * passes its outcome to a future. dialog polls for the window by title, click and type feed it
 * input, and result waits for the close. Any Throwable from the queued task, assertion errors
 * included, is stored in the future and surfaces when result calls get.
 */
package app.ui;

import static org.junit.Assert.assertNotNull;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/** Drives modal dialogs: a call that opens one runs on the event thread; its result comes when it closes. */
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
        // Times out after ten seconds, the same span as dialog's 200 polls of 50 ms.
        return future.get(10, TimeUnit.SECONDS);
    }

    static JDialog dialog(String title) throws Exception {
        // The sleep sits in the update clause, so it runs after each full pass over the open
        // windows.
        for (int i = 0; i < 200; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        throw new AssertionError("No dialog " + title);
    }

    /** Clicks a visible button, leaving the event thread free for a dialog the click opens. */
    static void click(Container in, String text) throws Exception {
        AbstractButton button = TestApp.button(in, text);
        assertNotNull(text, button);
        TestApp.later(button::doClick);
        // Waiting on an empty task flushes the queued click. A modal dialog it opens runs its own
        // event loop, so this still returns.
        TestApp.onEdt(() -> {});
    }

    static void type(JTextField field, String keys) throws Exception {
        TestApp.onEdt(() -> {
            for (char c : keys.toCharArray())
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        });
    }
}
