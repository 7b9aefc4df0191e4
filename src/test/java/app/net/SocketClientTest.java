/*
 * Tests SocketClient, the server end, over a real loopback connection against an EncryptedSocket
 * client that takes its shared key from a system property. connect() accepts one connection per
 * test and gives SocketClient a ControlThread whose ended flag the test can raise. close() shuts
 * the client socket and the listener. The tests cover typed sends arriving as strings, *end* and
 * Error: replies, unexpected replies, ending through the flag, and the wire carrying no plain
 * text.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.InvalidKeyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.crypto.EncryptedSocket;

public class SocketClientTest {
    private ServerSocket listener;
    private Socket clientSide;
    private SocketClient server;
    private EncryptedSocket client;
    /**
     * Returned by the ControlThread handed to the server; once set, the server's send and receive
     * throw *end*.
     */
    private volatile boolean ended;

    @Before
    public void connect() throws Exception {
        // The key must be set before either end is built; with it cleared, the EncryptedSocket
        // constructor throws InvalidKeyException.
        System.setProperty(EncryptedSocket.KEY_PROPERTY, "shared test secret");
        // Port 0 picks a free port; backlog 1; bound to loopback only.
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        clientSide = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
        server = new SocketClient(listener.accept(), new ControlThread() {
            public boolean isEnded() { return ended; }
        }, 1024, 1024);
        client = new EncryptedSocket(clientSide, 16, 16);
    }

    @After
    public void close() throws Exception {
        clientSide.close();
        listener.close();
    }

    /**
     * Polls every 10 ms up to 500 times, about 5 s, because receiveString gives null until a
     * message arrives; returns null if none came.
     */
    private static String next(EncryptedSocket socket) throws Exception {
        String message;
        for (int i = 0; (message = socket.receiveString()) == null && i < 500; i++) Thread.sleep(10);
        return message;
    }

    @Test
    public void exchangesStringsNumbersAndBooleans() throws Exception {
        client.sendString("order 17");
        client.sendString("two\nlines \u20ac");
        assertEquals("order 17", server.receiveExpected("order 17"));
        assertEquals("two\nlines \u20ac", server.receiveString());
        server.sendString("ok");
        server.sendInt(-3);
        server.sendLong(1L << 40);
        server.sendBoolean(true);
        assertEquals("ok", next(client));
        // Ints, longs and booleans reach the client as their text form, for example 1L << 40 as
        // 1099511627776.
        assertEquals("-3", next(client));
        assertEquals("1099511627776", next(client));
        assertEquals("true", next(client));
    }

    @Test
    public void endErrorAndUnexpectedRepliesEndTheExchange() throws Exception {
        client.sendString("*end*");
        // An *end* from the client makes the server throw with that text and echo *end* back.
        assertEquals("*end*", assertThrows(Exception.class, server::receiveString).getMessage());
        assertEquals("*end*", next(client));

        client.sendString("Error: disk full");
        // An Error: message loses its prefix and gets the client address appended in the exception
        // text.
        assertEquals("disk full Client IP: 127.0.0.1", assertThrows(Exception.class, server::receiveString).getMessage());

        client.sendString("b");
        assertEquals("Unexpected response from client: b expected: a Client IP: 127.0.0.1",
                assertThrows(Exception.class, () -> server.receiveExpected("a")).getMessage());

        ended = true;
        assertEquals("*end*", assertThrows(Exception.class, () -> server.sendString("x")).getMessage());
        assertEquals("*end*", next(client));
        assertEquals("*end*", assertThrows(Exception.class, server::receiveString).getMessage());
        assertEquals("*end*", next(client));
    }

    @Test
    public void wireCarriesNoPlainTextAndOtherKeysAreRefused() throws Exception {
        server.sendString("plain words");
        InputStream raw = clientSide.getInputStream();
        StringBuilder line = new StringBuilder();
        // Reads raw bytes up to the first newline, which ends one message on the wire.
        for (int b; (b = raw.read()) != '\n'; ) line.append((char) b);
        assertTrue(line.length() > 0 && !line.toString().contains("plain"));

        System.setProperty(EncryptedSocket.KEY_PROPERTY, "another secret");
        // A second client on the same socket with a different key; the server cannot read what it
        // sends.
        new EncryptedSocket(clientSide, 16, 16).sendString("hello");
        assertEquals("Unreadable message Client IP: 127.0.0.1", assertThrows(Exception.class, server::receiveString).getMessage());

        System.clearProperty(EncryptedSocket.KEY_PROPERTY);
        assertThrows(InvalidKeyException.class, () -> new EncryptedSocket(clientSide, 16, 16));
    }
}
