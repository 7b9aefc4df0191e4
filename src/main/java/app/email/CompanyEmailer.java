package app.email;

import app.loader.LoaderCache;
import app.ui.BaseWindow;

import co.steuart.email.ConfigEmailer;
import co.steuart.email.StationaryInterface;

import java.net.InetAddress;

import lombok.SneakyThrows;

/**
 * The sender utility to send emails with the company stationary
 */
public final class CompanyEmailer extends ConfigEmailer {

    /** The stationary */
	private final StationaryInterface stationary;

	/**
	 * A class constructor, always using port 25
	 * @param host passed on to the emailer
	 * @param interfaceNo ignored
	 * @param flag1 ignored
	 * @param flag2 ignored
	 * @param dataSource the data source of the division details, null for the defaults
	 * @param settings the base settings, passed on to the stationary
	 */
	public CompanyEmailer(String host, int interfaceNo, boolean flag1, boolean flag2, LoaderCache dataSource, BaseWindow settings) {
		// The port is fixed at 25 whatever the arguments are.
		super(host, 25, false, true);
		// The company stationary builds every message body, with the footer from the templates.
		this.stationary = new CompanyEmailStationary(dataSource, settings);
	}

	/**
	 * Send an email, marking the eighth argument with the host name when not run on a live host
	 */
	@Override	
	@SneakyThrows
	public final void sendEmail(final String to, final String from, final String fromName, final String cc, final String name, final String username, final String password, String subject, String body, String date, String[] bodyRows) {
		// @SneakyThrows lets an UnknownHostException from the host lookup escape unchecked.
		final String hostname = InetAddress.getLocalHost().getHostName();
		// The host name must match one of the three names exactly, case included. Any other host
		// has its name prefixed to the eighth argument, so host "build7" turns "x" into "(build7
		// TEST): x".
		if (!hostname.equals("dev-host.example") && !hostname.equals("cd.acme-wholesale.example") && !hostname.equals("cd2.acme-wholesale.example")) {
			subject = "(" + hostname + " TEST): " + subject;
		}
		super.sendEmail(to, from, fromName, cc, name, username, password, subject, body, date, bodyRows);
	}
	
	/**
	 * Send an email with the body formatted by the stationary
	 * @param to first email argument
	 * @param from second email argument
	 * @param cc fourth email argument
	 * @param name fifth email argument
	 * @param username sixth email argument
	 * @param password seventh email argument
	 * @param subject eighth email argument
	 * @param messageBody the body text to format
	 * @param fromName third email argument, also the division name
	 * @param telephone the telephone number
	 * @param mobile the mobile number
	 * @param tradingDivisionNo the trading division number
	 * @param fax the fax number
	 * @param website the website
	 * @param facebook the facebook page
	 * @param twitter the twitter page
	 * @param options the selected checkboxes
	 * @param repName the sales rep name
	 * @param repTitle the sales rep role
	 * @param repEmail the sales rep email
	 * @param date tenth email argument
	 * @param ignoredRows unused
	 * @param ignoredFlag unused
	 */
	public final void sendStationaryEmail(String to, String from, String cc, String name, String username, String password, String subject, String messageBody, String fromName, String telephone, String mobile, long tradingDivisionNo, String fax, String website, String facebook, String twitter, boolean[] options, String repName, String repTitle, String repEmail, String date, String[] ignoredRows, boolean ignoredFlag) {
		String message;
		if (stationary instanceof CompanyEmailStationary) {
			message = ((CompanyEmailStationary) stationary).buildBody(messageBody, tradingDivisionNo, fromName, telephone, mobile, fax, website, facebook, twitter, options, repName, repTitle, repEmail);
			// The formatted message goes in the ninth argument and bodyRows is null. The call goes
			// through the override above, so the host prefix still applies.
			sendEmail(to, from, fromName, cc, name, username, password, subject, message, date, null);
		} else {
			// Fixed defaults stand in for the data-source values, and fromName also serves as the
			// division name.
			message = stationary.getFormattedBody(messageBody, "Acme Wholesale", "vpts", "/images/email/vpts/logo.jpg", "www.acme-wholesale.example", "facebook.com/acmewholesale", "twitter.com/acmewholesale", "", fromName, telephone, mobile, fax, website, facebook, twitter, options, repName, repTitle, repEmail);
			sendEmail(to, from, fromName, cc, name, username, password, subject, message, date, null);
		}
	}
}
