package app.crypto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text messages over a connected socket. Each message is encrypted with AES-GCM under a key both
 * ends make from the system property app.socketKey, and crosses as one Base64 line holding the
 * 12-byte IV and the ciphertext.
 */
public class EncryptedSocket
{
	public static final String KEY_PROPERTY = "app.socketKey";

	private static final int IV_LENGTH = 12;

	private final Socket socket;
	private final int inputBufferSize;
	private final int outputBufferSize;
	private final SecretKeySpec key;
	private final Cipher encrypter;
	private final Cipher decrypter;
	private final StringBuilder pending = new StringBuilder();
	private InputStream input;
	private OutputStream output;

	public EncryptedSocket(Socket socket, int inputBufferSize, int outputBufferSize) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException
	{
		String secret = System.getProperty(KEY_PROPERTY);
		if (secret == null) throw new InvalidKeyException("No key in system property " + KEY_PROPERTY);
		this.socket = socket;
		this.inputBufferSize = inputBufferSize;
		this.outputBufferSize = outputBufferSize;
		this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
		this.encrypter = Cipher.getInstance("AES/GCM/NoPadding");
		this.decrypter = Cipher.getInstance("AES/GCM/NoPadding");
		this.encrypter.init(Cipher.ENCRYPT_MODE, key);
	}

	/**
	 * Sends text as one line, with a new random IV, and flushes it.
	 */
	public synchronized void sendString(String text) throws IOException
	{
		byte[] message;
		try
		{
			encrypter.init(Cipher.ENCRYPT_MODE, key);
			byte[] sealed = encrypter.doFinal(text.getBytes(StandardCharsets.UTF_8));
			message = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(encrypter.getIV(), 0, message, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, message, IV_LENGTH, sealed.length);
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException("Message not encrypted: " + e.getMessage(), e);
		}
		if (output == null) output = new BufferedOutputStream(socket.getOutputStream(), outputBufferSize);
		output.write(Base64.getEncoder().encode(message));
		output.write('\n');
		output.flush();
	}

	/**
	 * Takes what has arrived without blocking; returns the next message, or null while no whole
	 * line is in. Throws when a line does not decrypt under this end's key.
	 */
	public synchronized String receiveString() throws IOException
	{
		if (input == null) input = new BufferedInputStream(socket.getInputStream(), inputBufferSize);
		int count;
		while ((count = input.available()) > 0)
		{
			byte[] bytes = new byte[count];
			pending.append(new String(bytes, 0, input.read(bytes), StandardCharsets.US_ASCII));
		}
		int end = pending.indexOf("\n");
		if (end < 0) return null;
		String line = pending.substring(0, end);
		pending.delete(0, end + 1);
		try
		{
			byte[] message = Base64.getDecoder().decode(line);
			decrypter.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, message, 0, IV_LENGTH));
			return new String(decrypter.doFinal(message, IV_LENGTH, message.length - IV_LENGTH), StandardCharsets.UTF_8);
		}
		catch (GeneralSecurityException | IllegalArgumentException e)
		{
			throw new IOException("Unreadable message", e);
		}
	}

	public String getRemoteAddress()
	{
		return socket.getInetAddress().getHostAddress();
	}
}
