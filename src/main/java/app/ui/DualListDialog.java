/*
 * Lets the user split a set of string options into a chosen, ordered list and the rest, using two
 * OptionListPanel views backed by the ArrayLists available and selected. initialize fills both
 * lists and shows the dialog, and it must run before any button or double-click handler, because
 * every handler reads those lists. Each move (>, <, >>, <<, double-clicks, up and down) edits the
 * ArrayLists first and then reloads the views with setItems, so the lists stay the source of
 * truth. OK closes only with a non-empty choice, while Cancel and the window close button go
 * through onEscape, which empties the choice. An empty result from getSelected after closing
 * therefore means the user backed out.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import app.options.Settings;
import app.widgets.OptionListPanel;

public final class DualListDialog extends BaseDialog {
	private JLabel promptLabel;
	private JPanel listsPanel;
	private JPanel leftPanel;
	private JScrollPane leftScrollPane;
	OptionListPanel availableList;
	private JPanel arrowPanel;
	private JPanel addRemovePanel;
	private JButton addButton;
	private JButton removeButton;
	private JSeparator separator;
	private JButton addAllButton;
	private JButton removeAllButton;
	private JPanel rightPanel;
	private JScrollPane rightScrollPane;
	OptionListPanel selectedList;
	private JPanel orderPanel;
	private JPanel moveButtonPanel;
	private JButton moveUpButton;
	private JButton moveDownButton;
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Backing models for the two views, created anew by initialize; both hold the option strings,
	 * and the order of selected is the order the caller gets back.
	 */
	ArrayList available;
	ArrayList selected;

	public DualListDialog(final BaseWindow window, final Session session) {
		super(window, session);

		this.promptLabel = new JLabel();
		this.listsPanel = new JPanel();
		this.leftPanel = new JPanel();
		this.leftScrollPane = new JScrollPane();
		this.availableList = new OptionListPanel();
		this.arrowPanel = new JPanel();
		this.addRemovePanel = new JPanel();
		this.addButton = new JButton();
		this.removeButton = new JButton();
		this.separator = new JSeparator();
		this.addAllButton = new JButton();
		this.removeAllButton = new JButton();
		this.rightPanel = new JPanel();
		this.rightScrollPane = new JScrollPane();
		this.selectedList = new OptionListPanel();
		this.orderPanel = new JPanel();
		this.moveButtonPanel = new JPanel();
		this.moveUpButton = new JButton();
		this.moveDownButton = new JButton();
		this.buttonPanel = new JPanel();
		this.okButton = new JButton();
		this.cancelButton = new JButton();

		// Closing the window is routed through the listener below to onEscape instead of disposing
		// directly, so it clears the choice just like Cancel.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("");
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			public final void windowClosing(final WindowEvent evt) {
				DualListDialog.this.onEscape();
			}
		});
		this.promptLabel.setText("Make selections:");
		this.promptLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(DualListDialog.this.promptLabel, BorderLayout.NORTH);

		this.listsPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		// Fixed preferred size for the two lists; the 1x2 GridLayout splits its width evenly, and
		// each half holds a list plus its button column at the east edge.
		this.listsPanel.setPreferredSize(new Dimension(350, 153));
		this.listsPanel.setLayout(new GridLayout(1, 2, 3, 0));

		this.leftPanel.setLayout(new BorderLayout(3, 0));
		this.availableList.setToolTipText("Click on option to make selection.");
		this.availableList.setEditingAllowed(false);
		this.availableList.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(final MouseEvent evt) {
				// A left double-click moves the highlighted entries, like the ">" button. An empty
				// list is ignored.
				if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2
						&& DualListDialog.this.available.size() > 0) {
					DualListDialog.this.moveToSelected();
				}

			}
		});
		this.leftScrollPane.setViewportView(DualListDialog.this.availableList);

		this.leftPanel.add(DualListDialog.this.leftScrollPane, BorderLayout.CENTER);

		// A GridBagLayout with default constraints keeps the button column at its preferred size
		// and centred vertically beside the list.
		this.arrowPanel.setLayout(new GridBagLayout());
		this.addRemovePanel.setLayout(new BoxLayout(DualListDialog.this.addRemovePanel, BoxLayout.Y_AXIS));
		this.addButton.setText(">");
		this.addButton.setToolTipText("Choose selection.");
		this.addButton.setMargin(new Insets(2, 4, 2, 4));
		// Setting the maximum size as well as the preferred size stops the Y_AXIS BoxLayout from
		// stretching the button to the column's width.
		this.addButton.setMaximumSize(new Dimension(30, 23));
		this.addButton.setMinimumSize(new Dimension(30, 23));
		this.addButton.setPreferredSize(new Dimension(30, 23));
		this.addButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				DualListDialog.this.moveToSelected();
			}
		});
		this.addRemovePanel.add(DualListDialog.this.addButton);
		this.removeButton.setText("<");
		this.removeButton.setToolTipText("Unchoose selection.");
		this.removeButton.setMargin(new Insets(2, 4, 2, 4));
		this.removeButton.setMaximumSize(new Dimension(30, 23));
		this.removeButton.setMinimumSize(new Dimension(30, 23));
		this.removeButton.setPreferredSize(new Dimension(30, 23));
		this.removeButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				DualListDialog.this.moveToAvailable();
			}
		});
		this.addRemovePanel.add(DualListDialog.this.removeButton);
		this.addRemovePanel.add(DualListDialog.this.separator);
		this.addAllButton.setText(">>");
		this.addAllButton.setToolTipText("Choose everything.");
		this.addAllButton.setMargin(new Insets(2, 4, 2, 4));
		this.addAllButton.setMaximumSize(new Dimension(30, 23));
		this.addAllButton.setMinimumSize(new Dimension(30, 23));
		this.addAllButton.setPreferredSize(new Dimension(30, 23));
		this.addAllButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				final ArrayList available = DualListDialog.this.available;
				final ArrayList selected = DualListDialog.this.selected;
				// Taking index 0 each time moves the entries in their current order: available [a,
				// b] and selected [c] become [] and [c, a, b].
				while (available.size() > 0) {
					selected.add(available.remove(0));
				}
				DualListDialog.this.availableList.setItems(available.toArray());
				DualListDialog.this.selectedList.setItems(selected.toArray());
				// After >> the focus and the row-0 highlight go to the chosen list; the check
				// skips the highlight when both lists were empty.
				if (selected.size() > 0) {
					DualListDialog.this.selectedList.setSelectedIndex(0);
				}
				DualListDialog.this.selectedList.grabFocus();
			}
		});
		this.addRemovePanel.add(DualListDialog.this.addAllButton);
		this.removeAllButton.setText("<<");
		this.removeAllButton.setToolTipText("Unchoose everything.");
		this.removeAllButton.setMargin(new Insets(2, 4, 2, 4));
		this.removeAllButton.setMaximumSize(new Dimension(30, 23));
		this.removeAllButton.setMinimumSize(new Dimension(30, 23));
		this.removeAllButton.setPreferredSize(new Dimension(30, 23));
		this.removeAllButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				DualListDialog.this.moveAllToAvailable();
			}
		});
		this.addRemovePanel.add(DualListDialog.this.removeAllButton);
		this.arrowPanel.add(DualListDialog.this.addRemovePanel, new GridBagConstraints());
		this.leftPanel.add(DualListDialog.this.arrowPanel, BorderLayout.EAST);
		this.listsPanel.add(DualListDialog.this.leftPanel);

		this.rightPanel.setLayout(new BorderLayout(3, 0));
		this.selectedList.setToolTipText("Click on option to make selection.");
		this.selectedList.setEditingAllowed(false);
		this.selectedList.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(final MouseEvent evt) {
				// Mirrors the left list's double-click: a left double-click on a non-empty chosen
				// list sends its highlighted entries back.
				if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2
						&& DualListDialog.this.selected.size() > 0) {
					DualListDialog.this.moveToAvailable();
				}
			}
		});
		this.rightScrollPane.setViewportView(DualListDialog.this.selectedList);
		this.rightPanel.add(DualListDialog.this.rightScrollPane, BorderLayout.CENTER);

		this.orderPanel.setLayout(new GridBagLayout());
		this.moveButtonPanel.setLayout(new BoxLayout(DualListDialog.this.moveButtonPanel, BoxLayout.Y_AXIS));
		this.moveUpButton.setText("/\\");
		this.moveUpButton.setToolTipText("Move selection up.");
		this.moveUpButton.setMargin(new Insets(2, 4, 2, 4));
		this.moveUpButton.setMaximumSize(new Dimension(30, 23));
		this.moveUpButton.setMinimumSize(new Dimension(30, 23));
		this.moveUpButton.setPreferredSize(new Dimension(30, 23));
		this.moveUpButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				final int index = DualListDialog.this.selectedList.getSelectedIndex();
				final ArrayList selected = DualListDialog.this.selected;
				// index > 0 rules out the top row, which has nothing above it, and any negative
				// index; the upper bound rejects an index outside the list.
				if (index > 0 && index < selected.size()) {
					// swap the entry with the one above it
					selected.set(index, selected.set(index - 1, selected.get(index)));
					DualListDialog.this.selectedList.setItems(selected.toArray());
					DualListDialog.this.selectedList.setSelectedIndex(index - 1);
				} else {
					DualListDialog.this.getApp().logError(1, DualListDialog.this,
							DualListDialog.this.getClass().getName(), "Nothing selected to move.", "Nothing Selected",
							true);
				}
			}
		});
		this.moveButtonPanel.add(DualListDialog.this.moveUpButton);
		this.moveDownButton.setText("\\/");
		this.moveDownButton.setToolTipText("Move selection down.");
		this.moveDownButton.setMargin(new Insets(2, 4, 2, 4));
		this.moveDownButton.setMaximumSize(new Dimension(30, 23));
		this.moveDownButton.setMinimumSize(new Dimension(30, 23));
		this.moveDownButton.setPreferredSize(new Dimension(30, 23));
		this.moveDownButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				final int index = DualListDialog.this.selectedList.getSelectedIndex();
				final ArrayList selected = DualListDialog.this.selected;
				// index < size - 1 rules out the last row, which has nothing below it; a negative
				// index also falls to the error.
				if (index >= 0 && index < selected.size() - 1) {
					// swap the entry with the one below it
					selected.set(index, selected.set(index + 1, selected.get(index)));
					DualListDialog.this.selectedList.setItems(selected.toArray());
					DualListDialog.this.selectedList.setSelectedIndex(index + 1);
				} else {
					DualListDialog.this.getApp().logError(1, DualListDialog.this,
							DualListDialog.this.getClass().getName(), "Nothing selected to move.", "Nothing Selected",
							true);
				}
			}
		});
		this.moveButtonPanel.add(DualListDialog.this.moveDownButton);
		this.orderPanel.add(DualListDialog.this.moveButtonPanel, new GridBagConstraints());
		this.rightPanel.add(DualListDialog.this.orderPanel, BorderLayout.EAST);
		this.listsPanel.add(DualListDialog.this.rightPanel);

		this.getContentPane().add(DualListDialog.this.listsPanel, BorderLayout.CENTER);

		this.okButton.setMnemonic('o');
		this.okButton.setText("OK");
		this.okButton.setMaximumSize(new Dimension(70, 23));
		this.okButton.setMinimumSize(new Dimension(70, 23));
		this.okButton.setPreferredSize(new Dimension(70, 23));
		this.okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				// OK closes only when something has been chosen. Otherwise the error is shown and the
				// dialog stays open.
				if (DualListDialog.this.selected.size() > 0) {
					DualListDialog.this.close();
				} else {
					DualListDialog.this.getApp().logError(1, DualListDialog.this,
							DualListDialog.this.getClass().getName(), "No fields selected to export.",
							"Nothing to Export", true);
				}

			}
		});
		this.buttonPanel.add(DualListDialog.this.okButton);
		this.cancelButton.setMnemonic('c');
		this.cancelButton.setText("Cancel");
		// Cancel is never made the default button, so Enter always goes to OK, which is registered
		// as default at the end of the constructor.
		this.cancelButton.setDefaultCapable(false);
		this.cancelButton.setMaximumSize(new Dimension(70, 23));
		this.cancelButton.setMinimumSize(new Dimension(70, 23));
		this.cancelButton.setPreferredSize(new Dimension(70, 23));
		this.cancelButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent evt) {
				DualListDialog.this.onEscape();
			}
		});
		this.buttonPanel.add(DualListDialog.this.cancelButton);
		this.getContentPane().add(DualListDialog.this.buttonPanel, BorderLayout.SOUTH);

		this.pack();
		this.applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());
		// With OK as the default button, pressing Enter runs the same non-empty check as clicking
		// it.
		this.getRootPane().setDefaultButton(this.okButton);
	}

	// Getters
	public final ArrayList getSelected() {
		// Returns the live list, not a copy: after OK it holds the chosen strings in the order set
		// by the move buttons, and after onEscape it is a fresh empty list.
		return this.selected;
	}

	// Applier methods.
	@Override
	public final void applyTheme(Settings settings) {

	}

	/**
	 * This override and the other four applier overrides around it have empty bodies, so the
	 * dialog does not react to theme, colour, status, activation or refresh calls.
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
		// Replacing the list rather than clearing it leaves any list obtained earlier from
		// getSelected unchanged.
		this.selected = new ArrayList();
		this.close();
	}

	/**
	 * Public mirror of the >> handler: every chosen entry is appended to available in its current
	 * order, both views reload, and the highlight and focus go to the available list.
	 */
	public final void moveAllToAvailable() {
		final ArrayList available = this.available;
		final ArrayList selected = this.selected;
		while (selected.size() > 0) {
			available.add(selected.remove(0));
		}
		this.availableList.setItems(available.toArray());
		this.selectedList.setItems(selected.toArray());
		if (available.size() > 0) {
			this.availableList.setSelectedIndex(0);
		}
		this.availableList.grabFocus();
	}

	/**
	 * Moves the highlighted available entries to the end of the chosen list, in the order
	 * getSelectedValues returns them. remove(Object) drops only the first equal string, so with
	 * duplicate options one copy moves per highlighted value. With nothing highlighted, both lists
	 * stay unchanged and an error is reported instead.
	 */
	final void moveToSelected() {
		final ArrayList available = this.available;
		final ArrayList selected = this.selected;
		Object[] highlighted = null;
		if ((highlighted = this.availableList.getSelectedValues()).length > 0) {
			for (int i = 0; i < highlighted.length; i++) {
				available.remove((String) highlighted[i]);
				selected.add((String) highlighted[i]);
			}
			this.availableList.setItems(available.toArray());
			this.selectedList.setItems(selected.toArray());
			// After the move, row 0 of the remaining available entries is highlighted, so another
			// > press moves it without a click; if none remain, nothing is highlighted.
			if (available.size() > 0) {
				this.availableList.setSelectedIndex(0);
			}
			this.availableList.grabFocus();
		} else {
			this.getApp().logError(1, this, this.getClass().getName(),
					"Nothing selected to move.", "Nothing Selected", true);
		}
	}

	/**
	 * Mirror of moveToSelected: highlighted chosen entries are appended back to the available
	 * list. Focus and the row-0 selection go to the chosen list.
	 */
	final void moveToAvailable() {
		final ArrayList available = this.available;
		final ArrayList selected = this.selected;
		Object[] highlighted = null;
		if ((highlighted = this.selectedList.getSelectedValues()).length > 0) {
			for (int i = 0; i < highlighted.length; i++) {
				selected.remove((String) highlighted[i]);
				available.add((String) highlighted[i]);
			}
			this.availableList.setItems(available.toArray());
			this.selectedList.setItems(selected.toArray());
			if (selected.size() > 0) {
				this.selectedList.setSelectedIndex(0);
			}
			this.selectedList.grabFocus();
		} else {
			this.getApp().logError(1, this, this.getClass().getName(),
					"Nothing selected to move.", "Nothing Selected", true);
		}
	}

	// Public methods.
	public final void initialize(final String prompt, final String title, final String[] options,
			final String[] selections, final String okButton, final String cancelButton) {
		// Sets the texts, rebuilds both lists from scratch and then shows the dialog. The
		// parameters okButton and cancelButton are label strings that shadow the button fields,
		// hence the this. prefix on the fields.
		this.setTitle(title);
		this.promptLabel.setText(prompt);
		this.okButton.setText(okButton);
		this.cancelButton.setText(cancelButton);
		this.available = new ArrayList();
		this.selected = new ArrayList();
		boolean found = false;
		// available keeps the options in their given order minus any that equal an entry of
		// selections: options {a, b, c} with selections {c} give available [a, b]. The inner loop
		// is a linear scan, so this costs options × selections comparisons.
		for (int i = 0; i < options.length; i++) {
			found = false;
			for (int j = 0; j < selections.length; j++) {
				if (options[i].equals(selections[j])) {
					found = true;
					break;
				}
			}
			if (found == false) {
				this.available.add(options[i]);
			}
		}
		// selected is copied from selections as given and in order, including strings that are not
		// among the options or that repeat.
		for (int i = 0; i < selections.length; i++) {
			this.selected.add(selections[i]);
		}
		this.availableList.setItems(this.available.toArray());
		this.selectedList.setItems(this.selected.toArray());
		// Showing comes last, so the dialog appears with both views already filled.
		super.showPositioned(1);
	}
}
