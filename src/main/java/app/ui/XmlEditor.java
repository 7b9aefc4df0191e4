package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.xpath.XPath;
import org.w3c.dom.DOMException;

import app.crypto.XmlParser;

/**
 *
 * Minor extension to XmlParser to provide editing capabilities
 */
public final class XmlEditor extends XmlParser {
    private static final Logger LOG = Logger.getLogger(XmlParser.class.getName());

    public XmlEditor(final String xml) {
        super(xml);
        LOG.log(Level.FINEST, "New XmlEditor created.");
    }

    /**
     * Sets the text of the element found at the passed XPath
     *
     * @param xpath xpath, without trailing slash, for element e.g. PET/HEADER
     * @param text Text content to place in the element
     * @return true if successful, false if no element was found or on error
     */
    public final boolean setNodeText(final String xpath, final String text) {
        try {
            // Edits a clone so the held document is replaced only after the text is set; a missing
            // element or an exception leaves the current document untouched.
            final Document doc = getDocument().clone();

            final Object node = XPath.selectSingleNode(doc.getRootElement(), xpath);

            // selectSingleNode may return null, an attribute or a text node; anything but an
            // Element counts as not found.
            if (node instanceof Element) {
                ((Element) node).setText(text);
            } else {
                return false;
            }

            setDocument(doc);

            return true;
        } catch (JDOMException jdomE) {
            LOG.log(Level.SEVERE, new StringBuilder("JDOMException in XmlEditor")
                    .append(xpath)
                    .toString(), jdomE);
        } catch (DOMException domE) {
            LOG.log(Level.SEVERE, new StringBuilder("DOMException in XmlEditor")
                    .append(xpath)
                    .toString(), domE);
        }
        return false;
    }

}
