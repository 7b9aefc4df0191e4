/*
 * About dialog variant that can add a tab showing the licence text as HTML. The constructor only
 * lays out the empty content panel. addLicenceTab must be called to add the tab, create the HTML
 * panel inside it and load the licence file.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class LicenceDialog extends AboutDialog {
    private HtmlHelpPanel licencePanel;
    /**
     * Field initialisers run once the superclass constructor returns, so this panel exists before
     * the constructor body configures it.
     */
    private JPanel contentPanel = new JPanel();

    public LicenceDialog(BaseWindow window, Session session, boolean noactions) {
        super(window, session, "about.png", "icon-32.png");

        this.contentPanel.setLayout(new BorderLayout());
        this.contentPanel.setBorder(new EmptyBorder(new Insets(1, 3, 3, 3)));

        this.applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());
    }

    public final JPanel getContentPanel() {
        return contentPanel;
    }

    public final void addLicenceTab() {
        this.addTab("Licence Agreement", null, this.contentPanel, "Software licence agreement.");

        HtmlHelpPanel htmlPanel = new HtmlHelpPanel(this.getApp(), this.getHost(), null, false, false);

        this.licencePanel = htmlPanel;
        this.contentPanel.add(this.licencePanel, BorderLayout.CENTER);

        this.licencePanel.loadFile("data/system/licence.html");
    }

}
