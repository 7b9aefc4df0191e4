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
	 * @param name passed on to the emailer
	 * @param interfaceNo ignored
	 * @param username ignored
	 * @param password ignored
	 * @param dataSource the data source of the division details, null for the defaults
	 * @param settings the base settings, passed on to the stationary
	 */
	public CompanyEmailer(String name, int interfaceNo, boolean username, boolean password, LoaderCache dataSource, BaseWindow settings) {
		// The port is fixed at 25 whatever the arguments are.
		super(name, 25, false, true);
		// The company stationary builds every message body, with the footer from the templates.
		this.stationary = new CompanyEmailStationary(dataSource, settings);
	}

	/**
	 * Send an email, marking the eighth argument with the host name when not run on a live host
	 */
	@Override	
	@SneakyThrows
	public final void sendEmail(final String body, final String subject, final String sender, final String copy, final String name, final String username, final String password, String filename, String formattedAmount, String date, String[] bodyRows) {
		final String testMsg;
		// @SneakyThrows lets an UnknownHostException from the host lookup escape unchecked.
		final String hostname = InetAddress.getLocalHost().getHostName();
		// The host name must match one of the three names exactly, case included. Any other host
		// has its name prefixed to the eighth argument, so host "build7" turns "x" into "(build7
		// TEST): x".
		if (!hostname.equals("dev-host.example") && !hostname.equals("cd.acme-wholesale.example") && !hostname.equals("cd2.acme-wholesale.example")) {
			testMsg = "(" + hostname + " TEST): ";
			filename = testMsg + filename;
		}
		super.sendEmail(body, subject, sender, copy, name, username, password, filename, formattedAmount, date, bodyRows);
	}
	
	/**
	 * Send an email with the body formatted by the stationary
	 * @param body first email argument
	 * @param subject second email argument
	 * @param copy fourth email argument
	 * @param name fifth email argument
	 * @param username sixth email argument
	 * @param password seventh email argument
	 * @param filename eighth email argument
	 * @param messageBody the body text to format
	 * @param sender third email argument, also the division name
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
	public final void sendStationaryEmail(String body, String subject, String copy, String name, String username, String password, String filename, String messageBody, String sender, String telephone, String mobile, long tradingDivisionNo, String fax, String website, String facebook, String twitter, boolean[] options, String repName, String repTitle, String repEmail, String date, String[] ignoredRows, boolean ignoredFlag) {
		String message;
		if (stationary instanceof CompanyEmailStationary) {
			message = ((CompanyEmailStationary) stationary).buildBody(messageBody, tradingDivisionNo, sender, telephone, mobile, fax, website, facebook, twitter, options, repName, repTitle, repEmail);
			// The formatted message goes in the ninth argument and bodyRows is null. The call goes
			// through the override above, so the host prefix still applies.
			sendEmail(body, subject, sender, copy, name, username, password, filename, message, date, null);
		} else {
			// Fixed defaults stand in for the data-source values, and sender also serves as the
			// division name.
			message = stationary.getFormattedBody(messageBody, "Acme Wholesale", "vpts", "/images/email/vpts/logo.jpg", "www.acme-wholesale.example", "facebook.com/acmewholesale", "twitter.com/acmewholesale", "", sender, telephone, mobile, fax, website, facebook, twitter, options, repName, repTitle, repEmail);
			sendEmail(body, subject, sender, copy, name, username, password, filename, message, date, null);
		}
	}
}
