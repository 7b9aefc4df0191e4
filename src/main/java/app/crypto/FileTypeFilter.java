/*
 * Filters a Swing file chooser's listing by one file-name ending, with folders shown or hidden all
 * together.
 */
package app.crypto;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter on one extension, optionally showing folders.
 */
public class FileTypeFilter extends FileFilter
{
	private final String description;
	private final String extension;
	private final boolean showFolders;

	public FileTypeFilter(String description, String extension, boolean showFolders)
	{
		this.description = description;
		this.extension = extension;
		this.showFolders = showFolders;
	}

	@Override
	public boolean accept(File file)
	{
		if (file.isDirectory()) return showFolders;
		// Both names are lower-cased, so ".XML" matches an extension of ".xml"; no dot is added,
		// so an extension of "xml" also matches "notxml".
		return file.getName().toLowerCase().endsWith(extension.toLowerCase());
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
