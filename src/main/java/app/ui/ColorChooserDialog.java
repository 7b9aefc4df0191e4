/*
 * Shows a Swing colour chooser in a dialog with OK and Cancel buttons. A caller passes the
 * starting colour to setSelectedColor, which records it and shows the dialog, and then reads the
 * result through getSelectedColor. OK closes the dialog and keeps whatever colour the chooser
 * holds. Cancel and the window's close box both go through onEscape, which puts the recorded
 * colour back into the chooser before closing, so getSelectedColor then returns the starting
 * colour. The settings, theme and refresh hooks that BaseDialog requires do nothing here.
 */
package app.ui;

import app.options.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public final class ColorChooserDialog extends BaseDialog {
    /**
     * Colour given to the last setSelectedColor call; onEscape restores it, so it must be set
     * before the dialog is shown.
     */
    private Color initialColor;
    private JButton cancelButton;
    private JButton okButton;
    private JColorChooser colorChooser;
    private JPanel buttonPanel;
    private JPanel chooserPanel;

    public ColorChooserDialog(BaseWindow app, Session host) {
        super(app, host);

        chooserPanel = new JPanel();
        colorChooser = new JColorChooser();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // The close box does nothing by default; ColorDialogWindowAdapter sends it to onEscape so
        // closing acts like Cancel.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Choose Color...");
        this.setResizable(false);
        this.addWindowListener(new ColorDialogWindowAdapter(this));
        chooserPanel.setLayout(new BorderLayout());
        colorChooser.setToolTipText("Select colour.");
        colorChooser.setBorder(new EmptyBorder(new Insets(2, 3, 0, 2)));
        colorChooser.setFocusable(false);
        chooserPanel.add(colorChooser, BorderLayout.CENTER);
        this.getContentPane().add(chooserPanel, BorderLayout.CENTER);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        okButton.setText("OK");
        okButton.setMaximumSize(new Dimension(70, 23));
        okButton.setMinimumSize(new Dimension(70, 23));
        okButton.setPreferredSize(new Dimension(70, 23));
        okButton.addActionListener(new ColorDialogOkListener(this));
        buttonPanel.add(okButton);
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(70, 23));
        cancelButton.setMinimumSize(new Dimension(70, 23));
        cancelButton.setPreferredSize(new Dimension(70, 23));
        cancelButton.addActionListener(new ColorDialogCancelListener(this));
        buttonPanel.add(cancelButton);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.pack();
        
        // Runs after pack so the finished layout exists, using the owning window's close state,
        // status and settings.
        applySettingsSafely(app.canClose(), app.getStatus(), app.getSettings());
    }

    @Override
    public final void applyColors(Settings settings) {
    }

    @Override
    public final void applyTheme(Settings settings) {
    }

    @Override
    public final void applySettings(StatusEvent status) {
    }

    @Override
    public final void onActiveChanged(boolean isActive) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onEscape() {
        // Restore the color the dialog was opened with
        colorChooser.setColor(initialColor);
        this.close();
    }

    /**
     * After Cancel or the close box this is the starting colour again, because onEscape reset the
     * chooser; after OK it is the user's pick.
     */
    public final Color getSelectedColor() {
        return colorChooser.getColor();
    }

    /**
     * Records the colour first, then shows the dialog, so a later Cancel has a colour to restore.
     */
    public final void setSelectedColor(Color selectedColor) {
        this.initialColor = selectedColor;
        colorChooser.setColor(selectedColor);
        
        super.showPositioned(1);
    }
}
