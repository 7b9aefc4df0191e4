package app.ui;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.crypto.XmlDocument;
import app.table.LabelledNode;

/**
 * Helps load the help index and create objects
 *
 */
public final class HelpIndexLoader
{
	/**
	 * The parent app
	 */
	private BaseWindow owner;
	
	/**
	 * The index root
	 */
	private LabelledNode index;
	
	/**
	 * Create a new loader
	 * @param owner the parent
	 */
	public HelpIndexLoader(BaseWindow owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Load the index
	 * @return the index
	 */
	final public LabelledNode load()
	{
		//Start parsing...
		XmlDocument xmlDocument = new XmlDocument(this.owner);
		xmlDocument.open("data/system/system.vit", "help.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		
		//Create root documents
		LabelledNode rootDocument = new LabelledNode("Help Index", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// The root has the label "Help Index" and an empty file; each document element becomes a
		// child holding its title and file.
		rootDocument = this.buildIndex(xmlDocument, xmlDocument.getRootElement(), rootDocument);
		// The tree is kept in the index field; each call parses the file again.
		this.index = rootDocument;
		return this.index;
	}
	
	
	/**
	 * Build the tree index
	 * @param xmlDocument
	 * @param rootNode
	 * @param rootDocument
	 */
	private LabelledNode buildIndex(XmlDocument xmlDocument, Node rootNode, LabelledNode rootDocument)
	{
		NodeList items = xmlDocument.getElements(rootNode, "document"); //$NON-NLS-1$
		for(int i = 0; i < items.getLength(); i++)
		{
			//Find direct children of the document node
			Node node = items.item(i);
			// Only direct children are taken at this level; deeper documents are added by the
			// recursive call for their parent.
			if(node.getParentNode().equals(rootNode))
			{
				LabelledNode newDocumentNode = new LabelledNode(xmlDocument.getString(node, "title"), xmlDocument.getString(node, "file")); //$NON-NLS-1$ //$NON-NLS-2$
				rootDocument.add(this.buildIndex(xmlDocument, node, newDocumentNode));
				rootDocument.add(newDocumentNode);
			}
		}
		return rootDocument;
	}


}
