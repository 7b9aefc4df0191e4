package app.crypto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.BaseWindow;

/**
 * Reads a data file as plain text.
 */
public class BinaryPayload
{
	private final BaseWindow app;

	public BinaryPayload(BaseWindow app)
	{
		this.app = app;
	}

	/**
	 * Returns the whole of file as UTF-8 text in mode "r", else "" (also when it cannot be read).
	 */
	public String loadFile(File file, String mode)
	{
		if (!"r".equals(mode)) return "";
		try
		{
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			if (app != null) app.logError(1, null, getClass().getName(), "Error reading file '" + file + "'.\n\n" + e.getMessage(), "Read File", e, true);
			return "";
		}
	}
}
