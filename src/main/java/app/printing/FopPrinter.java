package app.printing;

import java.awt.Container;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;

import javax.swing.JFileChooser;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.fonts.autodetect.MacFontDirFinder;
import org.apache.fop.fonts.autodetect.UnixFontDirFinder;
import org.apache.fop.fonts.autodetect.WindowsFontDirFinder;
import org.apache.fop.render.awt.AWTRenderer;
import org.xml.sax.InputSource;

import app.crypto.FileTypeFilter;
import app.ui.BaseWindow;
import app.ui.HistoryEntry;
import app.ui.Session;

/**
 * Turns source XML into XSL-FO with an XSLT stylesheet, then hands the FO to FOP for screen
 * preview, printing or PDF output. The static factory and renderer are assigned only by the
 * two-argument constructor. The other constructors use whatever that constructor last set.
 */
public final class FopPrinter {

	private BaseWindow	window;
	private Session	session;
	
	// cached XSLT
	private Templates		templates;
	
	//FOP printing variables
	
	private StringPair				firstRegion, 		// header region contents and title
									currentRegion;		// footer region currently being applied
	
	private int						targetResolution 		= 19;	// Target resolution
	private String					header;
	
	// Storing current print parameters
	private PageSetup			printParams;
	private PrintPreviewDialog 		viewer;
	
	private Boolean				showPrintDialog = true;		// by default, show the dialog immediately
	
	private String			defaultFileName;
	
	// Current XML definition
	private String			sourceXml;
	
	// stylesheet used for FOP transform
	private String			stylesheet;
	
	private static FopFactory	fopFactory;
	private static PagePreview	previewHandler;
	private static AWTRenderer	awtRenderer;
	
	private static String		fontMetricsDir = System.getProperty("user.dir") + BaseWindow.fileSeparator + "data" + BaseWindow.fileSeparator + "system" + BaseWindow.fileSeparator + "fontMetrics";

	public FopPrinter(BaseWindow window, Session session) {
		
		this.window = window;
		this.session = session;

		// default stylesheet, if none specified
		String defaultStylesheet = "<?xml version=\"1.0\" encoding=\"windows-1252\"?>" +
			"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\">" +
			"<xsl:output method=\"html\"/>" +
			"<xsl:template match=\"/\">" +
			"<html>" +
			"<head>" +
			"<title>newstylesheet.xsl</title>" +
			"</head>" +
			"<body>" +
			"</body>" +
			"</html>" +
			"</xsl:template>" +
			"</xsl:stylesheet>";

		// Each call to this constructor replaces the shared factory and renderer. An existing
		// preview handler keeps the older renderer until openPreview passes it the new one.
		fopFactory = FopFactory.newInstance();
		
		awtRenderer = new AWTRenderer(false);
		// The renderer does not open its own preview dialog. Pages are shown through
		// PrintPreviewDialog.
		awtRenderer.setPreviewDialogDisplayed(false);
		awtRenderer.setUserAgent(fopFactory.newFOUserAgent());

		// The font cache is off, so font data comes from the configuration built below each time a
		// factory is created.
		fopFactory.setUseCache(false);

		// enable strict validation
		fopFactory.setStrictValidation(true);
		
		try
		{
			// Gives previewDocument cached templates even though this constructor sets no
			// stylesheet. printDocument and writePdf always compile the stylesheet field instead.
			this.templates = TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(defaultStylesheet)));
		}
		catch (TransformerConfigurationException tce)
		{
			this.window.reportError(2, session, getClass().getName(), "Unable to set cached XSLT", "Print Error", tce, false, true, true);
		}

		String	baseURL = null;
		
		try
		{
			// Assign the base URL for retrieving the required font metrics
			fopFactory.setBaseURL(fontMetricsDir);
			baseURL = fopFactory.getBaseURL();
			
			if (System.getProperty("os.name").startsWith("Windows"))
			{
				WindowsFontDirFinder fontFinder = new WindowsFontDirFinder();

				// Only the first font directory found is used. If none is found, next() throws,
				// and the handler below only prints it, leaving the font base unset.
				fopFactory.setFontBaseURL(fontFinder.find().iterator().next().toString());
			}
			
			else if (System.getProperty("os.name").startsWith("Mac"))
			{
				MacFontDirFinder fontFinder = new MacFontDirFinder();

				fopFactory.setFontBaseURL(fontFinder.find().iterator().next().toString());
			}
			
			else
			{
				UnixFontDirFinder fontFinder = new UnixFontDirFinder();

				fopFactory.setFontBaseURL(fontFinder.find().iterator().next().toString());
			}
		}
		
		catch (Exception e)
		{
			// Failures here do not stop construction. The configuration below is still built.
			e.printStackTrace();
		}

		StringBuilder fopConfig = new StringBuilder("");
		
		fopConfig.append("<?xml version=\"1.0\"?>");
		
		fopConfig.append("<fop version=\"0.95\">");
		
		fopConfig.append("<renderers>");
		
		
		// Fonts are registered under the PDF renderer only.
		fopConfig.append("<renderer mime=\"application/pdf\">");
		fopConfig.append("<filterList>");
		
		// Always flate-compress the PDF document.
		fopConfig.append("<value>flate</value>");
		
		fopConfig.append("</filterList>");

		fopConfig.append("<fonts>");
	    // The metric file names are appended directly to baseURL. The bold DejaVu Sans triplet
	    // maps to the same metrics file as the normal weight.
	    fopConfig.append("<font kerning=\"yes\" metrics-url=\"").append(baseURL).append("DejaVuSans.xml\">");
	      fopConfig.append("<font-triplet name=\"DejaVu Sans\" style=\"normal\" weight=\"normal\"/>");
	      fopConfig.append("<font-triplet name=\"DejaVu SansMT\" style=\"normal\" weight=\"normal\"/>");
	      fopConfig.append("<font-triplet name=\"DejaVu Sans\" style=\"normal\" weight=\"bold\"/>");
	    fopConfig.append("</font>");
	    
	    fopConfig.append("<font metrics-url=\"").append(baseURL).append("arial.xml\" kerning=\"yes\">");
	    	fopConfig.append("<font-triplet name=\"Arial\" style=\"normal\" weight=\"normal\"/>");
	    	fopConfig.append("<font-triplet name=\"ArialMT\" style=\"normal\" weight=\"normal\"/>");
	    fopConfig.append("</font>");
	    
	    fopConfig.append("<font metrics-url=\"").append(baseURL).append("arialbd.xml\" kerning=\"yes\">");
	    	fopConfig.append("<font-triplet name=\"Arial\" style=\"normal\" weight=\"bold\"/>");
	    	fopConfig.append("<font-triplet name=\"ArialMT\" style=\"normal\" weight=\"bold\"/>");
	    fopConfig.append("</font>");
	    
	    fopConfig.append("<font metrics-url=\"").append(baseURL).append("arialbi.xml\" kerning=\"yes\">");
	    	fopConfig.append("<font-triplet name=\"Arial\" style=\"italic\" weight=\"bold\"/>");
	    	fopConfig.append("<font-triplet name=\"ArialMT\" style=\"italic\" weight=\"bold\"/>");
	    fopConfig.append("</font>");
	    
	    fopConfig.append("<font metrics-url=\"").append(baseURL).append("ariali.xml\" kerning=\"yes\">");
	    	fopConfig.append("<font-triplet name=\"Arial\" style=\"italic\" weight=\"normal\"/>");
	    	fopConfig.append("<font-triplet name=\"ArialMT\" style=\"italic\" weight=\"normal\"/>");
	    fopConfig.append("</font>");
	    
	    fopConfig.append("</fonts>");		
		
		fopConfig.append("</renderer>");
		
		fopConfig.append("</renderers>");
		
		fopConfig.append("</fop>");
		
		
		try {
			// The configuration's XML declaration names no encoding, so it is read as UTF-8. The
			// bytes are encoded to match.
			ByteArrayInputStream	bais = new ByteArrayInputStream(fopConfig.toString().getBytes("UTF-8"));
			DefaultConfigurationBuilder	cfgBuilder = new DefaultConfigurationBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setByteStream(bais);
			fopFactory.setUserConfig(cfgBuilder.build(inputSource));
		}
		
		catch (Exception e) {
			// If the configuration cannot be built, the factory keeps running without a user
			// configuration.
			e.printStackTrace();
		}
	}
		
	/**
	 * regions and overrides are applied only when both are non-null. regions must then hold at
	 * least two entries.
	 */
	public FopPrinter(BaseWindow window, Session session, String sourceXml, String stylesheet, String header, String[] regions, String[] overrides, Boolean cacheTemplates) {
		this.window = window;
		this.session = session;
		
		this.sourceXml = sourceXml;
		this.stylesheet = stylesheet;
		this.header = header;
			
		if (regions != null && overrides != null) {
			applyRegionTemplates(regions, overrides);
		}
			
		// Runs after applyRegionTemplates so the cached templates include the injected regions.
		// When cacheTemplates is false, templates stays null and previewDocument compiles the stylesheet
		// on every call.
		if (cacheTemplates) {
			try {
				this.templates = TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(this.stylesheet)));
			}
			catch (TransformerConfigurationException tce) {
				this.window.reportError(2, session, getClass().getName(), "Unable to set cached XSLT", "Print Error", tce, false, true, true);
			}
		}
	}
		
	public FopPrinter(BaseWindow w, Session s, String sourceXml, String stylesheet, String header) {
		// Passes cacheTemplates as false, so no templates are cached for this instance.
		this(w, s, sourceXml, stylesheet, header, null, null, false);
	}

	public final String getHeader()
	{
		return header;
	}

	public final PageSetup getPrintParams()
	{
		return printParams;
	}
		
	public static PagePreview getPreviewHandler()
	{
		return previewHandler;
	}
		
	public final PrintPreviewDialog getViewer()
	{
		return viewer;
	}
		
	public final void setShowPrintDialog(Boolean showPrintDialog)
	{
		this.showPrintDialog = showPrintDialog;
	}
		
	public final void setSourceXml(String sourceXml)
	{
		this.sourceXml = sourceXml;
	}
		
	/**
	 * Edits the stylesheet as plain text, not as parsed XML. It depends on the exact strings
	 * "</fo:region-body" and the named xsl:template tags. Contents go directly after a closing
	 * region-body tag. Titles go before the first "</" that follows the named template.
	 */
	private void applyRegionTemplates(String[] regions, String[] overrides) {
			
		firstRegion = new StringPair(regions[1], regions[0]);

		int	start, end;
		
		// overrides is read in title/contents pairs, so its length must be even. With four entries
		// the loop takes 0 and 2: the pair at 0 goes after the first region body and the pair at 2
		// after the second. With exactly two entries, the single pair goes after the second.
		for (int loop = 0; loop < overrides.length; loop += 2) {
				
			currentRegion = new StringPair(overrides[loop + 1], overrides[loop + 0]);

			int length = overrides.length;
			int reference = loop;
			
			// Each pass starts from the stylesheet as the previous pass left it, so insertions
			// accumulate across pairs.
			String			currentStylesheet = stylesheet;
			String			contents = currentRegion.getSecond();
			String			title = currentRegion.getFirst();
			
			// find the closing region-body tag
			start = currentStylesheet.indexOf("</fo:region-body");
				
			// check the tag was found
			if (start != -1)
			{
					
				// this is the end of the tag
				start = currentStylesheet.indexOf(">", start) + 1;
					
				// insert the region contents
				String temp = currentStylesheet.substring(0, start);
				// only the first of two pairs goes after the first region body
				if (reference == 0 && length != 2)	temp = temp.concat(contents);
				temp = temp.concat(currentStylesheet.substring(start, currentStylesheet.length()));
					
				currentStylesheet = temp;
			}
				
			start = currentStylesheet.indexOf("</fo:region-body", currentStylesheet.indexOf(">", start) + 1);
				
			// check the tag was found
			if (start != -1)
			{
					
				// this is the end of the tag
				end = currentStylesheet.indexOf(">", start) + 1;
					
				// insert the region contents
				String temp = currentStylesheet.substring(0, end);
				// the third pair, or a single pair, goes after the second region body
				if (reference == 2 || length == 2)	temp = temp.concat(contents);
				temp = temp.concat(currentStylesheet.substring(end, currentStylesheet.length()));
					
				currentStylesheet = temp;
			}
				
			// find footer
			if (reference == 2) {
				start = currentStylesheet.indexOf("<xsl:template name=\"region-after-template\">");
			}
			else {
				start = currentStylesheet.indexOf("<xsl:template name=\"region-after-small-template\">");
			}
				
			// find the </ after this tag - this is the end of the title
			end = currentStylesheet.indexOf("</", start);
				
			// check the template and the title were found
			if (start != -1 && end != -1)
			{
					
				// modify the title
				String temp = currentStylesheet.substring(0, end);
				temp = temp.concat(title);
				temp = temp.concat(currentStylesheet.substring(end, currentStylesheet.length()));
					
				currentStylesheet = temp;
			}
				
			stylesheet = currentStylesheet;
		}
			
		// The first region is applied after all overrides. Its contents are inserted directly
		// after the same closing tags, so they land ahead of anything inserted there earlier.
		String			currentStylesheet = stylesheet;
		String			contents = firstRegion.getSecond();
		String			title = firstRegion.getFirst();
			
		// find the closing region-body tag
		start = currentStylesheet.indexOf("</fo:region-body");
			
		// check the tag was found
		if (start != -1)
		{
				
			// this is the end of the tag
			start = currentStylesheet.indexOf(">", start) + 1;
				
			// insert the region contents
			String temp = currentStylesheet.substring(0, start);
			temp = temp.concat(contents);
			temp = temp.concat(currentStylesheet.substring(start, currentStylesheet.length()));
				
			currentStylesheet = temp;
		}
			
		start = currentStylesheet.indexOf("</fo:region-body", currentStylesheet.indexOf(">", start) + 1);
			
		// check the tag was found
		if (start != -1)
		{
				
			// this is the end of the tag
			end = currentStylesheet.indexOf(">", start) + 1;
				
			// insert the region contents
			String temp = currentStylesheet.substring(0, end);
			temp = temp.concat(contents);
			temp = temp.concat(currentStylesheet.substring(end, currentStylesheet.length()));
				
			currentStylesheet = temp;
		}
			
		// find header
		start = currentStylesheet.indexOf("<xsl:template name=\"region-before-template\">");
			
		// find the </ after this tag - this is the end of the title
		end = currentStylesheet.indexOf("</", start);
			
		// check the template and the title were found
		if (start != -1 && end != -1)
		{
				
			// modify the title
			String temp = currentStylesheet.substring(0, end);
			temp = temp.concat(title);
			temp = temp.concat(currentStylesheet.substring(end, currentStylesheet.length()));
				
			currentStylesheet = temp;
		}

		stylesheet = currentStylesheet;
	}
		
	/**
	 * The ampersand is replaced first. Otherwise the entities made by later replacements would be
	 * escaped again, so "<" would end up as "&amp;lt;". Newline, carriage return and tab become
	 * character references so they survive XML attribute-value normalization instead of turning
	 * into spaces.
	 */
	public static String escapeXml(String xml)
	{
			
		/*<  &lt;
		>  &gt;
		&  &amp;
		"  &quot;
		'  &apos;*/
			
		xml = xml.replaceAll("&", "&amp;");
		xml = xml.replaceAll("\n", "&#10;");
		xml = xml.replaceAll("\r", "&#13;");
		xml = xml.replaceAll("\t", "&#09;");
		xml = xml.replaceAll("\"", "&quot;");
		xml = xml.replaceAll("'", "&apos;");
		xml = xml.replaceAll("<", "&lt;");
		xml = xml.replaceAll(">", "&gt;");
			
		return xml;
	}

	// Clears the renderer's viewports and applies the target resolution
	private void prepareViewport() {
			
		awtRenderer.clearViewportList();
	
		FOUserAgent foUserAgent = awtRenderer.getUserAgent();
			
		foUserAgent.setTargetResolution(PagePreview.getScreenDiagonalRatio(targetResolution));
	}
		
	// Creates the preview handler, or hands the renderer to the existing one
	public final void openPreview() {
			
		try {

			prepareViewport();
				
			// The preview handler is static and shared by all instances. It is built once, and
			// later calls only give it the current renderer and user agent. Failures here are
			// swallowed.
			if (previewHandler == null) {
				previewHandler = new PagePreview(window, viewer, awtRenderer);
			}
			else {
				previewHandler.setRenderer(awtRenderer);
				previewHandler.setUserAgent(awtRenderer.getUserAgent());
			}
		}
		catch (Exception e) { }
	}

    /**
     * With bypassRender true, nothing is rendered. The renderer prints whatever pages it already
     * holds from an earlier preview or render.
     */
    public final void printDocument(boolean bypassRender) {

                // Only render when the caller does not ask to bypass it
                
                if (bypassRender != true) {
                // printParams must exist before setTransformParameters reads it.
                printParams = new PageSetup(this);

                // Always prepare the viewport
                prepareViewport();

                // Create a new FOUserAgent for each print request
                FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
                foUserAgent.setRendererOverride(awtRenderer);
                foUserAgent.setTargetResolution(PagePreview.getScreenDiagonalRatio(targetResolution));

                try {
                        TransformerFactory      factory = TransformerFactory.newInstance();
                        Transformer                     transformer;

                        transformer = factory.newTransformer(new StreamSource(new StringReader(stylesheet)));

                        // Apply any transform parameters
                        setTransformParameters(transformer);

                        // Step 5: Setup input and output for XSLT transformation
                        // Setup input stream
                        Source src = new StreamSource(new StringReader(sourceXml));

                        // Resulting SAX events (the generated FO) must be piped through to FOP
                        
						Fop fop = fopFactory.newFop("application/X-fop-print", foUserAgent);
						
						Result res = new SAXResult(fop.getDefaultHandler());

                        // Step 6: Start XSLT transformation and FOP processing
                        
						transformer.transform(src, res);
						
                } 
                catch(Exception e) {
                        // A rendering failure is only logged. Printing still goes ahead with the
                        // renderer's current pages.
                        window.logError(1, window.getWindow(), getClass().getName(),  "Unable to Render Printer Job", "Print Document", e, false);
                }
                }

                // Invoke the default (Java) print dialog
                PrinterJob pj = PrinterJob.getPrinterJob();
                // The shared renderer is the Pageable, so the printer receives the pages from the
                // most recent render.
                pj.setPageable(awtRenderer);
                
                
                // Check to see if the user wants to be prompted first,
                // or just print directly
                if (showPrintDialog && pj.printDialog() == false)
                        return;

                try {
                        pj.print();
                }
                catch(Exception e) {
                        window.logError(1, window.getWindow(), getClass().getName(),  "Unable to Start Printer Job", "Print Document", e, false);
                }
                
        }

	public final void showDocument(String fileName) {
		displayDocument(fileName, true);
	}

	public final void displayDocument(String fileName, boolean buttonsEnabled) {
		
		// Becomes the suggested name in the save-as-PDF chooser.
		defaultFileName = fileName;
		
		// The viewer is created once and reused. printParams is rebuilt on every call.
		if (viewer == null) {
			viewer = new PrintPreviewDialog(window, session);
		}

		viewer.setPageSetupVisible(buttonsEnabled);

		printParams = new PageSetup(this);

		viewer.setPrintPreview(this);
		viewer.showDialog();
	}

	public final void clearPreviewHandler() {
		previewHandler = null;
	}
		
	/**
	 * Reads printParams unconditionally, so displayDocument or printDocument must have created it
	 * first. page-count is passed as the literal "#".
	 */
	private void setTransformParameters(Transformer transformer) {

		// Page size, margins and orientation
		transformer.setParameter("widthParam", String.valueOf(HistoryEntry.convertUnits(printParams.getWidth(), printParams.getUnit(), 1)));
		transformer.setParameter("heightParam", String.valueOf(HistoryEntry.convertUnits(printParams.getHeight(), printParams.getUnit(), 1)));
		transformer.setParameter("marginTopParam", String.valueOf(HistoryEntry.convertUnits(printParams.getMarginTop(), printParams.getUnit(), 1)));
		transformer.setParameter("marginBottomParam", String.valueOf(HistoryEntry.convertUnits(printParams.getMarginBottom(), printParams.getUnit(), 1)));
		transformer.setParameter("marginRightParam", String.valueOf(HistoryEntry.convertUnits(printParams.getMarginRight(), printParams.getUnit(), 1)));
		transformer.setParameter("marginLeftParam", String.valueOf(HistoryEntry.convertUnits(printParams.getMarginLeft(), printParams.getUnit(), 1)));
		transformer.setParameter("orientationParam", String.valueOf(printParams.getOrientation()));
		transformer.setParameter("page-count", "#");
	}

	/**
	 * Always returns true. Any failure, including errors, is swallowed, and the preview renderer
	 * keeps whatever it held before.
	 */
	public final Boolean previewDocument()
	{

		Fop fop = null;
		Transformer transformer = null;
		
		try
		{
				
			FOUserAgent ua;
			
			ua = awtRenderer.getUserAgent();
			
			ua.setTargetResolution(PagePreview.getScreenDiagonalRatio(targetResolution));
			
			fop = fopFactory.newFop("application/X-fop-awt-preview", ua);

            // Use the cached templates when available
			if (templates != null)	{	transformer = templates.newTransformer();	}
			else
			{
				TransformerFactory	factory = TransformerFactory.newInstance();
				transformer = factory.newTransformer(new StreamSource(new StringReader(stylesheet)));
			}
				
			setTransformParameters(transformer);
			
			transformer.transform(new StreamSource(new StringReader(sourceXml)), new SAXResult(fop.getDefaultHandler()));
		}
		catch (Throwable e)
		{
			// a failed preview is not reported to the caller
		}
		finally
		{
			// Clears the parameters set on this transformer whether or not the transform
			// succeeded.
			if (transformer != null) transformer.reset();
		}
		return true;
	}

	public final void saveAsPdf(Container fileWindow) {
		JFileChooser chooser = new JFileChooser();
		String fileName = window.chooseFile(fileWindow, 1, "Save PDF...", chooser.getFileSystemView().getDefaultDirectory().toString(), new FileTypeFilter("PDF Files (*.pdf)", ".pdf", true), defaultFileName);
		
		// Only names ending in lowercase ".pdf" are written, so "report.PDF" or an empty name
		// writes nothing.
		if (!fileName.equals("") && fileName.endsWith(".pdf")) {
			writePdf(new File(fileName));
		}
	}
		
	private boolean writePdf(File destFile)	{
				
		try {
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
			foUserAgent.setTargetResolution(PagePreview.getScreenDiagonalRatio(targetResolution));
			OutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));
			
			Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, foUserAgent, out);
			
			// Step 4: Setup JAXP with the stylesheet
			TransformerFactory	factory = TransformerFactory.newInstance();
			Transformer			transformer = factory.newTransformer(new StreamSource(new StringReader(stylesheet)));

			setTransformParameters(transformer);
			transformer.transform(new StreamSource(new StringReader(sourceXml)), new SAXResult(fop.getDefaultHandler()));
			// Closing flushes the buffered stream. The PDF file is complete only after this line.
			out.close();
			// Returns true only when the transform finished and the stream was closed. Every
			// caught failure is logged and returns false.
			return true;
		} 
		catch (TransformerException except) {
			window.logError(1, window.getWindow(), getClass().getName(), except.getMessage(), "PDF Writer", except, false);
		}

		catch (FOPException except) {
			window.logError(1, window.getWindow(), getClass().getName(), except.getMessage(), "PDF Writer", except, false);
		}

		catch (java.lang.StackOverflowError except) {
			window.logError(1, window.getWindow(), getClass().getName(), "Cannot perform the requested operation as you do not have enough memory. Please try a smaller page size", "PDF Writer", false);
		}

		catch (IOException except) {
			window.logError(1, window.getWindow(), getClass().getName(),	except.getMessage(), "PDF Writer", except, false);
		}
		return false;
	}
}
