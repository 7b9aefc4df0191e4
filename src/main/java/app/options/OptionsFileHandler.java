package app.options;

import app.crypto.XmlDocument;
import app.ui.BaseWindow;

import java.io.File;
import java.util.Enumeration;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @(#)OptionsFileHandler.java
 */
public class OptionsFileHandler extends Settings
{
	/**
	 * Set when a messagesShowConfirmation node is read, which makes readFile rewrite the file.
	 * Nothing in this class ever clears it.
	 */
	private boolean oldSettingConverted = false;



	/**
	 * Creates a new options object.
	 */
	public OptionsFileHandler(BaseWindow parent)
	{
		super(parent);

	} // constructor



	/**
	 * Saves the current advanced options and accompanying properties file.
	 */
	public final void save()
	{
		// The user file is written only when the system folder is writable. The directory file is
		// written every time.
		if (isSystemWritable()) writeFile(userFile, entryName());
		writeFile(userDirFile, entryName());

	} // save



	/**
	 * Loads the advanced options and properties files from the defined location.
	 */
	public final void load()
	{
		readFile(userFile, entryName());
		readFile(userDirFile, entryName());

	} // load



	/**
	 * Loads the system (user file) settings alone.
	 */
	public final void loadSystemSettings()
	{
		readFile(userFile, entryName());

	} // loadSystemSettings



	/**
	 * The entry of the settings files that this store reads and writes.
	 */
	protected String entryName()
	{
		return "options.xml";

	} // entryName



	/**
	 * Returns 0 for a user options file or 1 for the directory options file.
	 *
	 * @param strFile A string representation of the file to query.
	 */
	private static int indexForFile(String strFile)
	{
		// Any path containing the user file location maps to layer 0. Every other path is treated
		// as the directory file, layer 1.
		if (strFile.contains(userFile)) return 0;
		return 1;

	} // indexForFile



	public void reset()
	{
		getProperties()[0].clear();
		getProperties()[1].clear();
		applyPlatformDefaults();

	} // reset



	/**
	 * Reads a new properties file from the supplied location. If the file doesn't exist a
	 * new one will be created.
	 *
	 * @param strPath A string representation of the file path.
	 * @param strName A string representation of the file name.
	 */
	public final void readFile(String strPath, String strName)
	{
		XmlDocument xml;
		int index, nodesRead = 0;

		index = indexForFile(strPath);

		// Called before the file is parsed, so values read from the file are applied after it.
		applyPlatformDefaults();

		// Read the properties file to local cache
		try
		{
			xml = new XmlDocument(getApp());

			// If the read returns false, nodesRead stays 0. That triggers the rewrite below
			// whenever the layer holds any properties.
			if ((xml.readFile(strPath, strName)) == true)
			{
				nodesRead = loadNodes(xml, xml.getRootElement().getChildNodes(), "");
			}
		}
		catch (Exception e)
		{
			// Read errors are logged, not rethrown. The rewrite check still runs, with nodesRead
			// left at 0.
			getApp().logError(1, null, getClass().getName(),
				"Error reading file '" + strPath + "'.\n\n" + e.getMessage(), "Read File", e, false);
		}

		// Rewrite the file when nodes are missing or an old setting was converted
		if ((nodesRead < getProperties()[index].size()) || oldSettingConverted)
		{
			// For example, 12 properties in the layer but only 10 nodes read causes a rewrite. The
			// user file is held back while the system folder is not writable.
			if (isSystemWritable() || index != 0) writeFile(strPath, strName);
		}

	} // readFile



	/**
	 * Returns the number of properties file nodes that have been read.
	 *
	 * @param xml The document being read.
	 * @param nodes The XML nodes to load.
	 * @param prefix The current node group prefix, if the document contains property groups.
	 */
	private int loadNodes(XmlDocument xml, NodeList nodes, String prefix)
	{
		Node node;
		int nodeCount = 0;

		// Run through the nodes and retrieve the property values
		for (int i=0; i<nodes.getLength(); i++)
		{
			// The whitespace between elements arrives as #text nodes, and these are not settings.
			if ((node = nodes.item(i)).getNodeName().equals("#text")) continue;

			// An element with more than one child is read as a group, so <a><b>1</b></a> gives the
			// key "a.b". The element's name is joined to the incoming prefix, so a group nested in
			// another keeps both names.
			if (node.getChildNodes().getLength() > 1)
			{
				nodeCount += loadNodes(xml, node.getChildNodes(), prefix + node.getNodeName() + ".");
			}
			else
			{
				// The old name is stored as messagesShowInformation. The flag then makes readFile
				// write the file out under the new name.
				if (node.getNodeName().equals("messagesShowConfirmation"))
				{
					setString(prefix + "messagesShowInformation", xml.getString(node.getParentNode(), node.getNodeName()));
					oldSettingConverted = true;
				}
				else
				{
					setString(prefix + node.getNodeName(), xml.getString(node.getParentNode(), node.getNodeName()));
				}
				// One count per leaf setting, including a renamed one, so the total can be
				// compared with the layer's property count.
				nodeCount++;
			}
		}

		return nodeCount;

	} // loadNodes



	/**
	 * Saves a particular advanced and properties options setting to the options files.
	 *
	 * @param strName The string ID of the options setting.
	 * @param strValue The options string value.
	 */
	public final void setOption(String strName, String strValue)
	{
		// An unchanged value causes no write. A changed value goes into the key's own layer, and
		// only that layer's file is rewritten.
		if (!getString(strName).equals(strValue))
		{
			setString(strName, strValue, layerOf(strName));
			if (layerOf(strName) == 0) writeFile(userFile, entryName());
			else writeFile(userDirFile, entryName());
		}

	} // setOption



	/**
	 * Saves a particular advanced and properties options boolean setting to the options
	 * file.
	 *
	 * @param strName The string ID of the options setting.
	 * @param blnValue The options boolean value.
	 */
	public final void setBooleanOption(String strName, boolean blnValue)
	{
		setOption(strName, String.valueOf(blnValue));

	} // setBooleanOption



	/**
	 * Saves a particular advanced and properties path setting to the options file.
	 *
	 * @param strName The string ID of the options setting.
	 * @param strPath The path to save.
	 */
	public final void setPath(String strName, String strPath)
	{
		// A file path is reduced to its parent, so /data/report.txt is saved as /data. A path that
		// does not exist is also treated as a file, and a bare name has a null parent.
		File path = new File(strPath);
		if (path.isDirectory()) setOption(strName, path.getPath());
		else setOption(strName, path.getParent());

	} // setPath



	/**
	 * Writes options properties and advanced options to file so they are remembered by the
	 * application.
	 *
	 * @param strPath A string representation of the file path.
	 * @param strName A string representation of the file name.
	 */
	public final void writeFile(String strPath, String strName)
	{
		XmlDocument xml;
		Enumeration keys;
		Node node;
		String strKey;
		int index;

		// Only keys from the target file's layer are written, but each value is looked up by key
		// through getString rather than taken from the layer.
		index = indexForFile(strPath);

		xml = new XmlDocument(getApp());
		xml.createDocument("options");

		// Set the options for the options file
		keys = getProperties()[index].keys();
		while (keys.hasMoreElements())
		{
			// Keys starting with "temp." stay in memory and are never written.
			if (!(strKey = (String)keys.nextElement()).startsWith("temp."))
			{
				node = xml.appendElement(xml.getRootElement(), strKey);
				node.setTextContent(getString(strKey));
			}
		}

		try
		{
			xml.writeFile(strPath, strName);
		}
		catch (Exception e)
		{
			// Errors on the user file are reported only when the system folder is writable. A message
			// containing "corrupt" gets its own notice in place of the generic one.
			if (isSystemWritable() || index != 0)
			{
				if (e.getMessage().contains("corrupt"))
				{
					getApp().logError(1, null, getClass().getName(), "Your user.vit file has become corrupt and has been recreated.\n\nIf you had activated your software and/or set up any options/users these details will have been lost.\n\nWe apologise for the inconvenience caused.\n\nIf you experience this problem regularly, please contact our Support team on 01632 960123 or email support@company.example.", "Error Reading Options", false);
				}
				else getApp().logError(1, null, getClass().getName(), "Error writing file '" + strPath + "'.\n\n" + e.getMessage(), "Write File", e, false);
			}

			// For the user file, access denied is reported again with a privileges hint, even if a
			// write error was already logged above.
			if (e.getMessage().contains("Access is denied"))
			{
				if (index == 0) getApp().logError(1, null, getClass().getName(), "Error writing file '" + strPath + "'.\n\n" + "you do not have privileges and might need to be an administrator", "Write File", false);
			}
		}

	} // writeFile

} // OptionsFileHandler
