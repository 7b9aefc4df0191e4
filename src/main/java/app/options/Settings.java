/*
 * Keeps settings as strings in two Properties layers and converts them to booleans, numbers,
 * colors and fonts when they are read or written. A read uses layer 1 when it holds the key and
 * falls back to layer 0 otherwise, so layer 1 works as an override. Setters without a layer
 * argument write to whichever layer currently answers for the key. applyPlatformDefaults and
 * applyTheme fill layer 1, keys in layer 0 lock when the data directory is unwritable, and
 * subclasses supply loading, saving and resetting.
 */
package app.options;

import java.awt.Color;
import java.awt.Font;
import java.util.Properties;

import app.ui.BaseWindow;

public abstract class Settings
{
	private final BaseWindow app;
	private Properties[] properties = { null, null };
	/**
	 * Static, so all Settings instances share this flag and each new instance overwrites it.
	 */
	private static boolean systemWritable = false;

	/**
	 * Location of user settings files
	 */
	public static final String dataDir = System.getProperty("user.dir") + BaseWindow.fileSeparator + "data" + BaseWindow.fileSeparator + "system" + BaseWindow.fileSeparator;
	/**
	 * These paths are fixed during class initialisation from the working directory; userHomeDir is
	 * built from the user's home directory instead.
	 */
	public static final String userFile = dataDir + "user.vit"; //$NON-NLS-1$
	public static final String usersFile = dataDir + "users.vit"; //$NON-NLS-1$
	public static final String userHomeDir = System.getProperty("user.home") + BaseWindow.fileSeparator + "Vital Pet Trade Specialist" + BaseWindow.fileSeparator + BaseWindow.appName + BaseWindow.fileSeparator;
	public static final String userDirFile = userHomeDir + "user.vit"; //$NON-NLS-1$

	public Settings(BaseWindow app)
	{
		this.app = app;
		// Both layers start empty: until values are loaded or defaults applied, getString returns
		// null and the parsing getters throw.
		properties[0] = new Properties();
		properties[1] = new Properties();
		// Recomputed on each construction from BaseWindow.isWritable on dataDir; isEditable
		// depends on it.
		systemWritable = BaseWindow.isWritable(dataDir);
	}

	public BaseWindow getApp()
	{
		return this.app;
	}

	public final Properties[] getProperties()
	{
		// Returns the array held in the field, so changes made through it change this object.
		return this.properties;
	}

	public static boolean isSystemWritable()
	{
		return Settings.systemWritable;
	}

	public abstract void load();

	public abstract void save();

	public abstract void reset();

	public abstract void loadSystemSettings();

	public final boolean isEditable(String key)
	{
		// Only layer 0 is checked, so when the directory is unwritable a key stays locked even if
		// layer 1 also holds it.
		if(!Settings.systemWritable && properties[0].containsKey(key)) return false;
		return true;
	}

	/**
	 * Find the layer of a property
	 * @param key
	 *            the property identifier
	 * @return 1 if the second layer contains the property, else 0
	 */
	public final int layerOf(String key)
	{
		// A key found in neither layer maps to 0, so an unknown key reads as null, and a set
		// without a layer creates it in layer 0.
		if(properties[1].containsKey(key)) return 1;
		return 0;
	}

	public String getString(String key)
	{
		return properties[this.layerOf(key)].getProperty(key);
	}

	public final void setString(String key, String value, int layer)
	{
		// layer must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
		properties[layer].setProperty(key, value);
	}

	public final void setString(String key, String value)
	{
		// Writes to the layer that currently answers for the key, so an existing layer-1 override
		// is updated rather than shadowed.
		this.setString(key, value, this.layerOf(key));
	}

	public final Boolean getFlag(String key)
	{
		// Only the exact strings true, Yes and yes count as set, so TRUE or 1 read as false. The
		// key must exist in some layer.
		return getString(key).equals("true") || getString(key).equals("Yes") || getString(key).equals("yes");
	}

	public final void setBoolean(String key, boolean value, int layer)
	{
		this.setString(key, String.valueOf(value), layer);
	}

	public final void setBoolean(String key, boolean value)
	{
		this.setBoolean(key, value, this.layerOf(key));
	}

	public final Color getColor(String key)
	{
		// Reads key.red, key.green and key.blue as ints; each must parse and lie in 0 to 255, or
		// the Color constructor throws.
		return new Color(getInt(key + ".red"), getInt(key + ".green"), getInt(key + ".blue"));
	}

	public final void setColor(String key, Color value, int layer)
	{
		setInt(key + ".red", value.getRed(), layer);
		setInt(key + ".green", value.getGreen(), layer);
		setInt(key + ".blue", value.getBlue(), layer);
	}

	public final void setColor(String key, Color value)
	{
		// The layer comes from the .red key alone: if colorText.red is in layer 1, all three
		// channels are written to layer 1.
		this.setColor(key, value, this.layerOf(key + ".red"));
	}

	public final double getDouble(String key)
	{
		// Throws NumberFormatException for non-numeric text and NullPointerException when the key
		// is absent.
		return Double.parseDouble(getString(key));
	}

	public final void setDouble(String key, double value, int layer)
	{
		setString(key, Double.toString(value), layer);
	}

	public final int getInt(String key)
	{
		// Throws NumberFormatException when the value is absent or not a whole number.
		return Integer.parseInt(getString(key));
	}

	public final void setInt(String key, int value, int layer)
	{
		setString(key, Integer.toString(value), layer);
	}

	public final void setInt(String key, int value)
	{
		setInt(key, value, this.layerOf(key));
	}

	/**
	 * Apply colour scheme and set default font
	 */
	public void applyPlatformDefaults()
	{
		// All defaults here go to layer 1.
		this.applyTheme(platformTheme(), "", 1);
		// These calls pass layer 1, so they override whatever was loaded into layer 0.
		this.setBoolean("messagesShowInformation", true, 1);
		this.setBoolean("messagesShowWarning", true, 1);
		this.setBoolean("messagesReduceError", false, 1);
		this.setBoolean("orderBeep", false, 1);
		this.setString("databaseHost", "localhost", 1);
		this.setInt("databasePort", 3306, 1);
		this.setString("databaseName", "System", 1);
	}

	/**
	 * The built-in theme of this platform.
	 */
	public static String platformTheme()
	{
		// Vista and XP are tested before the plain "Windows" prefix, which would match them too.
		if(System.getProperty("os.name").startsWith("Windows Vista")) return "Windows Vista";
		else if(System.getProperty("os.name").startsWith("Windows XP")) return "Windows XP";
		else if(System.getProperty("os.name").startsWith("Windows")) return "Windows 8+";
		else if(System.getProperty("os.name").startsWith("Mac")) return "Mac OS";
		else return "Other";
	}

	/**
	 * Load built-in theme
	 * @param name the theme name
	 */
	public void applyTheme(String name, String prefix, int layer)
	{
		//Default/generic theme
		setString(prefix + "theme", name, layer);
		// prefix is prepended to every key. Generic values are written first, and the named
		// theme's block below replaces some of them; Vista and XP have no block.
		setString(prefix + "appearenceLookAndFeel", "Native", layer);
		setString(prefix + "fontName", "Tahoma", layer);
		setInt(prefix + "fontSize", 11, layer);
		setColor(prefix + "colorFormBackground", new Color(236, 233, 216), layer);
		setColor(prefix + "colorTitleText", new Color(255, 255, 0), layer);
		setColor(prefix + "colorTitleBackground", new Color(0, 0, 0), layer);
		setColor(prefix + "colorSectionHeaderText", new Color(0, 84, 227), layer);
		setColor(prefix + "colorText", new Color(0, 0, 0), layer);
		setColor(prefix + "colorHighlightedText", new Color(204, 0, 0), layer);
		setColor(prefix + "colorMenuBackground", new Color(255, 255, 255), layer);
		setColor(prefix + "colorTextFieldBackground", new Color(255, 255, 204), layer);
		setColor(prefix + "colorEditableTextFieldBackground", new Color(255, 255, 255), layer);
		setColor(prefix + "colorTabPaneBackground", new Color(226, 223, 214), layer);
		setColor(prefix + "colorInputError", Color.RED, layer);
		setColor(prefix + "colorInputChanged", Color.BLUE, layer);

		//Theme-specific overrides
		if(name.equals("Windows 8+"))
		{
			// Form and tab backgrounds change to 240 gray; the menu background is written again
			// with the generic white.
			setColor(prefix + "colorTabPaneBackground", new Color(240, 240, 240), layer);
			setColor(prefix + "colorFormBackground", new Color(240, 240, 240), layer);
			setColor(prefix + "colorMenuBackground", new Color(255, 255, 255), layer);
		}
		else if(name.equals("Windows Classic"))
		{
			// platformTheme never returns Windows Classic or Cross Platform, so those two blocks
			// run only for names that other callers pass in.
			setString(prefix + "fontName", "SansSerif.plain", layer);
			setColor(prefix + "colorFormBackground", new Color(192, 192, 192), layer);
			setColor(prefix + "colorMenuBackground", new Color(192, 192, 192), layer);
		}
		else if(name.equals("Mac OS"))
		{
			setString(prefix + "fontName", "SansSerif", layer);
			// Mac OS is the only theme that changes the font size, from 11 to 10.
			setInt(prefix + "fontSize", 10, layer);
			setColor(prefix + "colorFormBackground", new Color(204, 204, 204), layer);
			setColor(prefix + "colorTabPaneBackground", new Color(204, 204, 204), layer);
		}
		else if(name.equals("Other"))
		{
			setString(prefix + "fontName", "SansSerif.plain", layer);
			setColor(prefix + "colorFormBackground", new Color(238, 238, 228), layer);
			setColor(prefix + "colorTabPaneBackground", new Color(238, 238, 228), layer);
		}
		else if(name.equals("Cross Platform"))
		{
			setString(prefix + "fontName", "SansSerif.plain", layer);
			// This is the only block that replaces the generic Native look-and-feel value.
			setString(prefix + "appearenceLookAndFeel", "Cross Platform", layer);
		}
	}

	public final Font getFont(String fontNameKey, String fontSizeKey, boolean isBold)
	{
		// With the generic theme and an empty prefix, getFont("fontName", "fontSize", true)
		// returns bold Tahoma at size 11.
		if(isBold) return new Font(getString(fontNameKey), Font.BOLD, getInt(fontSizeKey));
		else return new Font(getString(fontNameKey), Font.PLAIN, getInt(fontSizeKey));
	}
}
