package app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import app.options.Settings;
import app.widgets.FixedSizeButton;

/**
 * <code>MessageDialog</code> is a generic dialog class. The dialog allows
 * control over the icon, message, details text and buttons displayed.
 */
public final class MessageDialog extends BaseDialog
{
   /**
    * Dialog result value.
    */
   int result;

   /**
    * The dialog has 4 types: 0 information, 1 error, 2 question, 3 warning.
    */
   int dialogType = 0;

   /**
    * Dialog widget definitions.
    */
   private JPanel iconPanel;

   private JLabel iconLabel;

   private JPanel messagePanel;

   private JTextPane messageText;

   private JPanel detailsContainer;

   private JPanel togglePanel;

   FixedSizeButton detailsButton;

   private JPanel detailsPanel;

   private JScrollPane detailsScrollPane;

   private JTextArea detailsText;

   private JPanel buttonPanel;

   private FixedSizeButton okButton;

   private FixedSizeButton yesButton;

   private FixedSizeButton noButton;

   private FixedSizeButton cancelButton;

   private FixedSizeButton sendErrorButton;

   private FixedSizeButton dontSendButton;

   /**
    * Constructor initialization.
    * 
    * @param sendMode
    *           A value of 0 shows the Send Error buttons on an error dialog.
    * @param parent
    *           Reference to the parent <code>Frame</code> window.
    * @param message
    *           The text message to display in the body of the dialog.
    * @param title
    *           Value to set on the dialogs title bar.
    * @param details
    *           An optional text area that can display additional information
    *           on request.
    * @param dialogType
    *           Dialog type e.g. ERROR, INFORMATION.
    */
   private MessageDialog(BaseWindow app, Session s, int sendMode, Frame parent, String message, String title, List details, int dialogType)
   {
      super(app, s, parent);

      // initOnEdt builds inline on the event dispatch thread; from any other thread the build is
      // queued, so the widgets do not exist yet when the constructor returns.
      this.initOnEdt(sendMode, title, message, details, dialogType);
   }

   private MessageDialog(BaseWindow app, Session s, int sendMode, Dialog parent, String message, String title, List details, int dialogType)
   {
      super(app, s, parent);

      this.initOnEdt(sendMode, title, message, details, dialogType);
   }

   /**
    * Creates every widget, wires listeners and packs; must run on the event dispatch thread. All
    * six buttons are always added, then configureForType hides the ones the type does not use.
    */
   public final void buildUi(int sendMode, String title, String message, List details, int dialogType)
   {
      iconPanel = new JPanel();
      iconLabel = new JLabel();
      messagePanel = new JPanel();
      messageText = new JTextPane();
      detailsContainer = new JPanel();
      togglePanel = new JPanel();
      detailsButton = new FixedSizeButton();
      detailsPanel = new JPanel();
      detailsScrollPane = new JScrollPane();
      detailsText = new JTextArea();
      buttonPanel = new JPanel();
      okButton = new FixedSizeButton();
      yesButton = new FixedSizeButton();
      noButton = new FixedSizeButton();
      cancelButton = new FixedSizeButton();
      sendErrorButton = new FixedSizeButton();
      dontSendButton = new FixedSizeButton();

      // Title-bar close goes through MessageDialogCloseListener to onEscape, so closing sets the
      // same result as Escape instead of just hiding the window.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      setResizable(false);
      addWindowListener(new MessageDialogCloseListener(this));
      addComponentListener(new MessageDialogResizeListener(this));

      // Add the icon panel with the icon label.
      iconPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      // Null sizes let the label size itself from its icon.
      iconLabel.setMaximumSize(null);
      iconLabel.setMinimumSize(null);
      iconLabel.setPreferredSize(null);
      iconPanel.add(iconLabel);
      getContentPane().add(iconPanel, BorderLayout.WEST);

      // Add the messagePanel with the message text and details button.
      messagePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 10));
      messagePanel.setLayout(new GridBagLayout());
      messageText.setEditable(false);
      messageText.setName("Label");
      GridBagConstraints messageTextConstraints = new GridBagConstraints();
      messageTextConstraints.fill = GridBagConstraints.HORIZONTAL;
      messageTextConstraints.weightx = 100;
      messagePanel.add(messageText, messageTextConstraints);

      detailsContainer.setLayout(new BorderLayout(0, 5));
      togglePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      detailsButton.setText("Details >");
      detailsButton.addActionListener(new DetailsToggleListener(this));
      togglePanel.add(detailsButton);
      detailsContainer.add(togglePanel, BorderLayout.NORTH);

      // Add the details panel to the details container.
      detailsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      // These 150 pixels match the 150 that setDetailsVisible adds to or removes from the window
      // height.
      detailsPanel.setMinimumSize(new Dimension(350, 150));
      detailsPanel.setPreferredSize(new Dimension(350, 150));
      detailsPanel.setLayout(new BorderLayout());
      detailsText.setEditable(false);
      detailsText.setTabSize(4);
      detailsText.setMargin(new Insets(3, 3, 3, 3));
      detailsText.setName("Label");
      detailsScrollPane.setViewportView(detailsText);
      detailsPanel.add(detailsScrollPane, BorderLayout.CENTER);
      detailsContainer.add(detailsPanel, BorderLayout.CENTER);
      
      // Add the details container to the message panel.
      GridBagConstraints detailsContainerConstraints = new GridBagConstraints();
      // Row 1 puts the details container under the message text in row 0, and weighty gives it any
      // spare height.
      detailsContainerConstraints.gridx = 0;
      detailsContainerConstraints.gridy = 1;
      detailsContainerConstraints.fill = GridBagConstraints.BOTH;
      detailsContainerConstraints.weightx = 100;
      detailsContainerConstraints.weighty = 100;
      detailsContainerConstraints.insets = new Insets(5, 0, 0, 0);
      messagePanel.add(detailsContainer, detailsContainerConstraints);
      getContentPane().add(messagePanel, BorderLayout.CENTER);

      // Add the button panel.
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));
      okButton.setText("OK");
      okButton.addActionListener(new OkListener(this));
      buttonPanel.add(okButton);
      yesButton.setText("Yes");
      yesButton.addActionListener(new YesListener(this));
      buttonPanel.add(yesButton);
      noButton.setText("No");
      noButton.addActionListener(new NoListener(this));
      buttonPanel.add(noButton);
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new CancelListener(this));
      buttonPanel.add(cancelButton);
      sendErrorButton.setText("Send Error");
      sendErrorButton.addActionListener(new SendErrorListener(this));
      buttonPanel.add(sendErrorButton);
      dontSendButton.setText("Don't Send");
      dontSendButton.addActionListener(new DontSendListener(this));
      buttonPanel.add(dontSendButton);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      // Set the window and message text and configure the dialog for
      // the specified dialog type. The type controls which icon to
      // show and which buttons to add to the dialog.
      this.setTitle(title);
      // -1 remains the result when nothing sets one, such as Escape or close on an information or
      // error dialog.
      this.result = -1;
      this.messageText.setText(message);

      // The button and escape listeners read dialogType when clicked to pick the result.
      this.dialogType = dialogType;
      this.configureForType(dialogType, sendMode, details);

      this.applySettingsSafely(this.getApp().canClose(),
         this.getApp().getStatus(), this.getApp().getSettings());

      this.pack();
   }
   
   /**
    * Build the dialog on the event dispatch thread.
    */
   private MessageDialog initOnEdt(int sendMode, String title, String message, List details, int dialogType) 
   {
      // In the queued case this returns before the widgets exist, so callers off the dispatch
      // thread must not touch the fields right away.
      if (EventQueue.isDispatchThread()) 
      {
         this.buildUi(sendMode, title, message, details, dialogType);
      } 
      else 
      {
         EventQueue.invokeLater(new DialogShowTask(this, this, sendMode, title, message, details, dialogType));
      }

      return this;
   }

   /**
    * Handle the escape key or window close events when the dialog is visible.
    */
   @Override
   public final void onEscape()
   {
      // Only question and warning dialogs record a result here. Cancel also calls onEscape, so
      // Cancel, Escape and close all give 2. Other types keep the current result.
      switch (this.dialogType)
      {
         // Question and warning dialogs return 2 when escaped.
         case 2:
         case 3:
            this.result = 2;
            break;

         default:
            // Do nothing
            break;
      }

      this.close();
   }
   
   @Override
   public final void refresh()
   {}

   @Override
   public final void onActiveChanged(boolean canClose)
   {}

   @Override
   public final void applySettings(StatusEvent e)
   {}

   @Override
   public final void applyColors(Settings settings)
   {}

   @Override
   public final void applyTheme(Settings settings)
   {}

   /**
    * Configure the visibility of widgets and icon displayed in the
    * dialog for the specific dialog type.
    * <ul>
    * <li> Information dialog shows an information icon with an OKAY button.
    * <li> Error dialog shows an error icon with an OKAY button, or with the
    * SEND ERROR and DON'T SEND buttons.
    * <li> Question dialog shows a question icon with YES,NO and CANCEL
    * buttons.
    * <li> Warning dialog shows an warning icon with YES,NO and CANCEL
    * buttons.
    * </ul>
    * 
    * @param dialogType
    *           The type of dialog displayed.
    * @param sendMode
    *           A value of 0 shows the SEND ERROR button on an error dialog.
    * @param details
    *           A list of lines shown in the details section.
    */ 
   private void configureForType(int dialogType, int sendMode, List details)
   {
      // A type outside 0 to 3 matches no case, so no icon is set and every button stays visible.
      switch (dialogType) 
      {
         case 0: // information
            this.iconLabel.setIcon(UIManager
               .getIcon("OptionPane.informationIcon"));
            this.okButton.setVisible(true);
            this.yesButton.setVisible(false);
            this.noButton.setVisible(false);
            this.cancelButton.setVisible(false);
            this.sendErrorButton.setVisible(false);
            this.dontSendButton.setVisible(false);
            this.detailsContainer.setVisible(false);
            break;

         case 1: // error
            this.iconLabel.setIcon(UIManager
               .getIcon("OptionPane.errorIcon"));
            this.okButton.setVisible(true);
            this.yesButton.setVisible(false);
            this.noButton.setVisible(false);
            this.cancelButton.setVisible(false);
            this.sendErrorButton.setVisible(false);
            this.dontSendButton.setVisible(false);

            // sendMode 0 swaps OK for Send Error and Don't Send and appends a prompt to the
            // message. Any other value keeps OK.
            if (sendMode == 0)
            {
               this.okButton.setVisible(false);
               this.sendErrorButton.setVisible(true);
               this.dontSendButton.setVisible(true);
               this.messageText.setText(this.messageText.getText()
                  + "\n\nIf you are connected to the Internet, please click 'Send Error' to send details of this Error to "
                  + "Example Software Ltd.");
            }

            // A details list was supplied, so add it to the
            // details text area and show the more button.
            if (details == null)
            {
               this.detailsContainer.setVisible(false);
            }
            else
            {
               this.detailsContainer.setPreferredSize(new Dimension(400, 30));
               this.detailsContainer.setVisible(true);

               // Each element is cast to String and followed by a newline, so a non-String element
               // throws ClassCastException. Lines "a" and "b" give "a\nb\n".
               Iterator i = details.iterator();
               while (i.hasNext())
               {
                  this.detailsText.setText(this.detailsText.getText()
                     + (String) i.next() + "\n");
               }
               
               // Moving the caret to the start makes the scroll pane show the first line, not the
               // end of the appended text.
               this.detailsText.setCaretPosition(0);
            }
            break;

         case 2: // question
            this.iconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
            this.okButton.setVisible(false);
            this.yesButton.setVisible(true);
            this.noButton.setVisible(true);
            this.cancelButton.setVisible(true);
            this.sendErrorButton.setVisible(false);
            this.dontSendButton.setVisible(false);
            this.detailsContainer.setVisible(false);
            break;

         case 3: // warning
            this.iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
            this.okButton.setVisible(false);
            this.yesButton.setVisible(true);
            this.noButton.setVisible(true);
            this.cancelButton.setVisible(true);
            this.sendErrorButton.setVisible(false);
            this.dontSendButton.setVisible(false);
            this.detailsContainer.setVisible(false);
            break;
      }

      // Ensure the entire form is packed correctly for the
      // displayed buttons and labels.
      this.pack();

      // Set the default button and focus.
      if (this.okButton.isVisible())
      {
         // Enter triggers OK when it is shown, otherwise Yes. An error dialog in send mode shows
         // neither, so it gets no default button.
         this.getRootPane().setDefaultButton(this.okButton);
         this.okButton.grabFocus();
      }
      else
      {
         if (this.yesButton.isVisible())
         {
            this.getRootPane().setDefaultButton(this.yesButton);
            this.yesButton.grabFocus();
         }
      }

      // Hide the details pane and set the initial dialog size.
      if (details != null)
      {
         // The dialog was just packed with the details panel showing. Hiding it takes 150 pixels
         // off the packed height, and the toggle starts collapsed.
         this.setDetailsVisible(false);
      }
   }
   
   /**
    * Creates a new instance of the MessageDialog object.
    * 
    * @param session
    *           The <code>Session</code> object passed to this method.
    * @param sendMode
    *           A value of 0 shows the SEND ERROR button on an error dialog.
    * @param parent
    *           The parent <code>Frame</code> or <code>Dialog</code> object.
    *           Otherwise the session is passed as the parent.
    * @param message
    *           The message displayed on the dialog.
    * @param title
    *           The text displayed on the dialog's title bar.
    * @param exception
    *           Not used; the dialog is created without details.
    * @param dialogType
    *           Set the dialog type to be ERROR, INFORMATION, WARNING or
    *           QUESTION.
    * @return MessageDialog.
    */
   private static MessageDialog create(BaseWindow app, Session session, int sendMode, Container parent,
      String message, String title, Object exception, int dialogType)
   {
      // Marshall the details object to a list of strings.
      Object detailObject = null;
      ArrayList details = null;

      if (detailObject != null)
      {
         details = new ArrayList();
         details.add(detailObject.toString());
      }

      // Initialize the dialog.
      MessageDialog dialog = null;
      // Dialog parents are checked first, then Frame. Anything else, including null, makes the
      // session the owner.
      if (parent instanceof Dialog)
      {
         dialog = new MessageDialog(app, session, sendMode, (Dialog) parent,
            message, title, details, dialogType);
      }
      else
      {
         if (parent instanceof Frame)
         {
            dialog = new MessageDialog(app, session, sendMode, (Frame) parent,
               message, title, details, dialogType);
         }
         else
         {
            dialog = new MessageDialog(app, session, sendMode, session,
               message, title, details, dialogType);
         }
      }

      return dialog;
   }

   /** 
    * Instantiate a modal dialog.
    */
   public static int show(BaseWindow app, Session session, int sendMode, Container parent,
      String message, String title, int dialogType)
   {
      return MessageDialog.showModal(app, session, sendMode, parent, message, title, dialogType);
   }

   /**
    * Results are 0 for OK, Yes or Don't Send, 1 for No, 2 for Cancel, Escape or close on question
    * and warning dialogs, 5 for Send Error, and -1 when nothing set one.
    */
   public static int showModal(BaseWindow app, Session session, int sendMode, Container parent,
      String message, String title, int dialogType)
   {
      MessageDialog dialog;
      
      // Create and show the dialog.
      dialog = create(app, session, sendMode, parent, message, title, null, dialogType);
      dialog.showPositioned(1);

      return dialog.result;
   }

   /**
    * Show or hide the details text area.
    * 
    * @param show
    *           <code>boolean</code> flag set to true to show the details
    *           text.
    */
   void setDetailsVisible(boolean show)
   {
      // Each call moves the height by 150 whatever the current state, so show and hide must
      // alternate; two hides in a row shrink the window by 300.
      this.detailsPanel.setVisible(show);

      if (show)
      {
         this.setSize(new Dimension(this.getSize().width, this.getSize().height + 150));
         // The button text is the toggle state, and DetailsToggleListener compares it with
         // "Details >", so these labels must stay in step.
         this.detailsButton.setText("Details <");
      }
      else
      {
         this.setSize(new Dimension(this.getSize().width, this.getSize().height - 150));
         this.detailsButton.setText("Details >");
      }
      
      this.repaint();
   }

   /*
    * Shows a dialog with send mode 3 and dialog type 0; the type arguments
    * are ignored.
    */
   public static int showWarning(BaseWindow app, Session s, int sendMode, Container parent,
      String message, String title, int dialogType)
   {
      // Create and show the dialog.
      MessageDialog dialog = create(app, s, 3, parent, message, title, null, 0);
      dialog.showPositioned(1);

      return dialog.result;
   }
}
