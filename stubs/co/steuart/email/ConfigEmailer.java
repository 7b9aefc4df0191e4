// Stand-in for the maker's email library, not the real one: it holds only the members this
// project calls, and sends through javax.mail.
package co.steuart.email;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends HTML emails through an SMTP server, with no login and no TLS
 */
public class ConfigEmailer {

	/** The SMTP host */
	private final String host;

	/** The SMTP port */
	private final int port;

	/**
	 * A class constructor
	 * @param host the SMTP host
	 * @param port the SMTP port
	 * @param flag1 ignored
	 * @param flag2 ignored
	 */
	public ConfigEmailer(String host, int port, boolean flag1, boolean flag2) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Send one email
	 * @param to the recipients, comma separated
	 * @param from the sender address
	 * @param fromName the sender name
	 * @param cc the copy recipients, comma separated, "" for none
	 * @param unused5 ignored
	 * @param unused6 ignored
	 * @param unused7 ignored
	 * @param subject the subject
	 * @param body the HTML body
	 * @param unused10 ignored
	 * @param unused11 ignored
	 * @throws MessagingException when the message cannot be built or sent
	 * @throws UnsupportedEncodingException when the sender name cannot be encoded
	 */
	public void sendEmail(String to, String from, String fromName, String cc, String unused5, String unused6, String unused7, String subject, String body, String unused10, String[] unused11) throws MessagingException, UnsupportedEncodingException {
		Properties properties = new Properties();
		properties.put("mail.smtp.host", host);
		properties.put("mail.smtp.port", String.valueOf(port));
		MimeMessage message = new MimeMessage(Session.getInstance(properties));
		message.setFrom(new InternetAddress(from, fromName, "UTF-8"));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		// An empty list removes the header, so "" sends no copy.
		message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
		message.setSubject(subject, "UTF-8");
		message.setContent(body, "text/html; charset=UTF-8");
		Transport.send(message);
	}
}
