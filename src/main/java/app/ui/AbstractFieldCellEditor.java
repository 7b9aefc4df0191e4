package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.options.Settings;
import app.widgets.ValidatedTextField;

/**
 * The text field and modification button cell editor can be used to edit
 * string and integer values in a table's cell. The edit control consist of a
 * text field in a panel and an icon button.
 */
public abstract class AbstractFieldCellEditor extends AbstractCellEditor
{
   /**
    * The main window.
    */
   private BaseWindow app;
   
   /**
    * The panel container holding the cell editor's main controls.
    */
   private JPanel panel;

   /**
    * The text field component where integers and text can be input.
    */
   ValidatedTextField textField;

   /**
    * The commit button, enabled when there is input in the editable field.
    */
   JButton button;

   /**
    * The index of the edited cell.
    */
   private int index;

   /**
    * The field cell editor state.
    */
   private int state;

   /**
    * Allow typing into the text field.
    */
   boolean allowTyping;

   /**
    * The object containing the edited value.
    */
   private Object value;

   /**
    * Initialize the editor. Typing into the text-field is always allowed
    * initially.
    * 
    * @param app
    *           The <code>BaseWindow</code> object reference.
    * @param allowTyping
    *           Not used.
    */
   public AbstractFieldCellEditor(BaseWindow app, boolean allowTyping)
   {
      this.app = app;
      this.allowTyping = true;
   }

   /**
    * Returns the edited value. Without a value, an empty string is returned
    * for string editors and -1 for integer editors.
    * 
    * @return The object representing the edited value.
    */
   public final Object getValue()
   {
      // getType 0 is string and 1 is integer. A null value reads as "" or -1 so it can be
      // displayed, and any other type gives null.
      if (this.value == null)
      {
         if (this.getType() == 0)
         {
            return "";
         }
         if (this.getType() == 1)
         {
            return Integer.valueOf(-1);
         }
         else
         {
            return null;
         }
      }
      return this.value;
   }

   /**
    * Set the value object as an object and show it in the text field.
    * 
    * @param newValue
    *           the value to assign to this editor
    */
   public final void setValue(Object newValue)
   {
      this.value = newValue;

      // Goes through getValue, so a null value shows as empty text for both kinds. For types other
      // than 0 and 1, a null value makes getValue return null and getClass throws. Values of other
      // classes leave the text unchanged.
      if (this.getValue().getClass().getName().equals(
         "java.lang.String"))
      {
         this.textField.setText((String) this.getValue());
      }
      else if (this.getValue().getClass().getName().equals(
         "java.lang.Integer"))
      {
         // -1 is the integer editor's no-value marker and shows as an empty field, so -1 itself
         // cannot be shown.
         if (((Integer) this.getValue()).intValue() == -1)
         {
            this.textField.setText("");
         }
         else
         {
            this.textField.setText(((Integer) this.getValue()).toString());
         }
      }
   }

   /**
    * Return the type of data held by the text-field control.
    * 
    * @return An <code>int</code> value set to 0 for strings, 1 for
    *         integers.
    */
   public abstract int getType();

   /**
    * Abstract commit method could contain any operation on the data object.
    */
   public abstract void commitEdit();

   /**
    * Returns the maximum allowed length for the text-field.
    * 
    * @return A negative value implies there is no restriction on the number
    *         of characters.
    */
   public abstract int getMaxLength();

   /**
    * Direct the focus to the text field.
    */
   public final void focusField()
   {
      this.textField.grabFocus();
   }

   /**
    * Initialize the cell editors control.
    */
   protected final void initComponents()
   {
      this.panel = new JPanel();
      this.textField = new ValidatedTextField();
      this.button = new JButton();

      this.panel.setLayout(new BorderLayout());
      this.textField.setHorizontalAlignment(SwingConstants.RIGHT);
      // The focus listener sits on the panel, not on the text field. When the panel gains focus
      // the field text is selected, and the button is enabled only if there is text.
      this.panel.addFocusListener(new FieldFocusListener(this));
      this.textField.addKeyListener(new FieldKeyListener(this));
      this.panel.add(textField, BorderLayout.CENTER);
      this.button.setIcon(BaseWindow.loadImageIcon(
         "data/system/system.vit", "set-15.png"));
      this.button.setToolTipText("Update order...");
      // Fixing all three sizes at 25 by 23 keeps the button's width constant while the text field
      // takes the rest of the cell.
      this.button.setMaximumSize(new Dimension(25, 23));
      this.button.setMinimumSize(new Dimension(25, 23));
      this.button.setPreferredSize(new Dimension(25, 23));
      this.button.addActionListener(new FieldButtonListener(this));
      this.panel.add(button, BorderLayout.EAST);
   }

   /**
    * Apply the main windows styling and color settings to the field
    * cell panel.
    * 
    * @param active
    *           Not used.
    * @param e
    *           Not used.
    * @param settings
    *           <code>Settings</code> object instance holding the required
    *           colors.
    */
   public final void applyTo(boolean active, StatusEvent e,
      Settings settings)
   {
      // Prepare the editor's panel.
      this.getApp().styleComponent(panel);

      // applyTheme runs last, so its colours override any set by styleComponent.
      this.applyTheme(settings);
   }

   /**
    * Applying the current theme settings and colors to the editor's custom
    * controls.
    * 
    * @param settings
    *           The current theme <code>Settings</code> object.
    */
   public final void applyTheme(Settings settings)
   {
      this.panel.setBackground(settings.getColor("colorFormBackground"));
      this.textField.setBackground(settings
         .getColor("colorEditableTextFieldBackground"));
      this.textField.setForeground(settings.getColor("colorText"));
   }

   /**
    * @return Returns the app.
    */
   public BaseWindow getApp()
   {
      return this.app;
   }
   
   /**
    * @return Returns the panel.
    */
   public final JPanel getPanel()
   {
      return this.panel;
   }

   /**
    * @return Returns the textField.
    */
   public final ValidatedTextField getTextField()
   {
      return this.textField;
   }

   /**
    * @return Returns the button.
    */
   public final JButton getButton()
   {
      return this.button;
   }

   /**
    * @return Returns the index.
    */
   public final int getIndex()
   {
      return this.index;
   }

   /**
    * @param index
    *           The index to set.
    */
   public final void setIndex(int index)
   {
      this.index = index;
   }

   /**
    * @return Returns the state.
    */
   public final int getState()
   {
      return this.state;
   }

   /**
    * @param state
    *           The state to set.
    */
   public final void setState(int state)
   {
      this.state = state;
   }

   /**
    * Allow the field to modified.
    * 
    * @param allowTyping
    *           boolean flag indicating the field can be modified.
    */
   public final void setAllowTyping(boolean allowTyping)
   {
      // Checked on every keyTyped. When false, FieldKeyListener consumes every typed key.
      this.allowTyping = allowTyping;     
   }
}
