// Stand-in for the maker's email library, not the real one: it holds only the members this
// project calls.
package co.steuart.email;

/**
 * A stationary that formats an email body
 */
public interface StationaryInterface {

	/**
	 * Format an email body with the stationary
	 * @param body the body text
	 * @param tradingName the trading name
	 * @param regionColor the region color as an rgb triple
	 * @param logo the logo
	 * @param email the company email
	 * @param advertLink the advert link
	 * @param advertImage the advert image
	 * @param legalText the legal text
	 * @param divisionName the division name
	 * @param telephone the telephone number
	 * @param mobile the mobile number
	 * @param fax the fax number
	 * @param website the website
	 * @param facebook the facebook page
	 * @param twitter the twitter page
	 * @param options the selected checkboxes
	 * @param repName the sales rep name
	 * @param repTitle the sales rep role
	 * @param repEmail the sales rep email
	 * @return the formatted body
	 */
	String getFormattedBody(String body, String tradingName, String regionColor, String logo, String email, String advertLink, String advertImage, String legalText, String divisionName, String telephone, String mobile, String fax, String website, String facebook, String twitter, boolean[] options, String repName, String repTitle, String repEmail);
}
