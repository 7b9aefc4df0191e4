package app.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.ui.BaseWindow;

/**
 * An XML document kept as an entry of a data folder: (folder, entry) names the plain file
 * folder/entry.
 */
public class XmlDocument
{
	private final BaseWindow app;
	private Document document;

	public XmlDocument(BaseWindow app)
	{
		this.app = app;
	}

	/**
	 * Parses folder/entry; false when the entry does not exist.
	 */
	public boolean readFile(String folder, String entry) throws Exception
	{
		if (!exists(folder, entry)) return false;
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, entry));
		return true;
	}

	/**
	 * Parses folder/entry, reporting a failure through the application.
	 */
	public void open(String folder, String entry)
	{
		try
		{
			readFile(folder, entry);
		}
		catch (Exception e)
		{
			app.logError(1, null, getClass().getName(), "Error reading '" + entry + "'.\n\n" + e.getMessage(), "Read File", e, false);
		}
	}

	public boolean exists(String folder, String entry)
	{
		return new File(folder, entry).isFile();
	}

	/**
	 * Writes the document to folder/entry, creating the folder when it is missing.
	 */
	public void writeFile(String folder, String entry) throws Exception
	{
		new File(folder).mkdirs();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		try (OutputStream out = new FileOutputStream(new File(folder, entry)))
		{
			transformer.transform(new DOMSource(document), new StreamResult(out));
		}
	}

	/**
	 * Returns the whole text of folder/entry.
	 */
	public String readContent(String folder, String entry) throws Exception
	{
		return new String(Files.readAllBytes(new File(folder, entry).toPath()), StandardCharsets.UTF_8);
	}

	public void createDocument(String root)
	{
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		document.appendChild(document.createElement(root));
	}

	public Node appendElement(Node parent, String name)
	{
		return parent.appendChild(document.createElement(name));
	}

	public Element getRootElement()
	{
		return document == null ? null : document.getDocumentElement();
	}

	/**
	 * Returns the elements named tag below parent, at any depth.
	 */
	public NodeList getElements(Node parent, String tag)
	{
		return ((Element) parent).getElementsByTagName(tag);
	}

	/**
	 * Returns the text of the first child element of parent called name, or null.
	 */
	public String getString(Node parent, String name)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name)) return node.getTextContent();
		}
		return null;
	}

	public double getDouble(Node parent, String name)
	{
		return Double.parseDouble(getString(parent, name).trim());
	}
}
