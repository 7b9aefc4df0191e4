/*
 * Checks how FopPrinter splices header and footer region fragments into the page masters of a
 * stylesheet. Each test builds a minimal XSLT stylesheet and passes it to the constructor with
 * HEADERS and a footer array. It then reads the private stylesheet field by reflection and
 * inspects the string. The stylesheet's root template holds a layout-master-set with the given
 * simple-page-masters, and it also has three empty named templates.
 */
package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

/**
 * The header and footer fragments that a document FopPrinter splices into its stylesheet.
 */
public class FopPrinterTest {
    /**
     * One pair: a region-before declaration and the static content that flows into the default
     * before region.
     */
    private static final String[] HEADERS = { "<fo:region-before extent=\"1cm\"></fo:region-before>",
        "<fo:static-content flow-name=\"xsl-region-before\"><fo:block>Head</fo:block></fo:static-content>" };
    /**
     * Two pairs: a region-after named "small" with its content, then a default region-after with
     * content for xsl-region-after. One test passes only the first pair to see where a lone pair
     * lands.
     */
    private static final String[] FOOTERS = { "<fo:region-after region-name=\"small\" extent=\"1cm\"></fo:region-after>",
        "<fo:static-content flow-name=\"small\"><fo:block>Small</fo:block></fo:static-content>",
        "<fo:region-after extent=\"2cm\"></fo:region-after>",
        "<fo:static-content flow-name=\"xsl-region-after\"><fo:block>Foot</fo:block></fo:static-content>" };

    /** A stylesheet with the given page masters and the three named templates. */
    private static String stylesheet(String masters) {
        return "<?xml version=\"1.0\"?><xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">"
            + "<xsl:template match=\"/\"><fo:root><fo:layout-master-set>" + masters + "</fo:layout-master-set></fo:root></xsl:template>"
            + "<xsl:template name=\"region-before-template\"></xsl:template>"
            + "<xsl:template name=\"region-after-template\"></xsl:template>"
            + "<xsl:template name=\"region-after-small-template\"></xsl:template></xsl:stylesheet>";
    }

    /**
     * The master holds only an empty region-body, so any region found right after region-body in
     * the result was added by the splice.
     */
    private static String master(String name) {
        return "<fo:simple-page-master master-name=\"" + name + "\"><fo:region-body></fo:region-body></fo:simple-page-master>";
    }

    /**
     * The null arguments, one-element document, title and false flag are enough for the
     * constructor to splice. The result is read through reflection, so renaming the stylesheet
     * field breaks this helper.
     */
    private static String spliced(String xsl, String[] overrides) throws Exception {
        FopPrinter printer = new FopPrinter(null, null, "<a/>", xsl, "t", HEADERS, overrides, false);
        Field stylesheet = FopPrinter.class.getDeclaredField("stylesheet");
        stylesheet.setAccessible(true);
        return (String) stylesheet.get(printer);
    }

    @Test
    public void oneMasterGetsTheRegionsAndTheStylesheetStaysWhole() throws Exception {
        String xsl = spliced(stylesheet(master("only")), FOOTERS);
        // newTemplates throws on malformed XSLT, so reaching the next line shows that the splice
        // kept the stylesheet well-formed.
        TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(xsl)));
        assertTrue(xsl.startsWith("<?xml version=\"1.0\"?><xsl:stylesheet "));
        // With one master, the first header and then the first footer are expected directly after
        // region-body and before the master closes.
        assertTrue(xsl.contains("</fo:region-body>" + HEADERS[0] + FOOTERS[0] + "</fo:simple-page-master>"));
    }

    @Test
    public void aSingleFooterPairGoesAfterTheSecondMasterOnly() throws Exception {
        String xsl = spliced(stylesheet(master("first") + master("rest")), new String[] { FOOTERS[0], FOOTERS[1] });
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // the occurrences of FOOTERS[0]. One occurrence means the first master got no footer.
        assertEquals(1, xsl.split(FOOTERS[0], -1).length - 1);
        assertTrue(xsl.contains("master-name=\"rest\"><fo:region-body></fo:region-body>" + HEADERS[0] + FOOTERS[0]));
    }
}
