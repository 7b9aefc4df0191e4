// Stand-in for the maker's email library, not the real one: it holds only the members this
// project calls.
package co.steuart.email;

/**
 * A plain stationary: a div holding the body, the footer and the legal text
 */
public class EmailStationary implements StationaryInterface {

	/**
	 * Format an email body from the header, the body, the footer and the legal text. The header
	 * opens a div that is closed here.
	 */
	public String getFormattedBody(String body, String tradingName, String regionColor, String logo, String email, String advertLink, String advertImage, String legalText, String divisionName, String telephone, String mobile, String fax, String website, String facebook, String twitter, boolean[] options, String repName, String repTitle, String repEmail) {
		String legal = "";
		if (legalText != null && !legalText.equals("")) {
			legal = "<p>" + legalText + "</p>";
		}
		return getHeader(tradingName, logo, "") + body + getFooter(tradingName, divisionName, logo, website, facebook, twitter, legalText, repName, repTitle, telephone, mobile, fax, email, options, advertLink, advertImage, regionColor) + legal + "</div>";
	}

	/**
	 * Get the default legal text
	 * @param tradingName the trading name
	 * @return a confidentiality notice naming the trading name
	 */
	public String getDefaultCompanyLegalText(String tradingName) {
		return "This email and any attachments are confidential and meant only for the addressee. If you have received it in error, please tell the sender and delete it. Any views expressed are the sender's and not necessarily those of " + tradingName + ".";
	}

	/**
	 * Get the body header
	 * @param tradingName the trading name
	 * @param logo the logo
	 * @param message a message
	 * @return the opening div of the body
	 */
	public String getHeader(String tradingName, String logo, String message) {
		return "<div>";
	}

	/**
	 * Get the body footer
	 * @return an empty footer
	 */
	public String getFooter(String tradingName, String divisionName, String logo, String website, String facebook, String twitter, String legalText, String repName, String repTitle, String telephone, String mobile, String fax, String email, boolean[] options, String advertLink, String advertImage, String regionColor) {
		return "";
	}
}
