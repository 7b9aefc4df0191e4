/*
 * A progress dialog that runs one RequestTask. A task constructed with this controller registers
 * itself through setTask. startTask then starts the task's thread and shows the dialog, and escape
 * cancels the task. The settings, theme, close and action hooks do nothing here.
 */
package app.net2;

import app.options.Settings;
import app.ui.AppWindow;
import app.ui.BaseWindow;
import app.ui.ProgressMonitor;

public final class TaskController extends ProgressMonitor {

   private RequestTask m_Task;
   
   public TaskController(BaseWindow pContext, 
                         AppWindow pListener, 
                         String pTitle,
                         String pPrompt,
                         String pActionButtonText,
                         String pCancelButtonText,
                         String pActionName) {
      super(pContext, pListener, pTitle, pPrompt, pActionButtonText, pCancelButtonText, pActionName);
   }
   
   @Override
   public final void loadSettings(Settings pSettings) {
   }
   @Override
   public final void saveSettings(Settings pSettings) {
   }
   @Override
   public final void applyTheme(Settings pSettings) {
   }
   @Override
   public final void onClose(boolean bEscape) {
   }
   @Override
   public final void onAction() {
   }

   /**
    * setTask must have run first; call it on the event-dispatch thread. The thread starts before
    * the dialog is displayed.
    */
   public final void startTask() {
      m_Task.start();
      super.display(1);
   }

   @Override
   public final void onEscape() {
      // Cancellation takes effect at the task's next check of its flag, not immediately, and shows
      // "Cancelling..." on the progress bar.
      m_Task.cancel(true);
   }
      
   public final void setTask(RequestTask pTask) {
      this.m_Task = pTask;
   }
}
