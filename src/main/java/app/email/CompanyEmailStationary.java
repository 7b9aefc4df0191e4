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
	 * @param body2 body string
	 * @param tradingDivisionNo the trading division number
	 * @param divisionName the name of the division
	 * @param summaryTelephone the summary telephone number
	 * @param summaryMobile the summary mobile number
	 * @param summaryFax the summary fax number
	 * @param summaryWebsite the summary website
	 * @param summaryFacebook the summary facebook page
	 * @param summaryTwitter the summary twitter page
	 * @param debug the selected checkboxes
	 * @param repName the sales rep name
	 * @param repTitle the sales rep tile/role
	 * @param repEmail the sales rep email
	 * @return the formatted body
	 */
	public final String buildBody(String body2, long tradingDivisionNo, String divisionName, String summaryTelephone, String summaryMobile, String summaryFax, String summaryWebsite, String summaryFacebook, String summaryTwitter, boolean[] debug, String repName, String repTitle, String repEmail) {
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
		String footer = getFormattedBody(body2 + "<br />", tradingName, regionColor, logo, companyEmail, advertLink, advertImage, legalText, divisionName, summaryTelephone, summaryMobile, summaryFax, summaryWebsite, summaryFacebook, summaryTwitter, debug, repName, repTitle, repEmail);
		return footer;
	}
	
	/**
	 * Method to get body header
	 * @param string unused
	 * @param imagePth_0 unused
	 * @param interactiveMsg unused
	 * @return the opening div of the body
	 */
	public final String getHeader(String string, String imagePth_0, String interactiveMsg) {
		// Returns only an opening div with a fixed font list and a 12px size, so the closing tag
		// has to come from whoever assembles the message.
		return "<div style=\"font-family: " + "Calibri, Candara, Segoe, Optima, Arial, sans-serif" + "; font-size: " + "12" + "px; color: rgb(0, 0, 0);\">";
	}
	
	/**
	 * Method to get body footer from the signature template
	 * @param string the trading name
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
	 * @param debug the website, address and vdrive block switches
	 * @param advertLink the advert link
	 * @param advertImage the advert image
	 * @param regionColor the region color as an rgb triple
	 * @return the footer
	 */
	public final String getFooter(String string, String divisionName, String logo, String summaryWebsite, String summaryFacebook, String summaryTwitter, String legalText, final String repName, final String repTitle, String summaryTelephoneNumber, String summaryMobileNumber, String summaryFaxNumber, String summaryEmail, boolean[] debug, String advertLink, String advertImage, String regionColor) {
		// Every template and block file below is read through this one loader.
		BinaryPayload fileLoader = new BinaryPayload(settings);
		// The template and all block files are read from xsl/vpts/email_stationary, relative to
		// the working directory, using the platform file separator.
		String footer = fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "signature.html"), "r");
		String updatedFooterTaxPath;
		// Each block placeholder is replaced by its block file when the value is non-empty and
		// removed otherwise. Blocks go in before the values are substituted further down, so
		// placeholders inside block files get filled too. None of the string values may be null,
		// since equals is called on them.
		if (summaryTelephoneNumber.equals("")) {
			updatedFooterTaxPath = footer.replace("{telephone_block}", "");
		} else {
			updatedFooterTaxPath = footer.replace("{telephone_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "telephone_block.html"), "r"));
		}
		String updatedFooterLogoPath;
		if (summaryMobileNumber.equals("")) {
			updatedFooterLogoPath = updatedFooterTaxPath.replace("{mobile_block}", "");
		} else {
			updatedFooterLogoPath = updatedFooterTaxPath.replace("{mobile_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "mobile_block.html"), "r"));
		}
		String updatedFooterPath;
		if (summaryFaxNumber.equals("")) {
			updatedFooterPath = updatedFooterLogoPath.replace("{fax_block}", "");
		} else {
			updatedFooterPath = updatedFooterLogoPath.replace("{fax_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "fax_block.html"), "r"));
		}
		String updatedFooterFac;
		if (summaryEmail.equals("")) {
			updatedFooterFac = updatedFooterPath.replace("{email_block}", "");
		} else {
			updatedFooterFac = updatedFooterPath.replace("{email_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "email_block.html"), "r"));
		}
		String updatedFooterPathForTax;
		// debug[0] gates the website block. When it is false, the placeholder is removed even if a
		// website is given.
		if (debug[0] && !summaryWebsite.equals("")) {
			updatedFooterPathForTax = updatedFooterFac.replace("{website_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "website_block.html"), "r"));
		} else {
			updatedFooterPathForTax = updatedFooterFac.replace("{website_block}", "");
		}
		String updatedFooterWebPath;
		if (summaryWebsite.equals("")) {
			updatedFooterWebPath = updatedFooterPathForTax.replace("{website_block}", "");
		} else {

			updatedFooterWebPath = updatedFooterPathForTax.replace("{website_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "website_block.html"), "r"));
		}
		String updatedFooterPathForAdd;
		// debug needs at least three entries: index 1 gates the address block and index 2 the
		// vdrive block.
		if (!debug[1]) {
			updatedFooterPathForAdd = updatedFooterWebPath.replace("{address_block}", "");
		} else {
			updatedFooterPathForAdd = updatedFooterWebPath.replace("{address_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "address_block.html"), "r"));
		}
		String updatedFooterAddPath;
		if (!debug[2]) {
			updatedFooterAddPath = updatedFooterPathForAdd.replace("{vdrive_block}", "");
		} else {
			updatedFooterAddPath = updatedFooterPathForAdd.replace("{vdrive_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "vdrive_block.html"), "r"));
		}
		String updatedFooterTaxPath_1;
		if (summaryFacebook.equals("")) {
			updatedFooterTaxPath_1 = updatedFooterAddPath.replace("{facebook_block}", "");
		} else {
			updatedFooterTaxPath_1 = updatedFooterAddPath.replace("{facebook_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "facebook_block.html"), "r"));
		}
		String updatedFooterAddPath_1;
		if (summaryTwitter.equals("")) {
			updatedFooterAddPath_1 = updatedFooterTaxPath_1.replace("{twitter_block}", "");
		} else {
			updatedFooterAddPath_1 = updatedFooterTaxPath_1.replace("{twitter_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "twitter_block.html"), "r"));
		}
		String updatedFooterPathForAction_1;
		// The advert block needs both a link and an image. Its link and image placeholders are
		// filled only in this branch, after the block is inserted.
		if (advertLink.equals("") || advertImage.equals("")) {
			updatedFooterPathForAction_1 = updatedFooterAddPath_1.replace("{advert_block}", "");
		} else {
			updatedFooterPathForAction_1 = updatedFooterAddPath_1.replace("{advert_block}", fileLoader.loadFile2(new File("xsl" + BaseWindow.fileSeparator + "vpts" + BaseWindow.fileSeparator + "email_stationary" + BaseWindow.fileSeparator + "advert_block.html"), "r"));
			updatedFooterPathForAction_1 = updatedFooterPathForAction_1.replace("{advert_link}", advertLink);
			updatedFooterPathForAction_1 = updatedFooterPathForAction_1.replace("{advert_image}", advertImage);
		}
		String footerDivision;
		if (divisionName.equals("")) {
			footerDivision = updatedFooterPathForAction_1.replace("{company_division}", "");
		} else {
			// A division name is shown after a slash, so "Retail" gives "/Retail".
			footerDivision = updatedFooterPathForAction_1.replace("{company_division}", "/" + divisionName);
		}
		String footerUser = footerDivision.replace("{full_name}", repName);
		footerUser = footerUser.replace("{job_title}", repTitle);
		footerUser = footerUser.replace("{trading_name}", string);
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
