/*
 * Loads an XSL-FO page template and its header and footer fragments for a document type (0, 1, 2
 * or any other value) from entries of data/system/system.vit through XmlDocument.readContent. The
 * constructor fills the headers and footers first, then the main template. Read failures are
 * swallowed, which leaves the template null and the fragment slots as empty strings. Fragment text
 * is cut at the closing region tag and the closing static-content tag, so the slots come in pairs:
 * a leading part, then the block that follows it.
 */
package app.printing;

import app.crypto.XmlDocument;
import app.ui.BaseWindow;

final public class XslTemplates {

	private BaseWindow window;
	/**
	 * Stays null when readContent throws.
	 */
	private String template = null;
	private String[] footers = new String[] { "", "", "", "" };
	private String[] headers = new String[] { "", "" };

	public XslTemplates(BaseWindow window, int docType) {
		this.window = window;
		loadHeaders(docType);
		loadFooters(docType);
		String xslName = "";
		XmlDocument xmlDocument = new XmlDocument(window);
		try {
			switch (docType) {
			case 0:
				xslName = "invoice.xsl";
				template = xmlDocument.readContent("data/system/system.vit", xslName);
				break;
			case 1:
				xslName = "orders.xsl";
				template = xmlDocument.readContent("data/system/system.vit", xslName);
				break;
			case 2:
				xslName = "product.xsl";
				template = xmlDocument.readContent("data/system/system.vit", xslName);
				break;
			default:
				xslName = "blank.xsl";
				template = xmlDocument.readContent("data/system/system.vit", xslName);
			}
		} catch (Exception e) {
		}
	}

	public final String getTemplate() {
		return template;
	}

	/**
	 * Returns the internal array itself, so a caller's changes show in later calls.
	 */
	public final String[] getFooters() {
		return footers;
	}

	private String[] loadHeaders(int docType) {
		XmlDocument xmlDocument = new XmlDocument(window);
		String fileName = "";
		String temp = "";
		try {
			switch (docType) {
			case 0:
				fileName = "invoiceHeader.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			case 1:
				fileName = "ordersHeader.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			case 2:
				fileName = "productHeader.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			}
		} catch (Exception e) {
		}

		// Example: for "<a></fo:region-before><b></fo:static-content>x" the region tag starts at
		// 3, its ">" is at 21, so index is 22 and headers[0] is "<a></fo:region-before>"; the
		// static-content ">" is at 44, so headers[1] is characters 22 to 44. Searching from 1
		// skips a tag at position 0. An empty temp yields two empty strings.
		int index = temp.indexOf("</fo:region-before>", 1);
		index = temp.indexOf(">", index + 1) + 1;
		if (index != -1) {
			headers[0] = temp.substring(0, index);
			int index2 = temp.indexOf("</fo:static-content>", 1);
			index2 = temp.indexOf(">", index2 + 1) + 1;
			headers[1] = temp.substring(index, index2);
		}
		return headers;
	}

	public final String[] getHeaders() {
		return headers;
	}

	private String[] loadFooters(int docType) {
		XmlDocument xmlDocument = new XmlDocument(window);
		String fileName = "";
		String temp = "";
		try {
			switch (docType) {
			case 0:
				fileName = "invoiceFooter.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			case 1:
				fileName = "ordersFooter.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			case 2:
				fileName = "productFooter.xsl";
				temp = xmlDocument.readContent("data/system/system.vit", fileName);
				break;
			}
		} catch (Exception e) {
		}

		// the first footer block fills slots 2 and 3, the second fills slots 0 and 1
		for (int i = 3; i > 0; i -= 2) {
			int index = temp.indexOf("</fo:region-after>", 1);
			index = temp.indexOf(">", index + 1) + 1;
			if (index != -1) {
				footers[i - 1] = temp.substring(0, index);
				int index2 = temp.indexOf("</fo:static-content>", 1);
				index2 = temp.indexOf(">", index2 + 1) + 1;
				footers[i] = temp.substring(index, index2);
				// Cutting off everything up to index2 lets the second pass find the next
				// region-after and static-content pair.
				temp = temp.substring(index2, temp.length());
			}
		}
		return footers;

	}

}
