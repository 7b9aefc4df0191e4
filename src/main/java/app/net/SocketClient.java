/*
 * Sends and receives strings over an encrypted socket while watching a control thread that can end
 * the exchange. isEnded is checked before each string send and while polling for input. Once it is
 * true, the peer is sent "*end*" and an exception carrying "*end*" is thrown. Receiving polls
 * every 10 ms until text arrives, turning failures into an "Error: " response that is rethrown
 * with the peer's address. Checked exceptions escape undeclared through sneakyThrow.
 */
package app.net;

import app.crypto.EncryptedSocket;

import java.io.IOException;
import java.net.Socket;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

import javax.crypto.NoSuchPaddingException;

public final class SocketClient extends EncryptedSocket {
	/**
	 * Polled before string sends and during receives; it is dereferenced at each check, so it must
	 * not be null.
	 */
	private ControlThread control;
	/**
	 * Holds the last received text, or an "Error: " message when receiving failed; getLastResponse
	 * returns it.
	 */
	private String lastResponse;

	static {
		new SimpleDateFormat("dd-MM-yyyy");
	}

	private int timeoutSeconds = 90;

	public SocketClient(Socket socket,ControlThread control,int inputBufferSize,int outputBufferSize) throws InvalidKeyException,NoSuchAlgorithmException,NoSuchPaddingException {
		super(socket,inputBufferSize,outputBufferSize);
		this.control = control;
	}

	@Override
	public final void sendString(String string) {
		try {
			if (control.isEnded()) {
				super.sendString("*end*");
				throw new Exception("*end*");
			}

			super.sendString(string);

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Calls the superclass directly, so unlike sendString it skips the ended check.
	 */
	public final void sendInt(int n) throws IOException {
		super.sendString(Integer.toString(n));
	}

	public final void sendLong(long n) throws IOException {
		super.sendString(Long.toString(n));
	}

	public final void sendBoolean(boolean b) throws IOException {
		super.sendString(Boolean.toString(b));
	}

	public final String receiveExpected(String expected) {
		try {
			long polls = 0;

			for (;;) {
				try {
					if ((lastResponse = super.receiveString()) != null) {
						break;
					}
					// Counts polls, not milliseconds: with 90 seconds that is 9000 polls, each
					// followed by a 10 ms sleep.
					if (++polls == timeoutSeconds*100) {
						throw new Exception("Server timed out waiting for response.");
					}
					if (control.isEnded()) {
						throw new Exception("*end*");
					}
					ControlThread.sleep(10);
				} catch (Exception exception) {
					lastResponse = "Error: " + exception.getMessage();
					break;
				}
			}
			// An ended control or a peer reply ending in "*end*" both echo "*end*" back, ignoring
			// any send failure, and stop the caller.
			if (control.isEnded() || lastResponse.endsWith("*end*")) {
				try {
					super.sendString("*end*");
				} catch (Exception exception) {
				}
				throw new Exception("*end*");
			}
			if (lastResponse.startsWith("Error: ")) {
				// The substring drops the seven-character "Error: " prefix added in the loop.
				throw new Exception(lastResponse.substring(7) + " Client IP: " + getRemoteAddress());
			}
			if (expected != null) {
				if (!expected.equals(lastResponse)) {
					throw new Exception("Unexpected response from client: " + lastResponse + " expected: " + expected + " Client IP: " + getRemoteAddress());
				}
			}
			return lastResponse;

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final String receiveString() {
		return receiveExpected(null);
	}

	public final String getLastResponse() {
		return lastResponse;
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
