/*
 * Asks the user to pick from one OptionListPanel of strings and reports the choice as list
 * indices. initialize loads the options, clears the cancelled flag and shows the dialog. OK or a
 * left double-click closes it only when a row is highlighted, while Cancel and the window close
 * button go through onEscape, which sets cancelled. Afterwards getSelectedIndices returns an empty
 * array if the dialog was cancelled, and otherwise the list's highlighted indices.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import app.options.Settings;
import app.widgets.FixedSizeButton;
import app.widgets.OptionListPanel;

public final class SingleListDialog extends BaseDialog {
	private JPanel contentPanel;
	private JLabel promptLabel;
	private JScrollPane listScrollPane;
	OptionListPanel list;
	private JPanel buttonPanel;
	private FixedSizeButton okButton;
	private FixedSizeButton cancelButton;
	/**
	 * Set by onEscape and cleared by initialize, so one instance can be shown again after a
	 * cancel; it decides whether getSelectedIndices reports anything.
	 */
	private boolean cancelled;

	public SingleListDialog(final BaseWindow window, final Session session) {
		super(window, session);

		this.contentPanel = new JPanel();
		this.promptLabel = new JLabel();
		this.listScrollPane = new JScrollPane();
		this.list = new OptionListPanel();
		this.buttonPanel = new JPanel();
		this.okButton = new FixedSizeButton();
		this.cancelButton = new FixedSizeButton();

		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			public final void windowClosing(final WindowEvent evt) {
				SingleListDialog.this.onEscape();
			}
		});
		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		this.contentPanel.setLayout(new BorderLayout(0, 3));
		this.promptLabel.setText("Select an option:");
		this.promptLabel.setHorizontalTextPosition(SwingConstants.LEADING);

		this.contentPanel.add(SingleListDialog.this.promptLabel, BorderLayout.NORTH);
		this.list.setToolTipText("Click on option to make selection.");
		this.list.setEditingAllowed(false);
		this.list.applyState(true);
		this.list.setState(true);
		// A monospaced font keeps any columns inside the option strings aligned.
		this.list.setFont(new Font("Courier New", Font.PLAIN, 11));
		this.list.setMinimumSize(new Dimension(400, 200));
		this.list.setPreferredSize(new Dimension(400, 200));
		this.list.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(final MouseEvent evt) {
				// A left double-click while a row is highlighted acts like OK, closing without the
				// error message.
				if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2
						&& SingleListDialog.this.list.getSelectedIndex() >= 0) {
					SingleListDialog.this.close();
				}
			}
		});
		this.listScrollPane.setViewportView(SingleListDialog.this.list);
		this.list.getAccessibleContext().setAccessibleParent(SingleListDialog.this.contentPanel);
		this.contentPanel.add(SingleListDialog.this.listScrollPane, BorderLayout.CENTER);
		this.getContentPane().add(SingleListDialog.this.contentPanel, BorderLayout.CENTER);
		this.okButton.setMnemonic('o');
		this.okButton.setText("OK");
		this.okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				// OK requires a highlighted row; otherwise the error is shown and the dialog stays
				// open.
				if (SingleListDialog.this.list.getSelectedIndex() >= 0) {
					SingleListDialog.this.close();
				} else {
					SingleListDialog.this.getApp().logError(1, SingleListDialog.this,
							SingleListDialog.this.getClass().getName(), "Please make a selection from the list.",
							"Nothing Selected", true);
				}
			}
		});
		this.buttonPanel.add(SingleListDialog.this.okButton);
		this.cancelButton.setMnemonic('c');
		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				SingleListDialog.this.onEscape();
			}
		});
		this.buttonPanel.add(SingleListDialog.this.cancelButton);
		this.getContentPane().add(SingleListDialog.this.buttonPanel, BorderLayout.SOUTH);
		this.pack();
		this.applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());
		// OK is the default button, so Enter runs the same highlighted-row check.
		this.getRootPane().setDefaultButton(this.okButton);
	}

	// Applier methods.
	@Override
	public final void applyTheme(Settings settings) {

	}

	/**
	 * Like applyTheme above and the overrides below, this has an empty body, so settings and state
	 * changes leave the dialog as built.
	 */
	@Override
	public final void applyColors(Settings settings) {

	}

	@Override
	public final void applySettings(StatusEvent evt) {

	}

	@Override
	public final void onActiveChanged(boolean isActive) {

	}

	@Override
	public final void refresh() {

	}

	@Override
	public final void onEscape() {
		this.cancelled = true;
		this.close();
	}

	// Accessor methods.
	public final void setSelectedIndex(int selected) {
		// Forwards to the list to preselect a row; getSelectedIndices reports it unless the dialog
		// ends cancelled.
		this.list.setSelectedIndex(selected);
	}

	public final int[] getSelectedIndices() {
		// A cancelled dialog reports no choice even when a row is still highlighted, so callers
		// only need to check for an empty array.
		if (this.cancelled) {
			return new int[0];
		} else {
			return this.list.getSelectedIndices();
		}
	}

	public final void initialize(String prompt, String title, String[] options) {
		this.setTitle(title);
		this.promptLabel.setText(prompt);
		this.list.setItems(options);
		this.list.grabFocus();
		// Clearing the flag before showing discards a cancel from an earlier use of this instance.
		this.cancelled = false;

		super.showPositioned(1);
	}
}
