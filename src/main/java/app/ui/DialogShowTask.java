/*
 * Holds the arguments for building a message dialog so the build can be deferred to the event
 * dispatch thread; run hands them unchanged to the dialog's buildUi.
 */
package app.ui;

import java.util.List;

/**
 * Create the message dialog using the event dispatch thread. 
 */
final class DialogShowTask implements Runnable
{
   private MessageDialog dialog;
   
   private int sendMode;
   
   private String title;
   
   private String message;
   
    private List details;
    
    private int dialogType;
    
    public DialogShowTask(MessageDialog caller, MessageDialog dialog, int sendMode, String title, String message, List details, int dialogType)
    {
       this.dialog = dialog;
       this.sendMode = sendMode;
       this.title = title;
       this.message = message;
       this.details = details;
       this.dialogType = dialogType;
    }
    
    @Override
    public final void run()
    {
       // Runs once the event queue dequeues this task, so the dialog's widgets may not exist yet
       // when initOnEdt returns.
       this.dialog.buildUi(this.sendMode, this.title, this.message, this.details, this.dialogType);
    }
}
