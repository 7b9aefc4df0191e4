/*
 * Prompts for one line of text, optionally limited to numbers, and reports it through getResult.
 * open sets the prompt, title, text and tooltip, clears the cancelled flag and shows the dialog.
 * OK calls close, while Cancel and the window close box call onEscape, which sets cancelled before
 * closing. mode chooses the key filter and also makes close put "0" into an empty field. The
 * theming hooks are empty overrides.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import app.options.Settings;
import app.widgets.FixedSizeButton;
import app.widgets.ValidatedTextField;

public final class InputDialog extends BaseDialog {
    /**
     * 0 means free text; any other value turns on the digit filter in keyTyped and the
     * empty-to-"0" rule in close.
     */
    int mode;

    private boolean cancelled;

    private FixedSizeButton cancelButton;
    FixedSizeButton okButton;
    private JLabel promptLabel;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    ValidatedTextField textField;

    public InputDialog(BaseWindow window, Session session) {
        super(window, session);

        this.contentPanel = new JPanel();
        this.promptLabel = new JLabel();
        this.textField = new ValidatedTextField();
        this.buttonPanel = new JPanel();
        this.okButton = new FixedSizeButton();
        this.cancelButton = new FixedSizeButton();

        // Swing does not close the window itself, so the close box goes through onEscape and
        // counts as a cancel.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                textField.grabFocus();
            }

            public void windowClosing(WindowEvent e) {
                onEscape();
            }
        });

        this.contentPanel.setLayout(new GridLayout(2, 1, 0, 3));
        this.contentPanel.setBorder(new EmptyBorder(new Insets(5, 5, 0, 5)));

        this.promptLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        this.contentPanel.add(this.promptLabel);

        this.textField.setMinimumSize(new Dimension(200, 19));
        this.textField.setPreferredSize(new Dimension(200, 19));
        this.textField.addFocusListener(new FocusAdapter() {
            // Selecting all the text lets typing replace the old contents, and making OK the
            // default button lets Enter commit through close.
            public void focusGained(FocusEvent e) {
                textField.setSelectionStart(0);
                textField.setSelectionEnd(textField.getText().length());
                getRootPane().setDefaultButton(okButton);
            }
        });
        this.textField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char keyChar;

                // numeric modes accept digits, a leading '-' (modes 2 and 4) and a single '.' (modes 3 and 4)
                if (mode != 0 && (keyChar = e.getKeyChar()) != KeyEvent.VK_BACK_SPACE & keyChar != KeyEvent.VK_DELETE) {
                    // Mode 1, and any nonzero mode other than 2 to 4, falls straight through to
                    // consume, so only digits get in. The '-' test checks whether the whole field
                    // is empty, not where the caret is.
                    if (keyChar < '0' | keyChar > '9') {
                        if (mode == 2) {
                            if (keyChar == '-' & textField.getText().length() == 0)
                                return;
                        } else if (mode == 3) {
                            if (keyChar == '.' & textField.getText().indexOf(".") < 0)
                                return;
                        } else if (mode == 4) {
                            if ((keyChar == '-' & textField.getText().length() == 0) || (keyChar == '.' & textField.getText().indexOf(".") < 0))
                                return;
                        }
                        e.consume();
                    }
                }
            }
        });
        this.contentPanel.add(this.textField);

        this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);

        this.okButton.setText("OK");
        this.okButton.setMaximumSize(new Dimension(70, 23));
        this.okButton.setMinimumSize(new Dimension(70, 23));
        this.okButton.setPreferredSize(new Dimension(70, 23));
        this.okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        this.buttonPanel.add(this.okButton);

        this.cancelButton.setText("Cancel");
        // Not default-capable, so Enter never triggers Cancel.
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setMaximumSize(new Dimension(70, 23));
        this.cancelButton.setMinimumSize(new Dimension(70, 23));
        this.cancelButton.setPreferredSize(new Dimension(70, 23));
        this.cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onEscape();
            }
        });
        this.buttonPanel.add(this.cancelButton);

        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        this.pack();
        // Runs after pack, with the owner window's current close flag, status and settings.
        this.applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void applyTheme(Settings settings) {
    }

    public final void applyColors(Settings settings) {
    }

    public final void applySettings(StatusEvent status) {
    }

    public final void onActiveChanged(boolean active) {
    }

    public final void refresh() {
    }

    public final void onEscape() {
        this.cancelled = true;
        this.close();
    }

    /**
     * null means the user cancelled; otherwise this is the field text, which in numeric modes is
     * never empty after close.
     */
    public final String getResult() {
        if (this.cancelled)
            return null;
        else
            return this.textField.getText();
    }

    public final void open(String prompt, String title, String contents, String tooltip) {
        this.setTitle(title);
        this.promptLabel.setText(prompt);
        this.textField.setText(contents);
        this.textField.setToolTipText(tooltip);
        this.textField.grabFocus();

        // Reset before showing, so a cancel from an earlier use does not make the next result
        // null.
        this.cancelled = false;
        this.showPositioned(1);
    }

    public final void close() {
        // Example: in mode 3 an empty field yields "0" rather than "". This also runs on cancel,
        // but getResult then returns null anyway.
        if (this.mode != 0 && this.textField.getText().equals(""))
            this.textField.setText("0");

        super.close();
    }

}
