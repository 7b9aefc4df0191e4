/*
 * Shows a modal preview of a document rendered through FopPrinter, with a top toolbar for
 * printing, PDF export, page setup and page navigation, and a bottom bar of zoom controls. Showing
 * the dialog calls openPreview, which starts a PrintPreviewController and keeps it in a static
 * field. Every navigation and zoom handler works on the preview handler returned by
 * FopPrinter.getPreviewHandler(), then brings the page label or the zoom combo and slider back in
 * line with it. The printer and the active controller are static, so all instances of the dialog
 * share them. Closing by button, window close or Escape saves the window size, cancels rendering,
 * and removes and disposes the preview handler before the base close runs.
 */
package app.printing;

import app.options.Settings;
import app.ui.BaseDialog;
import app.ui.BaseWindow;
import app.ui.Session;
import app.ui.StatusEvent;
import app.widgets.FixedSizeButton;
import app.widgets.IntSliderPanel;
import app.widgets.OptionComboPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The static on* methods take the dialog as an argument, so the listener objects built in
 * initialize can reach its controls and the shared printer.
 */
public final class PrintPreviewDialog extends BaseDialog {
    /**
     * Built on the first Page Setup click and reused after that; teardown sets it to null so the
     * next session builds a new one.
     */
    PageSetupDialog pageSetupDialog;
    /**
     * Width recorded at the end of each resize that is handled, so a resize that changes only the
     * height does not recompute Fit to Width.
     */
    int lastWidth;
    /**
     * Static, so a printer set through any dialog instance is the one that print, export, page
     * setup and teardown on every instance use.
     */
    static FopPrinter printPreview;
    /**
     * Holds the controller from the latest openPreview call so teardown can cancel its rendering;
     * null when nothing is rendering.
     */
    private static PrintPreviewController activeController = null;
    /**
     * Sits in the centre of the content pane and shows a loading message with an animated icon
     * while rendering is in progress.
     */
    JLabel loadingLabel = new JLabel();
    JLabel pageLabel;

    private JPanel southPanel;
    private JPanel northPanel = new JPanel();
    private JToolBar.Separator toolbarSeparator;
    JToolBar zoomToolBar;
    JToolBar navigationToolBar = new JToolBar();
    private FixedSizeButton closeButton;
    FixedSizeButton firstPageButton;
    FixedSizeButton lastPageButton;
    FixedSizeButton nextPageButton;
    FixedSizeButton exportButton = new FixedSizeButton();
    FixedSizeButton pageSetupButton = new FixedSizeButton();
    FixedSizeButton previousPageButton;
    FixedSizeButton printButton = new FixedSizeButton();
    FixedSizeButton zoomInButton;
    FixedSizeButton zoomOutButton;
    /**
     * Shows either a fit mode or the slider's value as text such as "125%"; the combo and the
     * slider are kept in step by the zoom handlers.
     */
    OptionComboPanel zoomComboBox;
    /**
     * Zoom percentage from 5 to 300; its value divided by 100 is the scale factor passed to the
     * preview handler.
     */
    IntSliderPanel zoomSlider;

    /**
     * All components are built in the constructor, and the parent window supplies the close state,
     * status and settings used to configure the dialog.
     */
    public PrintPreviewDialog(BaseWindow parent, Session host) {
        super(parent, host);
        initialize(parent);
    }

    /**
     * The title is built from the printer's header; if getHeader throws, the trace is printed and
     * the title stays as it was. A null printer is stored without any title change.
     */
    public final void setPrintPreview(FopPrinter printPreview) {
        PrintPreviewDialog.printPreview = printPreview;
        if (PrintPreviewDialog.printPreview != null) {
            try {
                this.setTitle("Print Preview: " + PrintPreviewDialog.printPreview.getHeader());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the content pane: the loading label in the centre, the navigation toolbar on top, and
     * the zoom toolbar with the Close button at the bottom.
     */
    private void initialize(BaseWindow parent) {
        // The default close does nothing, so a click on the window's close button goes through
        // close() by way of the window listener and still saves the size and runs teardown.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("Print Preview: ");
        setModal(true);
        setResizable(false);
        this.addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent e) {
                close();
            }
        });
        this.addComponentListener(new ComponentAdapter() {
            public final void componentResized(ComponentEvent e) {
                // Resizes are ignored until the zoom slider is enabled and a preview handler
                // exists, because the fit calculations read the handler.
                if (zoomSlider.isEnabled()) {
                    if (FopPrinter.getPreviewHandler() != null) {
                        // The preferred size is reset from the stored window positions before any
                        // fit is recomputed.
                        applyPreferredSize();
                        try {
                            String choice;
                            if ((choice = zoomComboBox.getSelectedItem().toString()).contains("Fit to Width")) {
                                // Fit to Width depends only on width, so it is recomputed only
                                // when the width differs from the width recorded at the last
                                // handled resize.
                                if (lastWidth != getWidth()) {
                                    fitToWidth();
                                }
                            }
                            // Fit to Page depends on both dimensions, so it is recomputed on every
                            // handled resize.
                            if (choice.contains("Fit to Page")) {
                                fitToPage();
                            }

                        } catch (Exception ex) {

                        }
                        // lastWidth is updated even when a percentage is selected or the fit block
                        // threw, so a later switch to Fit to Width compares against the current
                        // width.
                        lastWidth = getWidth();
                    }
                }
            }

            public final void componentShown(ComponentEvent e) {
                // Rendering starts each time the dialog is shown, not when it is built, and always
                // with actualSize set to false.
                openPreview(false);
            }
        });
        this.getContentPane().setLayout(new BorderLayout(1, 1));
        loadingLabel.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Every icon in the dialog comes from the same archive through BaseWindow.loadImageIcon;
        // disabled variants appear while a button is disabled.
        loadingLabel.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "fop-loader-25.gif"));
        loadingLabel.setText("Loading Please Wait...");
        loadingLabel.setMaximumSize(new Dimension(130, 16));
        loadingLabel.setMinimumSize(new Dimension(30, 16));
        loadingLabel.setPreferredSize(new Dimension(130, 16));
        this.getContentPane().add(loadingLabel, BorderLayout.CENTER);
        northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        navigationToolBar.setFloatable(false);
        printButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "print-30.png"));
        printButton.setMnemonic('p');
        printButton.setToolTipText("Print...");
        printButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "print-disabled-30.png"));
        printButton.setHorizontalTextPosition(SwingConstants.CENTER);
        printButton.setMaximumSize(new Dimension(30, 30));
        printButton.setMinimumSize(new Dimension(30, 30));
        printButton.setPreferredSize(new Dimension(30, 30));
        printButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "print-30.png"));
        printButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        printButton.addActionListener(new PrintListener(this));
        navigationToolBar.add(printButton);
        exportButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "pdf-30.png"));
        exportButton.setMnemonic('e');
        exportButton.setToolTipText("Export as PDF document...");
        exportButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "pdf-disabled-30.png"));
        exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportButton.setMaximumSize(new Dimension(30, 30));
        exportButton.setMinimumSize(new Dimension(30, 30));
        exportButton.setPreferredSize(new Dimension(30, 30));
        exportButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "pdf-30.png"));
        exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportButton.addActionListener(new ExportListener(this));
        navigationToolBar.add(exportButton);
        pageSetupButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "page-setup-30.png"));
        pageSetupButton.setToolTipText("Page Setup...");
        pageSetupButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "page-setup-disabled-30.png"));
        pageSetupButton.setHorizontalTextPosition(SwingConstants.CENTER);
        pageSetupButton.setMaximumSize(new Dimension(30, 30));
        pageSetupButton.setMinimumSize(new Dimension(30, 30));
        pageSetupButton.setPreferredSize(new Dimension(30, 30));
        pageSetupButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "page-setup-30.png"));
        pageSetupButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        pageSetupButton.addActionListener(new PageSetupListener(this));
        navigationToolBar.add(pageSetupButton);
        toolbarSeparator = new JToolBar.Separator();
        // Separates the document actions (print, export, page setup) from the page navigation
        // buttons.
        navigationToolBar.add(toolbarSeparator);
        firstPageButton = new FixedSizeButton();
        firstPageButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-end-30.png"));
        firstPageButton.setMnemonic('f');
        firstPageButton.setToolTipText("First Page");
        firstPageButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-end-disabled-30.png"));
        firstPageButton.setHorizontalTextPosition(SwingConstants.CENTER);
        firstPageButton.setMaximumSize(new Dimension(30, 30));
        firstPageButton.setMinimumSize(new Dimension(30, 30));
        firstPageButton.setPreferredSize(new Dimension(30, 30));
        firstPageButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-end-30.png"));
        firstPageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        firstPageButton.addActionListener(new FirstPageListener(this));
        navigationToolBar.add(firstPageButton);
        previousPageButton = new FixedSizeButton();
        previousPageButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-30.png"));
        previousPageButton.setMnemonic(',');
        previousPageButton.setToolTipText("Previous Page");
        previousPageButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-disabled-30.png"));
        previousPageButton.setHorizontalTextPosition(SwingConstants.CENTER);
        previousPageButton.setMaximumSize(new Dimension(30, 30));
        previousPageButton.setMinimumSize(new Dimension(30, 30));
        previousPageButton.setPreferredSize(new Dimension(30, 30));
        previousPageButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "left-arrow-30.png"));
        previousPageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        previousPageButton.addActionListener(new PreviousPageListener(this));
        navigationToolBar.add(previousPageButton);
        pageLabel = new JLabel();
        pageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text; updatePageControls replaces it with the real page count or clears it.
        pageLabel.setText("(1 of 1)");
        pageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        pageLabel.setMaximumSize(new Dimension(60, 30));
        pageLabel.setMinimumSize(new Dimension(60, 30));
        pageLabel.setPreferredSize(new Dimension(60, 30));
        navigationToolBar.add(pageLabel);
        nextPageButton = new FixedSizeButton();
        nextPageButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-30.png"));
        nextPageButton.setMnemonic('.');
        nextPageButton.setToolTipText("Next Page");
        nextPageButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-disabled-30.png"));
        nextPageButton.setHorizontalTextPosition(SwingConstants.CENTER);
        nextPageButton.setMaximumSize(new Dimension(30, 30));
        nextPageButton.setMinimumSize(new Dimension(30, 30));
        nextPageButton.setPreferredSize(new Dimension(30, 30));
        nextPageButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-30.png"));
        nextPageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        nextPageButton.addActionListener(new NextPageListener(this));
        navigationToolBar.add(nextPageButton);
        lastPageButton = new FixedSizeButton();
        lastPageButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-end-30.png"));
        lastPageButton.setMnemonic('l');
        lastPageButton.setToolTipText("Last Page");
        lastPageButton.setDisabledIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-end-disabled-30.png"));
        lastPageButton.setHorizontalTextPosition(SwingConstants.CENTER);
        lastPageButton.setMaximumSize(new Dimension(30, 30));
        lastPageButton.setMinimumSize(new Dimension(10, 10));
        lastPageButton.setPreferredSize(new Dimension(30, 30));
        lastPageButton.setSelectedIcon(BaseWindow.loadImageIcon("data/system/system.vit", "right-arrow-end-30.png"));
        lastPageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        lastPageButton.addActionListener(new LastPageListener(this));
        navigationToolBar.add(lastPageButton);
        northPanel.add(navigationToolBar);
        this.getContentPane().add(northPanel, BorderLayout.NORTH);
        southPanel = new JPanel();
        zoomToolBar = new JToolBar();
        zoomToolBar.setFloatable(false);
        // The zoom toolbar starts disabled; the zoom listeners check whether the combo or slider
        // is enabled, not the toolbar.
        zoomToolBar.setEnabled(false);
        zoomToolBar.setMaximumSize(new Dimension(312, 34));
        zoomToolBar.setMinimumSize(new Dimension(312, 34));
        zoomToolBar.setPreferredSize(new Dimension(312, 34));
        zoomComboBox = new OptionComboPanel();
        zoomComboBox.setState(true);
        zoomComboBox.setMaximumSize(new Dimension(90, 29));
        zoomComboBox.setMinimumSize(new Dimension(90, 29));
        zoomComboBox.setPreferredSize(new Dimension(90, 29));
        try {
            zoomComboBox.setActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Selections are ignored while the combo is disabled, which is how initialize
                    // fills the item list and picks a default without changing the zoom.
                    if (zoomComboBox.isEnabled()) {
                        String selectedValue;
                        if ((selectedValue = zoomComboBox.getSelectedItem().toString()) != null) {
                            if (!selectedValue.contains("Fit to Page") && !selectedValue.contains("Fit to Width")) {
                                // Percentage entries such as "125%": drop the trailing '%'
                                int choiceVal = Integer.valueOf(selectedValue.substring(0, selectedValue.length() - 1));
                                // The scale is the percentage divided by 100, so "125%" becomes
                                // 125 and a scale of 1.25, and the slider is moved to 125 to
                                // match.
                                FopPrinter.getPreviewHandler().setScaleFactor(choiceVal / 100.0);
                                zoomSlider.setValue(choiceVal);
                            }
                        }
                        // Fit entries skip the percentage parse and ask the handler for a scale
                        // that suits the current window.
                        if (selectedValue.contains("Fit to Page")) {
                            fitToPage();
                        }
                        if (selectedValue.contains("Fit to Width")) {
                            fitToWidth();
                        }

                    }
                }
            });
        } catch (java.util.TooManyListenersException ex) {
            ex.printStackTrace();
        }
        zoomToolBar.add(zoomComboBox);
        zoomOutButton = new FixedSizeButton();
        zoomOutButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "zoom-out-30.png"));
        zoomOutButton.setMnemonic('o');
        zoomOutButton.setToolTipText("Zoom Out");
        zoomOutButton.setFocusPainted(true);
        zoomOutButton.setHorizontalTextPosition(SwingConstants.CENTER);
        zoomOutButton.setMaximumSize(new Dimension(30, 30));
        zoomOutButton.setMinimumSize(new Dimension(30, 30));
        zoomOutButton.setPreferredSize(new Dimension(30, 30));
        zoomOutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        zoomOutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Zoom out steps down 5 percentage points. From 50 the slider goes to 45 and the
                // scale to 0.45. When the result would not be above the minimum of 5, as from 10
                // or 7, it clamps to 5.
                if (zoomSlider.getValue() - 5.0 > zoomSlider.getMinimum()) {
                    double x = zoomSlider.getValue() - 5.0;
                    zoomSlider.setValue((int)x);
                    FopPrinter.getPreviewHandler().setScaleFactor(x / 100.0);
                } else {
                    zoomSlider.setValue(zoomSlider.getMinimum());
                    FopPrinter.getPreviewHandler().setScaleFactor(zoomSlider.getMinimum() / 100.0);
                }
                // The combo shows the slider's value after the step, so clamping shows "5%" rather
                // than a value below the range.
                zoomComboBox.setSelectedText(zoomSlider.getValue() + "%");
            }
        });

        zoomToolBar.add(zoomOutButton);
        zoomSlider = new IntSliderPanel();
        zoomSlider.setToolTipText("Zoom");
        // The 5–300 range is the bound that the step buttons and notifyZoomIn/notifyZoomOut clamp
        // to.
        zoomSlider.setMaximum(300);
        zoomSlider.setMaximumSize(new Dimension(Short.MAX_VALUE, 25));
        zoomSlider.setMinimum(5);
        zoomSlider.setMinimumSize(new Dimension(36, 25));
        zoomSlider.setPreferredSize(new Dimension(200, 25));
        try {
            // Dragging the slider applies value/100 straight to the handler, for example 150 gives
            // a scale of 1.5, and writes "150%" into the combo.
            zoomSlider.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(javax.swing.event.ChangeEvent e) {
                    if (zoomSlider.isEnabled()) {
                        double x = zoomSlider.getValue() / 100.0;
                        FopPrinter.getPreviewHandler().setScaleFactor(x);
                        zoomComboBox.setSelectedText(zoomSlider.getValue() + "%");
                    }
                }
            });
        } catch (java.util.TooManyListenersException ex) {
            ex.printStackTrace();
        }
        zoomToolBar.add(zoomSlider);
        zoomInButton = new FixedSizeButton();
        zoomInButton.setIcon(BaseWindow.loadImageIcon("data/system/system.vit", "zoom-in-30.png"));
        zoomInButton.setMnemonic('i');
        zoomInButton.setToolTipText("Zoom In");
        zoomInButton.setHorizontalTextPosition(SwingConstants.CENTER);
        zoomInButton.setMaximumSize(new Dimension(30, 30));
        zoomInButton.setMinimumSize(new Dimension(30, 30));
        zoomInButton.setPreferredSize(new Dimension(30, 30));
        zoomInButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        zoomInButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Zoom in steps up 5 points. From 290 it goes to 295; from 295 the result 300 is
                // not below the maximum, so the else branch sets 300.
                if (zoomSlider.getValue() + 5.0 < zoomSlider.getMaximum()) {
                    double x = zoomSlider.getValue() + 5.0;
                    zoomSlider.setValue((int)x);
                    FopPrinter.getPreviewHandler().setScaleFactor(x / 100.0);
                } else {
                    zoomSlider.setValue(zoomSlider.getMaximum());
                    FopPrinter.getPreviewHandler().setScaleFactor(zoomSlider.getMaximum() / 100.0);

                }
                zoomComboBox.setSelectedText(zoomSlider.getValue() + "%");
            }
        });

        zoomToolBar.add(zoomInButton);
        southPanel.add(zoomToolBar);
        closeButton = new FixedSizeButton();
        closeButton.setMnemonic('c');
        closeButton.setText("Close");
        // Not focusable, so a click on Close leaves keyboard focus where it was.
        closeButton.setFocusable(false);
        closeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        closeButton.setOpaque(false);
        closeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        southPanel.add(closeButton);
        this.getContentPane().add(southPanel, BorderLayout.SOUTH);
        // The dialog is packed before the parent's settings are applied and before the zoom items
        // exist.
        pack();
        applySettingsSafely(parent.canClose(), parent.getStatus(), parent.getSettings());
        // The combo is disabled while items are added so its action listener ignores these
        // changes.
        zoomComboBox.setEnabled(false);
        zoomComboBox.setEditingAllowed(false);
        zoomComboBox.addItem("Fit to Width");
        zoomComboBox.addItem("Fit to Page");
        zoomComboBox.addItem("25%");
        zoomComboBox.addItem("50%");
        zoomComboBox.addItem("75%");
        zoomComboBox.addItem("100%");
        zoomComboBox.addItem("125%");
        zoomComboBox.addItem("150%");
        zoomComboBox.addItem("175%");
        zoomComboBox.addItem("200%");
        zoomComboBox.addItem("250%");
        zoomComboBox.addItem("300%");
        zoomComboBox.setMaximumSize(new Dimension(80, 24));
        zoomComboBox.setPreferredSize(new Dimension(80, 24));
        // The default is chosen while the combo is still disabled, so no scale is applied here;
        // the fit takes effect later through a resize or a selection.
        zoomComboBox.setSelectedValue("Fit to Page");
        zoomComboBox.setEnabled(true);
        zoomComboBox.setState(true);
        // The combo may be made editable again once the fixed item list is in place.
        zoomComboBox.setEditingAllowed(true);
    }

    /**
     * Prints through the shared printer with printDocument(true); any failure is dropped with no
     * message to the user.
     */
    static void onPrint(PrintPreviewDialog d, ActionEvent e) {
        try {
            printPreview.printDocument(true);
        } catch (Exception ex) {
            // Ignore errors.
        }
    }

    /**
     * Export goes through the shared printer, which gets this dialog as its argument to saveAsPdf.
     */
    static void onExport(PrintPreviewDialog d, ActionEvent e) {
        printPreview.saveAsPdf(d);
    }

    static void onPageSetup(PrintPreviewDialog d, ActionEvent e) {
        // The page setup dialog is created on first use and reused until teardown clears it.
        if (d.pageSetupDialog == null) {
            d.pageSetupDialog = new PageSetupDialog(d.getApp(), d.getHost());
        }
        // refresh is given the current static printer each time, so a reused page setup dialog
        // always works on the printer that is set now.
        d.pageSetupDialog.refresh(printPreview);
    }

    /**
     * Page indices are zero-based, so page 0 is the first page; the controls are then updated to
     * match.
     */
    static void onFirstPage(PrintPreviewDialog d, ActionEvent e) {
        FopPrinter.getPreviewHandler().goToPage(0);
        d.updatePageControls();
    }

    static void onPreviousPage(PrintPreviewDialog d, ActionEvent e) {
        PagePreview handler = FopPrinter.getPreviewHandler();
        int page = handler.getPage();
        // On the first page nothing moves, but the controls are still updated.
        if (page > 0) {
            handler.goToPage(page - 1);
        }
        d.updatePageControls();
    }

    static void onNextPage(PrintPreviewDialog d, ActionEvent e) {
        // Next and last leave bounds checks to the handler; updatePageControls then disables the
        // buttons at the ends.
        FopPrinter.getPreviewHandler().goToNextPage();
        d.updatePageControls();
    }

    static void onLastPage(PrintPreviewDialog d, ActionEvent e) {
        FopPrinter.getPreviewHandler().goToLastPage();
        d.updatePageControls();
    }

    /**
     * Uses the width and height that close stored, so the dialog reopens at the size it was closed
     * at.
     */
    final void applyPreferredSize() {
        setPreferredSize(new Dimension(getApp().getWindowPositions().getInt("printPreviewWindowWidth"), getApp().getWindowPositions().getInt("printPreviewWindowHeight")));
    }

    /**
     * The scale comes from the handler; the slider gets the truncated percentage, for example
     * 0.876 becomes 87. The combo text is set last so it shows the mode rather than that number.
     */
    final void fitToWidth() {
        try {
            double x = FopPrinter.getPreviewHandler().getScaleToFitWidth();
            FopPrinter.getPreviewHandler().setScaleFactor(x);
            zoomSlider.setValue((int)(x * 100));
            zoomComboBox.setSelectedText("Fit to Width");
        } catch (Exception ex) {
            // Failures are reported through the application's error reporting instead of being
            // thrown to the caller.
            getApp().reportError(2, this, this.getClass().getName(), "Unable to set fit to width.", "Print Error", ex, false, true, true);

        }
    }

    final void fitToPage() {
        try {
            double x = FopPrinter.getPreviewHandler().getScaleToFitWindow();
            FopPrinter.getPreviewHandler().setScaleFactor(x);
            zoomSlider.setValue((int)(x * 100));
            zoomComboBox.setSelectedText("Fit to Page");
        } catch (Exception ex) {
            getApp().reportError(2, this, this.getClass().getName(), "Unable to set fit to window.", "Print Error", ex, false, true, true);

        }
    }

    /**
     * Hides or shows only the Page Setup button; its listener stays attached.
     */
    public final void setPageSetupVisible(boolean visible) {
        pageSetupButton.setVisible(visible);
    }

    /**
     * The combo text is read back from the slider after setValue, so it shows whatever value the
     * slider holds.
     */
    void setZoom(int zoom) {
        zoomSlider.setValue(zoom);
        zoomComboBox.setSelectedText(zoomSlider.getValue() + "%");
    }

    public final void notifyZoomIn() {
        // The handler's scale becomes a percentage by truncation; a scale of 3.5 gives 350, which
        // clamps to 300. Only the maximum is checked here.
        int zoom = (int) (FopPrinter.getPreviewHandler().getScale() * 100);
        if (zoom >= zoomSlider.getMaximum()) {
            zoom = zoomSlider.getMaximum();
        }
        setZoom(zoom);
    }

    /**
     * Same as notifyZoomIn, but clamps only at the minimum. Example: a scale of 0.02 becomes
     * 5%.
     */
    public final void notifyZoomOut() {
        int zoom = (int) (FopPrinter.getPreviewHandler().getScale() * 100);
        if (zoom <= zoomSlider.getMinimum()) {
            zoom = zoomSlider.getMinimum();
        }
        setZoom(zoom);
    }

    /**
     * Returns false when the document has one page and true otherwise. For page index 0 of 3,
     * first and previous are disabled, next and last are enabled, and the label reads "(1 of 3)".
     */
    final Boolean updatePageControls() {
        int currentPage = FopPrinter.getPreviewHandler().getPage(),
                total = FopPrinter.getPreviewHandler().getRenderer().getNumberOfPages();
        String pg = "(";

        // A single-page document needs no navigation, so the four buttons are hidden and the label
        // is cleared.
        if (total == 1) {
            firstPageButton.setVisible(false);
            lastPageButton.setVisible(false);
            nextPageButton.setVisible(false);
            previousPageButton.setVisible(false);
            pageLabel.setText("");
            return false;
        }

        firstPageButton.setVisible(true);
        lastPageButton.setVisible(true);
        nextPageButton.setVisible(true);
        previousPageButton.setVisible(true);

        if (currentPage > 0) {
            previousPageButton.setEnabled(true);
            firstPageButton.setEnabled(true);
        } else {
            previousPageButton.setEnabled(false);
            firstPageButton.setEnabled(false);
        }
        if (currentPage < (total - 1)) {
            nextPageButton.setEnabled(true);
            lastPageButton.setEnabled(true);
        } else {
            nextPageButton.setEnabled(false);
            lastPageButton.setEnabled(false);
        }

        // The label shows the page as one-based, unlike the handler's zero-based index.
        pg = pg.concat(String.valueOf(FopPrinter.getPreviewHandler().getPage() + 1));
        pg = pg.concat(" of " + String.valueOf(total) + ")");
        pageLabel.setText(pg);

        return true;
    }

    /**
     * Theme, colour, status, activation and refresh hooks from the base dialog do nothing here.
     */
    @Override
    public final void applyTheme(Settings settings) {

    }

    @Override
    public final void applyColors(Settings settings) {
    }

    @Override
    public final void applySettings(StatusEvent statusEvent) {
    }

    @Override
    public final void onActiveChanged(boolean isActive) {
    }

    @Override
    public final void refresh() {
    }

    /**
     * Tears the preview down. Rendering is cancelled only when openPreview stored a controller;
     * the rest of the teardown runs either way. Exceptions here are swallowed.
     */
    private void teardown() {
        try {
            if (activeController != null) activeController.cancelRendering();
            // Cleared after cancelling so a second teardown does not cancel the same controller
            // again.
            activeController = null;
            // Dropping the page setup dialog makes the next Page Setup click build a new one.
            pageSetupDialog = null;
            if (FopPrinter.getPreviewHandler() != null) {
                // The handler is taken out of the content pane and the dialog is repacked before
                // the handler is disposed, and the printer's reference is cleared last, so every
                // step before it can still reach the handler through getPreviewHandler.
                getContentPane().remove(FopPrinter.getPreviewHandler());
                pack();
                FopPrinter.getPreviewHandler().dispose();
                printPreview.clearPreviewHandler();
            }
            // Asks the JVM to collect the disposed preview's memory; teardown does not wait for
            // this.
            System.gc();
        } catch (Exception ex) {
            // Ignore errors.
        }
    }

    /**
     * The size is stored in the window positions before teardown so that applyPreferredSize and
     * showDialog can restore it on the next open.
     */
    @Override
    public final void close() {
        // The size is saved before teardown, because teardown repacks the dialog and can change
        // its size.
        getApp().getWindowPositions().putIfNonZero("printPreviewWindowWidth", getWidth());
        getApp().getWindowPositions().putIfNonZero("printPreviewWindowHeight", getHeight());
        teardown();
        // The base close runs only after the preview is torn down.
        super.close();
    }

    @Override
    public final void onEscape() {
        // Escape follows the same path as the Close button and the window's close button.
        close();
    }

    /**
     * The size comes from the stored window positions and resizing is switched off before the
     * dialog is positioned and shown.
     */
    public final void showDialog() {
        applyPreferredSize();
        super.setResizable(false);
        setSize(getApp().getWindowPositions().getInt("printPreviewWindowWidth"), getApp().getWindowPositions().getInt("printPreviewWindowHeight"));
        super.showPositioned(1);
    }

    /**
     * The controller is kept in the static field so teardown can cancel rendering. Start-up
     * failures are only printed.
     */
    public final void openPreview(boolean actualSize) {
        // actualSize is passed on to the controller; beginRendering runs on the controller right
        // after it is stored.
        try {
            (activeController = new PrintPreviewController(this, actualSize)).beginRendering();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
