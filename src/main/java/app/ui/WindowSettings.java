package app.ui;

import app.options.OptionsFileHandler;

public class WindowSettings extends OptionsFileHandler
{
   public WindowSettings(BaseWindow app)
   {
      super(app);
   }

   /**
    * Set the window settings default values.
    */
   @Override
   public void applyPlatformDefaults()
   {
      // Each window defaults to position 0,0 and a size of 800 by 570, and the help divider starts
      // at 200.
      this.setInt("mainWindowState", 0, 1);
      this.setInt("mainWindowTop", 0, 1);
      this.setInt("mainWindowLeft", 0, 1);
      this.setInt("mainWindowWidth", 800, 1);
      this.setInt("mainWindowHeight", 570, 1);
      this.setInt("helpWindowState", 0, 1);
      this.setInt("helpWindowTop", 0, 1);
      this.setInt("helpWindowLeft", 0, 1);
      this.setInt("helpWindowWidth", 800, 1);
      this.setInt("helpWindowHeight", 570, 1);
      this.setInt("helpWindowDividerIndex", 200, 1);

      this.setInt("conversionWindowState", 0, 1);
      this.setInt("conversionWindowTop", 0, 1);
      this.setInt("conversionWindowLeft", 0, 1);
      this.setInt("conversionWindowWidth", 800, 1);
      this.setInt("conversionWindowHeight", 570, 1);
      this.setInt("printPreviewWindowWidth", 800, 1);
      this.setInt("printPreviewWindowHeight", 570, 1);
   }

   @Override
   protected String entryName()
   {
      return "windows.xml";
   }

   /**
    * Store the value under the given name unless it is zero.
    * 
    * @param name
    *           The name of the setting.
    * @param value
    *           The integer value.
    */
   public final void putIfNonZero(String name, int value)
   {
      // Only update the value if it is non-zero.
      if (value != 0)
      {
         // Zero counts as unset, so passing 0 never overwrites a stored value, even for a top or
         // left that really is 0.
         this.setInt(name, value);
      }
   }
}
