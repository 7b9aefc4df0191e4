/*
 * Builds a login dialog with a fixed logo strip on top, a username and password form, a server
 * settings form (host, port, type, schema), and a row of Login, Cancel and Advanced buttons, then
 * passes the username and password to the owning window's login method. The constructor hands this
 * dialog to separate listener objects, and the static handler methods below likewise take the
 * dialog as an argument and work on its package-private fields. The server settings panel is laid
 * out and packed first, then hidden by shrinking the dialog by that panel's height plus a 6-pixel
 * gap. After each login attempt the password is cleared and focus returns to the first field that
 * needs input.
 */
package app.ui;

import co.steuart.database.DatabaseConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog whose form fields are package-private so the static handlers in this class can read them
 * through a dialog reference.
 */
public class LoginDialog extends BaseDialog {
  /**
   * Holds the server host, port, type and schema rows; its laid-out height is what the dialog
   * grows or shrinks by when it is shown or hidden.
   */
  private JPanel advancedPanel;
  /**
   * Its caption doubles as the show/hide state of the advanced panel, which
   * advancedButtonActionPerformed reads back.
   */
  app.widgets.FixedSizeButton advancedButton;
  /**Panel which holds the login, cancel and advanced buttons.**/
  private JPanel buttonPanel;
  /**The schema name entered by the user.**/
  app.widgets.ValidatedTextField schemaField;
  /**The schema label.**/
  private JLabel schemaLabel;
  /**The server host used for the connection by the user.**/
  app.widgets.ValidatedTextField serverHostField;
  /**The server host label.**/
  private JLabel serverHostLabel;
  /**The cancel button.**/
  private app.widgets.FixedSizeButton cancelButton;
  /**The login button.**/
  app.widgets.FixedSizeButton loginButton;
  /**The main content panel.**/
  private JPanel mainPanel;
  /**The password label.**/
  private JLabel passwordLabel;
  /**The password entered by the user.**/
  JPasswordField passwordField;
  /**The server port associated with the server host.**/
  app.widgets.ValidatedTextField serverPortField;
  /**The server port label.**/
  private JLabel serverPortLabel;
  /**The server type selector.**/
  app.widgets.OptionComboPanel serverTypeField;
  /**The server type label.**/
  private JLabel serverTypeLabel;
  /**The username label.**/
  private JLabel usernameLabel;
  /**The username entered by the user.**/
  app.widgets.ValidatedTextField usernameField;
  /**Panel which holds the logo.**/
  private JPanel logoPanel;
  /**The logo.**/
  private JLabel logoLabel;
  /**Panel which holds the login credentials.**/
  private JPanel credentialsPanel;
  
  /**Constructs a new Login Frame object.
   * @param context The system resource associated with the given window.
 * @param session The system resource object that holds all data for the current session.
 * @param development The development flag.
   */
  public LoginDialog(BaseWindow context, Session session, boolean development) {
    super(context, session);
    
    // Every component is created before any is configured, so the layout code below can refer to
    // any of them in any order.
    logoPanel = new JPanel();
    logoLabel = new JLabel();
    mainPanel = new JPanel();
    credentialsPanel = new JPanel();
    usernameLabel = new JLabel();
    usernameField = new app.widgets.ValidatedTextField();
    passwordLabel = new JLabel();
    passwordField = new JPasswordField();
    advancedPanel = new JPanel();
    serverHostLabel = new JLabel();
    serverHostField = new app.widgets.ValidatedTextField();
    serverPortLabel = new JLabel();
    serverPortField = new app.widgets.ValidatedTextField();
    serverTypeLabel = new JLabel();
    serverTypeField = new app.widgets.OptionComboPanel();
    schemaLabel = new JLabel();
    schemaField = new app.widgets.ValidatedTextField();
    buttonPanel = new JPanel();
    loginButton = new app.widgets.FixedSizeButton();
    cancelButton = new app.widgets.FixedSizeButton();
    advancedButton = new app.widgets.FixedSizeButton();

    // Automatic closing is turned off, so a close request from the title bar is left to the window
    // listener registered below.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("System Login");
    setName("Login");
    setResizable(false);
    addComponentListener(new ResizeAdapter(this));
    addFocusListener(new FocusHandler(this));
    addWindowListener(new WindowCloseHandler(this));

    logoPanel.setBackground(new Color(255, 255, 255));
    logoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // Setting the minimum, preferred and maximum sizes to the same 410 by 112 keeps the logo strip
    // at that size when the dialog is packed.
    logoPanel.setMaximumSize(new Dimension(410, 112));
    logoPanel.setMinimumSize(new Dimension(410, 112));
    logoPanel.setPreferredSize(new Dimension(410, 112));
    logoPanel.setLayout(new GridLayout(1, 1));

    logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    logoLabel.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "logo.png"));
    logoLabel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    logoPanel.add(logoLabel);

    getContentPane().add(logoPanel, BorderLayout.NORTH);

    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
    mainPanel.setLayout(new GridBagLayout());

    credentialsPanel.setLayout(new GridBagLayout());

    usernameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    usernameLabel.setText("Username:");
    // Each label gets the same 75 by 14 size, so the right-aligned labels form one even column in
    // both the credentials panel and the advanced panel.
    usernameLabel.setMaximumSize(new Dimension(75, 14));
    usernameLabel.setMinimumSize(new Dimension(75, 14));
    usernameLabel.setPreferredSize(new Dimension(75, 14));

    // A fresh constraints object per component keeps settings from leaking between components;
    // only gridx is set, and with gridy left relative each component goes to the first free row of
    // its column, so labels and fields pair up row by row.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    credentialsPanel.add(usernameLabel, gridBagConstraints);

    usernameField.setToolTipText("Enter username.");
    usernameField.setCaseMode(1);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // The field takes all spare width and is set 3 pixels right of its label.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    credentialsPanel.add(usernameField, gridBagConstraints);

    passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    passwordLabel.setText("Password:");
    passwordLabel.setMaximumSize(new Dimension(75, 14));
    passwordLabel.setMinimumSize(new Dimension(75, 14));
    passwordLabel.setPreferredSize(new Dimension(75, 14));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Rows after the first get a 3-pixel top gap.
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    credentialsPanel.add(passwordLabel, gridBagConstraints);

    passwordField.setToolTipText("Enter password.");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 0);
    credentialsPanel.add(passwordField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    // Any spare height in the main panel is shared 0.4 to 0.6 between the credentials panel and
    // the advanced panel below.
    gridBagConstraints.weighty = 0.4;
    mainPanel.add(credentialsPanel, gridBagConstraints);

    advancedPanel.setLayout(new GridBagLayout());

    serverHostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    serverHostLabel.setText("Server Host:");
    serverHostLabel.setMaximumSize(new Dimension(75, 14));
    serverHostLabel.setMinimumSize(new Dimension(75, 14));
    serverHostLabel.setPreferredSize(new Dimension(75, 14));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    advancedPanel.add(serverHostLabel, gridBagConstraints);

    serverHostField.setToolTipText("Enter server.");
    serverHostField.setCaseMode(1);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    advancedPanel.add(serverHostField, gridBagConstraints);

    serverPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    serverPortLabel.setText("Server Port:");
    serverPortLabel.setMaximumSize(new Dimension(75, 14));
    serverPortLabel.setMinimumSize(new Dimension(75, 14));
    serverPortLabel.setPreferredSize(new Dimension(75, 14));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    advancedPanel.add(serverPortLabel, gridBagConstraints);

    serverPortField.setToolTipText("Enter port.");
    serverPortField.setCaseMode(1);
    // The pattern matches positive integers with no leading zero: "5432" matches, while "0", "080"
    // and "" do not.
    serverPortField.setPattern("^[1-9][0-9]*$");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 0);
    advancedPanel.add(serverPortField, gridBagConstraints);

    serverTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    serverTypeLabel.setText("Server Type:");
    serverTypeLabel.setMaximumSize(new Dimension(75, 14));
    serverTypeLabel.setMinimumSize(new Dimension(75, 14));
    serverTypeLabel.setPreferredSize(new Dimension(75, 14));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    advancedPanel.add(serverTypeLabel, gridBagConstraints);

    serverTypeField.setState(true);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 0);
    advancedPanel.add(serverTypeField, gridBagConstraints);

    schemaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    schemaLabel.setText("Schema:");
    schemaLabel.setMaximumSize(new Dimension(75, 14));
    schemaLabel.setMinimumSize(new Dimension(75, 14));
    schemaLabel.setPreferredSize(new Dimension(75, 14));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    advancedPanel.add(schemaLabel, gridBagConstraints);

    schemaField.setToolTipText("Enter server.");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 0);
    advancedPanel.add(schemaField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.6;
    // This 6-pixel top gap is the same 6 that setAdvancedVisible adds or subtracts with the panel
    // height.
    gridBagConstraints.insets = new Insets(6, 0, 0, 0);
    mainPanel.add(advancedPanel, gridBagConstraints);

    getContentPane().add(mainPanel, BorderLayout.CENTER);

    // Buttons are right-aligned and appear in the order they are added: Login, Cancel, Advanced.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    loginButton.setMnemonic('l');
    loginButton.setText("Login");
    loginButton.addActionListener(new LoginButtonListener(this));
    buttonPanel.add(loginButton);

    cancelButton.setMnemonic('c');
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new LoginCancelListener(this));
    buttonPanel.add(cancelButton);

    advancedButton.setMnemonic('a');
    advancedButton.setText("Advanced >");
    advancedButton.addActionListener(new AdvancedButtonListener(this));
    buttonPanel.add(advancedButton);

    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // Packing while the advanced panel is still visible gives that panel its real height, which
    // setAdvancedVisible(false) below needs in order to shrink the dialog by the right amount.
    pack();
    applySettingsSafely(context.canClose(), context.getStatus(), context.getSettings());
    
    this.setAlwaysOnTop(true);
    
    // finish window layout
    serverTypeField.addItems(DatabaseConnection.TYPES);
    serverTypeField.setSelectedIndex(DatabaseConnection.TYPE_LIST);
    // Hides the advanced panel and shrinks the dialog; hiding the button as well leaves nothing on
    // screen that can reopen the panel.
    setAdvancedVisible(false);
    advancedButton.setVisible(false);

    //focus
    if (usernameField.getText().equals("")) {
      usernameField.grabFocus();
    } else {
      passwordField.grabFocus();
    }
    // Pressing Enter anywhere in the dialog triggers the Login button.
    getRootPane().setDefaultButton(loginButton);
  }

  @Override
  public final void applyTheme(app.options.Settings settings) {
    // The logo background is reset to white whatever the settings say.
    logoPanel.setBackground(new Color(255, 255, 255));
  }

  /**
   * Colors, status events and activation changes have no effect on this dialog.
   */
  @Override
  public final void applyColors(app.options.Settings settings) {
    //empty
  }

  @Override
  public final void applySettings(StatusEvent event) {
    //empty
  }

  @Override
  public final void onActiveChanged(boolean active) {
    //empty
  }

  /**
   * Runs after every login attempt, successful or not.
   */
  @Override
  public final void refresh() {
    // Clearing the password means each attempt needs it typed again.
    passwordField.setText("");
    if (usernameField.getText().equals("")) {
      usernameField.grabFocus();
    } else {
      passwordField.grabFocus();
    }
    // Undoes the wait cursor set at the start of loginButtonActionPerformed.
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onEscape() {
    // Escape behaves the same as the Cancel button.
    close();
  }

  /**Sets whether the advanced panel is visible or not.
   * @param visible The advanced panel status.
   */
  private void setAdvancedVisible(boolean visible) {
    // The panel keeps its laid-out size while hidden, so the same height is subtracted and added
    // back; for a 300-pixel dialog with a 90-pixel panel, hiding gives 300 - 90 - 6 = 204 and
    // showing restores 300. Calls must alternate, since two hides in a row would shrink the dialog
    // twice.
    advancedPanel.setVisible(visible);
    if (visible) {
      setSize(new Dimension(getSize().width, getSize().height + advancedPanel.getSize().height + 6));
      advancedButton.setText("Advanced <");
    } else {
      setSize(new Dimension(getSize().width, getSize().height - advancedPanel.getSize().height - 6));
      advancedButton.setText("Advanced >");
    }
    repaint();
  }

  /**Moves the focus to the first field that still needs input, or to the login button.
   * @param dialog The login dialog.
   * @param event The focus event.
   */
  static void formFocusGained(LoginDialog dialog, FocusEvent event) {
    // Focus goes to the first place that still needs input: the username if it is empty, then the
    // password, otherwise the Login button.
    if (dialog.usernameField.getText().equals("")) {
      dialog.usernameField.requestFocusInWindow();
      return;
    }
    if (dialog.passwordField.getPassword().length == 0) {
      dialog.passwordField.requestFocusInWindow();
      return;
    }
    dialog.loginButton.requestFocusInWindow();
  }

  /**
   * Closing from the title bar ends the dialog the same way Cancel does.
   */
  static void formWindowClosing(LoginDialog dialog, WindowEvent event) {
    dialog.close();
  }

  /**Attempts a login with the entered credentials and closes the dialog on success.
   * @param dialog The login dialog.
   * @param event The action event.
   */
  static void loginButtonActionPerformed(LoginDialog dialog, ActionEvent event) {
    // The wait cursor stays until refresh() at the end resets it.
    dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try {
      dialog.serverPortField.getText();
    } catch (Exception e) {}
    // The owning window performs the actual login and decides whether it succeeded.
    BaseWindow context = dialog.getApp();
    String username = dialog.usernameField.getText();
    // getPassword returns a char array rather than a String, and the array is passed on as is.
    char[] password = dialog.passwordField.getPassword();
    dialog.serverHostField.getText();
    dialog.serverTypeField.getSelectedItem();
    dialog.schemaField.getText();
    // On success the dialog is closed, and refresh() still runs afterwards, so the password is
    // cleared and the cursor reset in both cases.
    if (context.login(dialog, username, password)) {
      dialog.close();
    }
    dialog.refresh();
  }

  static void cancelButtonActionPerformed(LoginDialog dialog, ActionEvent event) {
    dialog.close();
  }

  /**
   * Shows a hand cursor while the pointer is over a button, and the method below restores the
   * default cursor.
   */
  void whenMouseEntersButton(ActionEvent event) {
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  void whenMouseLeavesButton(ActionEvent event) {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  static void advancedButtonActionPerformed(LoginDialog dialog, ActionEvent event) {
    // A caption of "Advanced >" means the panel is hidden, so the click shows it;
    // setAdvancedVisible then changes the caption to "Advanced <", so the next click hides the
    // panel again.
    dialog.setAdvancedVisible(dialog.advancedButton.getText().equals("Advanced >"));
  }
}
