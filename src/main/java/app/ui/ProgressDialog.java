/*
 * Shows a message and up to three labelled progress bars with a Cancel button; callers poll
 * isCancelled to learn whether the user asked to stop. Cancel and the close box both call
 * onEscape. onEscape sets the cancelled flag only after every caller inside isCancelled has left,
 * using busyCount on this object's monitor. Rows with empty labels are hidden and the window
 * shrinks to match. The setters update text and percentage, and repaint only while the dialog is
 * shown.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public abstract class ProgressDialog extends BaseDialog {
    private boolean cancelled;

    /**
     * Number of callers currently between beginBusy and endBusy in isCancelled; only changed while
     * holding this object's monitor.
     */
    private int busyCount = 0;

    private JButton cancelButton;
    private JLabel messageLabel;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JPanel row1;
    private JPanel row2;
    private JPanel row3;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JProgressBar bar1;
    private JProgressBar bar2;
    private JProgressBar bar3;

    public ProgressDialog(BaseWindow window, Session session, String title, String message, String label1, String label2, String label3) {
        super(window, session);

        mainPanel = new JPanel();
        messageLabel = new JLabel();
        row1 = new JPanel();
        this.label1 = new JLabel();
        bar1 = new JProgressBar();
        row2 = new JPanel();
        this.label2 = new JLabel();
        bar2 = new JProgressBar();
        row3 = new JPanel();
        this.label3 = new JLabel();
        bar3 = new JProgressBar();
        buttonPanel = new JPanel();
        cancelButton = new JButton();

        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onEscape();
            }
        });

        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        mainPanel.setLayout(new GridBagLayout());

        messageLabel.setText("Doing something...");
        messageLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        {
            GridBagConstraints gridBagConstraints;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            mainPanel.add(messageLabel, gridBagConstraints);
        }

        row1.setLayout(new GridLayout(2, 1));

        this.label1.setText("Progress 1:");
        this.label1.setMaximumSize(new Dimension(73, 18));
        this.label1.setMinimumSize(new Dimension(73, 18));
        this.label1.setPreferredSize(new Dimension(73, 18));
        row1.add(this.label1);

        bar1.setMinimumSize(new Dimension(400, 18));
        bar1.setPreferredSize(new Dimension(400, 18));
        bar1.setString("");
        bar1.setStringPainted(true);
        row1.add(bar1);

        {
            GridBagConstraints gridBagConstraints;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.insets = new Insets(3, 0, 0, 0);
            mainPanel.add(row1, gridBagConstraints);
        }

        row2.setLayout(new GridLayout(2, 1));

        this.label2.setText("Progress 2:");
        this.label2.setMaximumSize(new Dimension(73, 18));
        this.label2.setMinimumSize(new Dimension(73, 18));
        this.label2.setPreferredSize(new Dimension(73, 18));
        row2.add(this.label2);

        bar2.setMinimumSize(new Dimension(400, 18));
        bar2.setPreferredSize(new Dimension(400, 18));
        bar2.setString("");
        bar2.setStringPainted(true);
        row2.add(bar2);

        {
            GridBagConstraints gridBagConstraints;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.insets = new Insets(3, 0, 0, 0);
            mainPanel.add(row2, gridBagConstraints);
        }

        row3.setLayout(new GridLayout(2, 1));

        this.label3.setText("Progress 3:");
        this.label3.setMaximumSize(new Dimension(73, 18));
        this.label3.setMinimumSize(new Dimension(73, 18));
        this.label3.setPreferredSize(new Dimension(73, 18));
        row3.add(this.label3);

        bar3.setMinimumSize(new Dimension(400, 18));
        bar3.setPreferredSize(new Dimension(400, 18));
        bar3.setString("");
        bar3.setStringPainted(true);
        row3.add(bar3);

        {
            GridBagConstraints gridBagConstraints;

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.insets = new Insets(3, 0, 0, 0);
            mainPanel.add(row3, gridBagConstraints);
        }

        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

        cancelButton.setText("Cancel");
        cancelButton.setDefaultCapable(false);
        cancelButton.setMaximumSize(new Dimension(70, 23));
        cancelButton.setMinimumSize(new Dimension(70, 23));
        cancelButton.setPreferredSize(new Dimension(70, 23));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onEscape();
            }
        });
        buttonPanel.add(cancelButton);

        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack sizes the dialog using the placeholder texts; the real title, message and labels
        // set below do not cause another pack.
        this.pack();
        this.setTitle(title);
        this.messageLabel.setText(message);
        this.label1.setText(label1);
        this.label2.setText(label2);
        this.label3.setText(label3);

        // The label arguments must not be null, since equals is called on them. Each empty label
        // here hides its row and takes 39 off the packed height; for example, label2 and label3
        // both empty remove 78.
        if (label3.equals("")) {
            this.row3.setVisible(false);
            this.setSize(new Dimension(this.getSize().width, this.getSize().height - 39));
        }

        if (label2.equals("")) {
            this.row2.setVisible(false);
            this.setSize(new Dimension(this.getSize().width, this.getSize().height - 39));
        }

        // Row 1 is hidden only when labels 1 and 2 are both empty, and then the width, not the
        // height, drops by 200. An empty label1 on its own leaves its bar showing.
        if (label1.equals("") && label2.equals("")) {
            this.row1.setVisible(false);
            this.setSize(new Dimension(this.getSize().width - 200, this.getSize().height));
        }
    }

    /**
     * Not synchronized itself: the read of cancelled sits between the two synchronized counter
     * calls, and that gap is what onEscape waits on.
     */
    public final boolean isCancelled() {
        this.beginBusy();
        boolean b = this.cancelled;
        this.endBusy();
        return b;
    }

    private synchronized void beginBusy() {
        this.busyCount++;
    }

    private synchronized void endBusy() {
        this.busyCount--;
        // Wakes a waiting onEscape only when the last reader leaves.
        if (this.busyCount == 0)
            this.notifyAll();
    }

    /**
     * Runs on the calling thread, which includes the Cancel button and close handlers, and blocks
     * until busyCount reaches 0. wait releases the monitor, so endBusy can get in meanwhile.
     */
    public synchronized void onEscape() {
        boolean escapable = true;

        // wait until no reader is inside isCancelled()
        while (this.busyCount > 0) {
            try {
                this.wait();
            } catch (Exception ex) {
                escapable = false;
                break;
            }
        }

        if (escapable) {
            this.cancelled = true;
        }
    }

    public final void setMessage(String text) {
        this.messageLabel.setText(text);
        // Repaints only while visible; when hidden, the new text appears once the dialog is shown.
        if (this.isVisible()) this.messageLabel.repaint();
    }

    public final String getMessage() {
        return this.messageLabel.getText();
    }

    public final void setProgress1(String text, int progress, int of) {
        this.bar1.setString(text);
        // Percentage by double division, truncated by intValue: 3 of 8 gives 37.5 and sets 37.
        // With of 0 a positive progress gives Infinity, which becomes Integer.MAX_VALUE, and 0 of
        // 0 gives NaN, which becomes 0.
        this.bar1.setValue((new Double((double) progress / of * 100.0)).intValue());
        if (this.isVisible()) this.bar1.repaint();
    }

    public void setProgress2(String text, int progress, int of) {
        this.bar2.setString(text);
        // Same computation as setProgress1; unlike the other two setters, this one is not final,
        // so a subclass may override it.
        this.bar2.setValue((new Double((double) progress / of * 100.0)).intValue());
        if (this.isVisible()) this.bar2.repaint();
    }

    public final void setProgress3(String text, int progress, int of) {
        this.bar3.setString(text);
        this.bar3.setValue((new Double((double) progress / of * 100.0)).intValue());
        if (this.isVisible()) this.bar3.repaint();
    }

    public final void hideButtons(boolean visible) {
        // Hides the whole button row, which leaves the window close box as the only way to reach
        // onEscape.
        this.buttonPanel.setVisible(false);
    }

}
