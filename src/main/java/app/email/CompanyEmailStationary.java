package app.email;

import app.crypto.BinaryPayload;
import app.loader.LoaderCache;
import app.model.StationaryData;
import app.ui.BaseWindow;

import co.steuart.email.EmailStationary;

import java.io.File;

/**
 * Company stationary adding extra template blocks to the footer
 */
public final class CompanyEmailStationary extends EmailStationary {
	
	// The value of the reference to the data source containing the contact details
	private LoaderCache dataSource;

	// The value of the reference to the base settings details
	private BaseWindow settings;

	/**
	 * A class constructor
	 * @param dataSource the data source of the division details, null for the defaults
	 * @param settings the base settings, passed on to the file loader
	 */
	public CompanyEmailStationary(LoaderCache dataSource, BaseWindow settings) {
		this.dataSource = dataSource;
		this.settings = settings;
	}

	/**
	 * Method to get the body from the superclass and customise as required
	 * @param body body string
	 * @param tradingDivisionNo the trading division number
	 * @param divisionName the name of the division
	 * @param summaryTelephone the summary telephone number
	 * @param summaryMobile the summary mobile number
	 * @param summaryFax the summary fax number
	 * @param summaryWebsite the summary website
	 * @param summaryFacebook the summary facebook page
	 * @param summaryTwitter the summary twitter page
	 * @param options the selected checkboxes
	 * @param repName the sales rep name
	 * @param repTitle the sales rep tile/role
	 * @param repEmail the sales rep email
	 * @return the formatted body
	 */
	public final String buildBody(String body, long tradingDivisionNo, String divisionName, String summaryTelephone, String summaryMobile, String summaryFax, String summaryWebsite, String summaryFacebook, String summaryTwitter, boolean[] options, String repName, String repTitle, String repEmail) {
		String logo;
		String legalText;
		String regionColor;
		String advertLink;
		String advertImage;
		String companyEmail;
		String tradingName;
		// Without a data source the footer gets no region colour and no logo, and the legal text
		// comes from the superclass default for the trading name.
		if (dataSource == null) {
			tradingName = "Acme Wholesale";
			companyEmail = repEmail;
			advertLink = "";
			advertImage = "";
			regionColor = "";
			logo = "";
			legalText = getDefaultCompanyLegalText(tradingName);
		} else {
			// Every footer value comes from the stationary record of the given division.
			StationaryData stationaryData = dataSource.tradingDivision(tradingDivisionNo);
			tradingName = stationaryData.title();
			companyEmail = stationaryData.email();
			advertLink = stationaryData.advertLink();
			advertImage = stationaryData.advertImage();
			regionColor = stationaryData.regionColor();
			logo = stationaryData.logo();
			legalText = stationaryData.legalText();
		}
		// A line break is appended to the body before formatting. The arguments are positional and
		// must keep the superclass parameter order.
		return getFormattedBody(body + "<br />", tradingName, regionColor, logo, companyEmail, advertLink, advertImage, legalText, divisionName, summaryTelephone, summaryMobile, summaryFax, summaryWebsite, summaryFacebook, summaryTwitter, options, repName, repTitle, repEmail);
	}
	
	/**
	 * Method to get body header
	 * @param tradingName unused
	 * @param logo unused
	 * @param message unused
	 * @return the opening div of the body
	 */
	public final String getHeader(String tradingName, String logo, String message) {
		// Returns only an opening div with a fixed font list and a 12px size, so the closing tag
		// has to come from whoever assembles the message.
		return "<div style=\"font-family: " + "Calibri, Candara, Segoe, Optima, Arial, sans-serif" + "; font-size: " + "12" + "px; color: rgb(0, 0, 0);\">";
	}
	
	/**
	 * Method to get body footer from the signature template
	 * @param tradingName the trading name
	 * @param divisionName the division name
	 * @param logo unused
	 * @param summaryWebsite the company website
	 * @param summaryFacebook the company facebook page
	 * @param summaryTwitter the company twitter page
	 * @param legalText unused
	 * @param repName the sales rep name
	 * @param repTitle the sales rep role
	 * @param summaryTelephoneNumber the summary telephone number
	 * @param summaryMobileNumber the summary mobile number
	 * @param summaryFaxNumber the summary fax number
	 * @param summaryEmail the summary email
	 * @param options the website, address and vdrive block switches
	 * @param advertLink the advert link
	 * @param advertImage the advert image
	 * @param regionColor the region color as an rgb triple
	 * @return the footer
	 */
	public final String getFooter(String tradingName, String divisionName, String logo, String summaryWebsite, String summaryFacebook, String summaryTwitter, String legalText, final String repName, final String repTitle, String summaryTelephoneNumber, String summaryMobileNumber, String summaryFaxNumber, String summaryEmail, boolean[] options, String advertLink, String advertImage, String regionColor) {
		// Every template and block file below is read through this one loader.
		BinaryPayload fileLoader = new BinaryPayload(settings);
		// The template and all block files are read from xsl/vpts/email_stationary, relative to
		// the working directory, using the platform file separator.
		String footer = fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "signature.html"), "r");
		String footerTelephone;
		// Each block placeholder is replaced by its block file when the value is non-empty and
		// removed otherwise. Blocks go in before the values are substituted further down, so
		// placeholders inside block files get filled too. None of the string values may be null,
		// since equals is called on them.
		if (summaryTelephoneNumber.equals("")) {
			footerTelephone = footer.replace("{telephone_block}", "");
		} else {
			footerTelephone = footer.replace("{telephone_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "telephone_block.html"), "r"));
		}
		String footerMobile;
		if (summaryMobileNumber.equals("")) {
			footerMobile = footerTelephone.replace("{mobile_block}", "");
		} else {
			footerMobile = footerTelephone.replace("{mobile_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "mobile_block.html"), "r"));
		}
		String footerFax;
		if (summaryFaxNumber.equals("")) {
			footerFax = footerMobile.replace("{fax_block}", "");
		} else {
			footerFax = footerMobile.replace("{fax_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "fax_block.html"), "r"));
		}
		String footerEmail;
		if (summaryEmail.equals("")) {
			footerEmail = footerFax.replace("{email_block}", "");
		} else {
			footerEmail = footerFax.replace("{email_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "email_block.html"), "r"));
		}
		String footerWebsiteOption;
		// options[0] gates the website block. When it is false, the placeholder is removed even if a
		// website is given.
		if (options[0] && !summaryWebsite.equals("")) {
			footerWebsiteOption = footerEmail.replace("{website_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "website_block.html"), "r"));
		} else {
			footerWebsiteOption = footerEmail.replace("{website_block}", "");
		}
		String footerWebsite;
		if (summaryWebsite.equals("")) {
			footerWebsite = footerWebsiteOption.replace("{website_block}", "");
		} else {

			footerWebsite = footerWebsiteOption.replace("{website_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "website_block.html"), "r"));
		}
		String footerAddress;
		// options needs at least three entries: index 1 gates the address block and index 2 the
		// vdrive block.
		if (!options[1]) {
			footerAddress = footerWebsite.replace("{address_block}", "");
		} else {
			footerAddress = footerWebsite.replace("{address_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "address_block.html"), "r"));
		}
		String footerVdrive;
		if (!options[2]) {
			footerVdrive = footerAddress.replace("{vdrive_block}", "");
		} else {
			footerVdrive = footerAddress.replace("{vdrive_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "vdrive_block.html"), "r"));
		}
		String footerFacebook;
		if (summaryFacebook.equals("")) {
			footerFacebook = footerVdrive.replace("{facebook_block}", "");
		} else {
			footerFacebook = footerVdrive.replace("{facebook_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "facebook_block.html"), "r"));
		}
		String footerTwitter;
		if (summaryTwitter.equals("")) {
			footerTwitter = footerFacebook.replace("{twitter_block}", "");
		} else {
			footerTwitter = footerFacebook.replace("{twitter_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "twitter_block.html"), "r"));
		}
		String footerAdvert;
		// The advert block needs both a link and an image. Its link and image placeholders are
		// filled only in this branch, after the block is inserted.
		if (advertLink.equals("") || advertImage.equals("")) {
			footerAdvert = footerTwitter.replace("{advert_block}", "");
		} else {
			footerAdvert = footerTwitter.replace("{advert_block}", fileLoader.loadFile(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "advert_block.html"), "r"));
			footerAdvert = footerAdvert.replace("{advert_link}", advertLink);
			footerAdvert = footerAdvert.replace("{advert_image}", advertImage);
		}
		String footerDivision;
		if (divisionName.equals("")) {
			footerDivision = footerAdvert.replace("{company_division}", "");
		} else {
			// A division name is shown after a slash, so "Retail" gives "/Retail".
			footerDivision = footerAdvert.replace("{company_division}", "/" + divisionName);
		}
		String footerUser = footerDivision.replace("{full_name}", repName);
		footerUser = footerUser.replace("{job_title}", repTitle);
		footerUser = footerUser.replace("{trading_name}", tradingName);
		footerUser = footerUser.replace("{company_telephone}", summaryTelephoneNumber);
		footerUser = footerUser.replace("{company_fax}", summaryFaxNumber);
		footerUser = footerUser.replace("{company_mobile}", summaryMobileNumber);
		footerUser = footerUser.replace("{company_email}", summaryEmail);
		footerUser = footerUser.replace("{company_website}", summaryWebsite);
		footerUser = footerUser.replace("{company_facebook}", summaryFacebook);
		footerUser = footerUser.replace("{company_twitter}", summaryTwitter);
		if (regionColor.equals("")) {
			footerUser = footerUser.replace("{region_color}", "");
		} else {
			// regionColor is an rgb triple placed in an inline style: "0, 82, 155" gives
			// style="color: rgb(0, 82, 155);".
			footerUser = footerUser.replace("{region_color}", "style=\"color: rgb(" + regionColor + ");\"");
		}
		return footerUser;
	}
}
