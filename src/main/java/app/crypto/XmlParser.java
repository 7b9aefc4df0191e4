/*
 * Parses an XML string into a JDOM document once, at construction, and holds that document, which
 * setDocument may later replace.
 */
package app.crypto;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;

/**
 * An XML text parsed into a JDOM document.
 */
public class XmlParser
{
	private Document document;

	public XmlParser(String xml)
	{
		try
		{
			document = new SAXBuilder().build(new StringReader(xml));
		}
		catch (Exception e)
		{
			// Any parse or read failure becomes an unchecked IllegalArgumentException that keeps
			// the original cause.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public Document getDocument()
	{
		return document;
	}

	public void setDocument(Document document)
	{
		this.document = document;
	}
}
