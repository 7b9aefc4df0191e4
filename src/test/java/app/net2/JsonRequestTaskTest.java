/*
 * Tests JsonRequestTask against a local HttpServer. The /order handler records each request's API
 * key, content type and body, waits on gate, then replies with the next queued status (200 if none
 * is queued) and the text "reply N", where N is the number of requests seen so far. A task runs
 * either under a TaskController progress dialog started on the event thread, or with no listener
 * through post(). The tests cover the JSON body and key, a retry on 502, no retry and an error on
 * 401, an empty result for 204, and cancelling with Escape between attempts.
 */
package app.net2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import app.ui.AppWindow;
import app.ui.TestApp;

public class JsonRequestTaskTest {
    /**
     * Non-ASCII text, to check the body is sent as UTF-8.
     */
    private static final String TOWN = "\u0141\u00f3d\u017a";
    private HttpServer server;
    private final ConcurrentLinkedQueue<Integer> statuses = new ConcurrentLinkedQueue<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A zero count lets the handler reply at once; a test swaps in a count of one to hold the
     * reply until the dialog is up.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order", exchange -> {
            Headers headers = exchange.getRequestHeaders();
            requests.add(headers.getFirst("X-API-KEY") + " " + headers.getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            try { gate.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            // Each request consumes one queued status, so queuing several 502s forces that many
            // failed attempts.
            int status = statuses.isEmpty() ? 200 : statuses.poll();
            byte[] reply = ("reply " + requests.size()).getBytes(UTF_8);
            // A length of -1 sends no body, which a 204 reply needs.
            exchange.sendResponseHeaders(status, status == 204 ? -1 : reply.length);
            if (status != 204) exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() { server.stop(0); }

    private class OrderTask extends JsonRequestTask {
        final List<String> errors = new CopyOnWriteArrayList<>();
        OrderTask(TaskController listener) throws Exception { super(TestApp.window().getApp(), listener, 1, 1, true); }
        public String title() { return "Order"; }
        public String actionName() { return "sending the order"; }
        public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/order"; }
        public String apiKey() { return "key-1"; }
        public JSONObject buildJson() { return new JSONObject().put("town", TOWN); }
        /**
         * Collects errors instead of showing a dialog, so tests can assert on them.
         */
        protected void showError(String title, String message, Exception e) { errors.add(title + ": " + message); }
    }

    /** Builds a task on a progress dialog and starts it as a caller does, on the event thread. */
    private OrderTask startWithDialog() throws Exception {
        AppWindow window = TestApp.window();
        TaskController controller = new TaskController(window.getApp(), window, "Order", "Sending the order...", "OK", "Cancel", "sending the order");
        OrderTask task = new OrderTask(controller);
        // startTask runs on the event thread; the dialog that waitFor finds must be this same
        // controller.
        TestApp.later(controller::startTask);
        assertSame(controller, TestApp.waitFor(TaskController.class));
        return task;
    }

    /**
     * Waits up to 15 s for the task thread, then up to 5 s for the dialog to close.
     */
    private static OrderTask end(OrderTask task) throws Exception {
        task.join(15000);
        for (int i = 0; i < 100 && task.getListener().isShowing(); i++) Thread.sleep(50);
        assertFalse(task.getListener().isShowing());
        return task;
    }

    private OrderTask post() throws Exception {
        OrderTask task = new OrderTask(null);
        task.start();
        task.join(15000);
        return task;
    }

    @Test
    public void postsJsonWithKeyWhileDialogShowsAndReturnsReply() throws Exception {
        gate = new CountDownLatch(1);
        OrderTask task = startWithDialog();
        gate.countDown();
        assertEquals("reply 1", end(task).getResult());
        // The body keeps the non-ASCII town as UTF-8 and arrives with the key and the
        // application/json type.
        assertEquals(Arrays.asList("key-1 application/json {\"town\":\"" + TOWN + "\"}"), requests);
        assertTrue(task.errors.isEmpty());
    }

    @Test
    public void retriesBadGatewayStopsOnUnauthorizedAndTakesEmptyReply() throws Exception {
        statuses.add(502);
        // One 502, then the default 200: the task retries once and returns the second reply.
        assertEquals("reply 2", post().getResult());
        assertEquals(2, requests.size());
        statuses.add(401);
        OrderTask task = post();
        // A 401 is not retried. It costs one more request, leaves the result null and reports an
        // error naming the action and the status text.
        assertNull(task.getResult());
        assertEquals(3, requests.size());
        assertEquals(Arrays.asList("Server Communication Error: An error occurred while sending the order.\n\nUnauthorized"), task.errors);
        statuses.add(204);
        // A 204 gives an empty string result, not null.
        assertEquals("", post().getResult());
    }

    @Test
    public void escapeCancelsBetweenAttemptsAndClosesDialog() throws Exception {
        for (int i = 0; i < 10; i++) statuses.add(502);
        OrderTask task = startWithDialog();
        // Waits until the first attempt has reached the server before pressing Escape.
        for (int i = 0; i < 100 && requests.isEmpty(); i++) Thread.sleep(50);
        // Runs the dialog's ESC action directly, on the event thread.
        TestApp.onEdt(() -> task.getListener().getRootPane().getActionMap().get("ESC").actionPerformed(null));
        assertNull(end(task).getResult());
        // Only one request was made despite ten queued 502s, so cancelling stops the retries and
        // reports no error.
        assertEquals(1, requests.size());
        assertTrue(task.errors.isEmpty());
    }
}
