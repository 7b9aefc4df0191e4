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
      this.setDefaultInt("mainWindowState", 0, 1);
      this.setDefaultInt("mainWindowTop", 0, 1);
      this.setDefaultInt("mainWindowLeft", 0, 1);
      this.setDefaultInt("mainWindowWidth", 800, 1);
      this.setDefaultInt("mainWindowHeight", 570, 1);
      this.setDefaultInt("helpWindowState", 0, 1);
      this.setDefaultInt("helpWindowTop", 0, 1);
      this.setDefaultInt("helpWindowLeft", 0, 1);
      this.setDefaultInt("helpWindowWidth", 800, 1);
      this.setDefaultInt("helpWindowHeight", 570, 1);
      this.setDefaultInt("helpWindowDividerIndex", 200, 1);

      this.setDefaultInt("conversionWindowState", 0, 1);
      this.setDefaultInt("conversionWindowTop", 0, 1);
      this.setDefaultInt("conversionWindowLeft", 0, 1);
      this.setDefaultInt("conversionWindowWidth", 800, 1);
      this.setDefaultInt("conversionWindowHeight", 570, 1);
      this.setDefaultInt("printPreviewWindowWidth", 800, 1);
      this.setDefaultInt("printPreviewWindowHeight", 570, 1);
   }

   /**
    * Store the value under the given name unless it is zero.
    * 
    * @param window
    *           The name of the setting.
    * @param value
    *           The integer value.
    */
   public final void putIfNonZero(String window, int value)
   {
      // Only update the value if it is non-zero.
      if (value != 0)
      {
         // Zero counts as unset, so passing 0 never overwrites a stored value, even for a top or
         // left that really is 0.
         this.setInt(window, value);
      }
   }
}
