package app.ui;

import javax.swing.JFrame;

import app.options.Settings;

/**
 * The abstract form frame is a convenient standardized way of styling and
 * updating <code>JFrame</code> based windows.
 */
public abstract class AbstractFormFrame extends JFrame implements ThemedWindow
{
   /**
    * Reference to the main window.
    */
   private BaseWindow app;

   /**
    * Initialize the frame by caching reference to the main window.
    */
   public AbstractFormFrame(BaseWindow app)
   {
      // Save the BaseWindow object reference.
      this.app = app;
   }

   /**
    * Initialize the frame by caching reference to the main window.
    * 
    * @param session
    *           Not used.
    */
   public AbstractFormFrame(BaseWindow app, Session session)
   {
      // Save the BaseWindow object reference.
      this.app = app;
   }

   /**
    * Apply the active state, status and theme settings to the frame.
    * 
    * @param active
    *           Whether the frame is active.
    * @param e
    *           The current status.
    * @param settings
    *           Reference to the theme settings and pallet.
    */
   public final void apply(boolean active, StatusEvent e, Settings settings)
   {
      // Order is active state, status, colours, general styling, then theme, so theme settings are
      // applied last and win.
      this.onActiveChanged(active);
      this.applySettings(e);
      this.applyColors(settings);
      this.getApp().styleComponent(this);
      this.applyTheme(settings);
   }

   /**
    * @return Returns the app.
    */
   public BaseWindow getApp()
   {
      return this.app;
   }

   public void setVisibleNow(boolean visible)
   {
      super.setVisible(visible);
   }

   /**
    * Abstract methods to implement canClose method.
    */
   public abstract boolean canClose(boolean force);

   /**
    * Close the frame, first asking canClose when checkFirst is set.
    */
   public void close(boolean checkFirst)
   {
      // With checkFirst false the frame hides without asking canClose. refresh runs before hiding,
      // and the frame is hidden, not disposed.
      if (!checkFirst || this.canClose(false))
      {
         this.refresh();

         this.setVisible(false);
      }
   }
}
