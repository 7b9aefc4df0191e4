/*
 * Drives the print preview end to end through the running application. A temporary invoice XML is
 * written and chosen through File > Print Preview..., and the first type is picked in the list
 * dialog. The tests then work the preview's page navigation, PDF export, page setup and zoom
 * controls. The preview field is set by open and closed after each test. rendered polls until
 * FopPrinter exposes a preview handler and the print button is enabled, then flushes the event
 * queue. waitUntil and choose poll every 50 ms, for up to about 20 s and 10 s.
 */
package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.junit.After;
import org.junit.Test;

import app.ui.HistoryEntry;
import app.ui.MessageDialog;
import app.ui.SingleListDialog;
import app.ui.TestApp;

/**
 * File > Print Preview... from the main frame, then the preview's buttons.
 */
public class PrintPreviewTest {
    /**
     * Set by open and used by closePreview, so every test must call open, or the After method
     * evaluates a method reference on null.
     */
    private PrintPreviewDialog preview;

    /** Opens an invoice of the given number of lines through the File menu. */
    private PrintPreviewDialog open(int lines) throws Exception {
        // Header fields, then one line element per requested line; 150 lines are expected to fill
        // three pages.
        StringBuilder xml = new StringBuilder("<invoice><number>1001</number><date>2024-01-31</date><customer>Acme Ltd</customer>");
        for (int i = 1; i <= lines; i++) {
            xml.append("<line><description>Widget ").append(i).append("</description><quantity>1</quantity><price>9.50</price><amount>9.50</amount></line>");
        }
        File file = File.createTempFile("invoice", ".xml");
        // The total element closes the document, which is written as UTF-8 bytes.
        Files.write(file.toPath(), xml.append("<total>99.00</total></invoice>").toString().getBytes(StandardCharsets.UTF_8));
        // The menu click opens a file chooser, so it is queued with later and the test thread
        // picks the file through choose.
        TestApp.later(TestApp.menuItem("Print Preview...")::doClick);
        choose(file);
        SingleListDialog types = TestApp.waitFor(SingleListDialog.class);
        TestApp.onEdt(() -> {
            // Selects the first document type and presses the dialog's default button.
            find(types, JList.class).setSelectedIndex(0);
            types.getRootPane().getDefaultButton().doClick();
        });
        preview = TestApp.waitFor(PrintPreviewDialog.class);
        rendered();
        return preview;
    }

    /** Waits for the render that the preview started to finish on the event thread. */
    private void rendered() throws Exception {
        // Both conditions must hold, since the handler can exist before the render has enabled
        // printing.
        waitUntil(() -> FopPrinter.getPreviewHandler() != null && preview.printButton.isEnabled());
        // An empty task on the event thread returns only after events queued before it have run.
        TestApp.onEdt(() -> { });
    }

    @After
    public void closePreview() throws Exception {
        TestApp.onEdt(preview::close);
        // close may hide the dialog after the call returns, so the test polls before the next test
        // opens another preview.
        waitUntil(() -> !preview.isShowing());
    }

    @Test
    public void previewShowsPagesAndNavigates() throws Exception {
        open(150);
        assertEquals(3, FopPrinter.getPreviewHandler().getRenderer().getNumberOfPages());
        // createTempFile inserts a generated part between the prefix and the suffix, hence the
        // wildcard.
        assertTrue(preview.getTitle().matches("Print Preview: invoice.*\\.xml"));
        assertEquals("(1 of 3)", preview.pageLabel.getText());
        // On the first page, backward navigation is disabled; on the last page, forward navigation
        // is.
        assertFalse(preview.previousPageButton.isEnabled());
        TestApp.onEdt(preview.nextPageButton::doClick);
        assertEquals("(2 of 3)", preview.pageLabel.getText());
        TestApp.onEdt(preview.lastPageButton::doClick);
        assertEquals("(3 of 3)", preview.pageLabel.getText());
        assertFalse(preview.nextPageButton.isEnabled());
        TestApp.onEdt(preview.previousPageButton::doClick);
        TestApp.onEdt(preview.firstPageButton::doClick);
        assertEquals("(1 of 3)", preview.pageLabel.getText());
        // Escape closes the preview and drops its pages.
        TestApp.onEdt(() -> preview.getRootPane().getActionMap().get("ESC").actionPerformed(null));
        // The ESC action is invoked from the root pane's action map with a null event, without
        // sending a key event.
        waitUntil(() -> !preview.isShowing());
        // Closing is expected to clear the handler that FopPrinter exposes.
        assertEquals(null, FopPrinter.getPreviewHandler());
    }

    @Test
    public void pdfExportWritesThePreviewedPages() throws Exception {
        open(150);
        File pdf = File.createTempFile("invoice", ".pdf");
        // Deleting the file keeps only the name, so the exists check below passes only once the
        // export has written it.
        pdf.delete();
        TestApp.later(preview.exportButton::doClick);
        choose(pdf);
        // ISO-8859-1 maps each byte to one char, so binary PDF content survives. Waiting for the
        // trailing %%EOF avoids reading a partly written file.
        waitUntil(() -> pdf.exists() && new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF"));
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // Requiring whitespace after /Page excludes /Pages entries, so exactly three page objects
        // are counted.
        assertEquals(3, text.split("/Type /Page\\s").length - 1);
        // Arial is set in the template; its metric files give the PDF fonts.
        assertTrue(text.contains("/BaseFont /LiberationSans-Bold"));
    }

    @Test
    public void pageSetupOkRendersNewMarginsAndCancelKeepsOld() throws Exception {
        open(5);
        // The assertions below read this object after each dialog action, so the dialog is
        // expected to update this same PageSetup.
        PageSetup setup = PrintPreviewDialog.printPreview.getPrintParams();
        // Ink position before the margin change, as a fraction of page width.
        double before = leftInk();
        PageSetupDialog dialog = pageSetup();
        // A unit change shows the margins in cm; Cancel then leaves them 8 mm.
        TestApp.onEdt(() -> dialog.unit.setSelectedIndex(1));
        // The 8 mm margin in the second unit reads 0.8.
        assertEquals("0.8", dialog.leftMargin.getText());
        TestApp.onEdt(() -> TestApp.button(dialog, "Cancel").doClick());
        // convertUnits with the stored unit is expected to give millimetres, so the cancelled edit
        // leaves 8.0.
        assertEquals(8.0, HistoryEntry.convertUnits(setup.getMarginLeft(), setup.getUnit()), 1e-9);
        // A field off its pattern is reported, and the dialog stays open.
        pageSetup();
        // "4" is rejected where "4.0" is later accepted.
        TestApp.onEdt(() -> dialog.leftMargin.setText("4"));
        // OK goes through later because the rejection opens a message dialog.
        TestApp.later(() -> TestApp.button(dialog, "OK").doClick());
        MessageDialog message = TestApp.waitFor(MessageDialog.class);
        TestApp.onEdt(message::onEscape);
        // The same dialog instance from the first pageSetup call is expected to be reused and
        // still showing.
        assertTrue(dialog.isShowing());
        assertEquals(8.0, HistoryEntry.convertUnits(setup.getMarginLeft(), setup.getUnit()), 1e-9);
        TestApp.onEdt(() -> dialog.leftMargin.setText("4.0"));
        TestApp.onEdt(() -> TestApp.button(dialog, "OK").doClick());
        // OK starts a new render, so the test waits again before reading the ink.
        rendered();
        // 4.0 cm is stored as 40 mm.
        assertEquals(40.0, HistoryEntry.convertUnits(setup.getMarginLeft(), setup.getUnit()), 1e-9);
        // The page's ink moves right by the 32 mm added to the 210 mm page.
        assertEquals(32.0 / 210, leftInk() - before, 0.01);
    }

    @Test
    public void pageSetupReopenedShowsTheSizeNotACancelledEdit() throws Exception {
        open(5);
        PageSetupDialog dialog = pageSetup();
        // The paper at index 4 is chosen and its width edited before Cancel; on reopening, the
        // width field should show 210.0 again.
        TestApp.onEdt(() -> dialog.paperSize.setSelectedIndex(4));
        TestApp.onEdt(() -> dialog.width.setText("100.0"));
        TestApp.onEdt(() -> TestApp.button(dialog, "Cancel").doClick());
        pageSetup();
        // A one-element array carries the text out, because the lambda can only capture
        // effectively final locals.
        String[] width = new String[1];
        TestApp.onEdt(() -> {
            width[0] = dialog.width.getText();
            TestApp.button(dialog, "Cancel").doClick();
        });
        assertEquals("210.0", width[0]);
    }

    private PageSetupDialog pageSetup() throws Exception {
        TestApp.later(preview.pageSetupButton::doClick);
        // Returns whichever PageSetupDialog waitFor finds. pageSetupOk... calls this again but
        // keeps the first result, expecting the same instance.
        return TestApp.waitFor(PageSetupDialog.class);
    }

    @Test
    public void zoomFollowsComboButtonsWheelAndDrag() throws Exception {
        open(5);
        PagePreview pages = FopPrinter.getPreviewHandler();
        TestApp.onEdt(() -> preview.zoomComboBox.setSelectedValue("150%"));
        assertEquals(1.5, pages.getScale(), 0);
        assertEquals(150, preview.zoomSlider.getValue());
        TestApp.onEdt(preview.zoomInButton::doClick);
        // Zoom in steps the scale by 0.05: 1.5 becomes 1.55, and the combo shows 155%.
        assertEquals(1.55, pages.getScale(), 0);
        assertEquals("155%", preview.zoomComboBox.getSelectedItem());
        TestApp.onEdt(preview.zoomOutButton::doClick);
        assertEquals(1.5, pages.getScale(), 0);
        // The wheel zooms by 0.05 and the slider and combo follow.
        JScrollPane scroll = (JScrollPane) pages.getComponent(0);
        // The scroll pane is the preview panel's first child. A wheel rotation of -1 zooms in and
        // +1 zooms out.
        TestApp.onEdt(() -> scroll.dispatchEvent(new MouseWheelEvent(scroll, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals(1.55, pages.getScale(), 0);
        assertEquals("155%", preview.zoomComboBox.getSelectedItem());
        TestApp.onEdt(() -> scroll.dispatchEvent(new MouseWheelEvent(scroll, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
        assertEquals(150, preview.zoomSlider.getValue());
        // A drag pans the page by the pointer's distance.
        JViewport view = scroll.getViewport();
        // The wheel's re-render rebuilds the page panels off the event thread; the drag waits for it.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof RenderThread && t.isAlive()));
        TestApp.onEdt(() -> { });
        // The view must exceed the viewport by more than 100 px each way, so a pan of 10 by 20 is
        // not clamped at a scroll limit.
        waitUntil(() -> view.getViewSize().height > view.getExtentSize().height + 100 && view.getViewSize().width > view.getExtentSize().width + 100);
        TestApp.onEdt(() -> {
            view.setViewPosition(new Point(0, 0));
            // Press at (200,200), then drag to (190,180): the pointer moves 10 left and 20 up.
            // From the origin, the view should move to (10,20), opposite to the pointer.
            scroll.dispatchEvent(new MouseEvent(scroll, MouseEvent.MOUSE_PRESSED, 0, 0, 200, 200, 1, false));
            scroll.dispatchEvent(new MouseEvent(scroll, MouseEvent.MOUSE_DRAGGED, 0, 0, 190, 180, 1, false));
        });
        assertEquals(new Point(10, 20), view.getViewPosition());
        // Zoom in stops at 300 %.
        TestApp.onEdt(() -> preview.zoomSlider.setValue(298));
        TestApp.onEdt(preview.zoomInButton::doClick);
        assertEquals(300, preview.zoomSlider.getValue());
    }

    @Test
    public void zoomWorksWhereTheDecimalSeparatorIsAComma() throws Exception {
        open(5);
        PagePreview pages = FopPrinter.getPreviewHandler();
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as the decimal separator, so this checks that zoom text
        // parses independently of the locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestApp.onEdt(() -> preview.zoomComboBox.setSelectedValue("150%"));
            assertEquals(1.5, pages.getScale(), 0);
            JScrollPane scroll = (JScrollPane) pages.getComponent(0);
            TestApp.onEdt(() -> scroll.dispatchEvent(new MouseWheelEvent(scroll, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
            assertEquals(1.55, pages.getScale(), 0);
        } finally {
            // The default locale is restored even on failure, so later tests keep their number
            // format.
            Locale.setDefault(locale);
        }
    }

    /** Paints page 0 as the preview does, on the event thread; its first column holding ink, in page widths. */
    private static double leftInk() throws Exception {
        // One-element array to carry the image out of the event-thread lambda.
        BufferedImage[] image = new BufferedImage[1];
        TestApp.onEdt(() -> {
            try {
                image[0] = FopPrinter.getPreviewHandler().getRenderer().getPageImage(0);
            } catch (Exception e) {
                // Wrapped unchecked so the lambda need not declare the checked exception from
                // getPageImage.
                throw new IllegalStateException(e);
            }
        });
        BufferedImage page = image[0];
        // Scans column by column from the left. The first pixel whose lowest (blue) byte is below
        // 128 counts as ink, so a hit at x 200 on a 1000 px page gives 0.2. A blank page gives -1.
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if ((page.getRGB(x, y) & 0xff) < 128) return x / (double) page.getWidth();
            }
        }
        return -1;
    }

    // --- helpers ---

    static <T> T find(Container root, Class<T> type) {
        // Depth-first in component order, returning the first match. A matching container is
        // returned without searching inside it, and null is returned if nothing matches.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks file in the file chooser that is showing. */
    static void choose(File file) throws Exception {
        JFileChooser chooser = null;
        // Looks only in showing JDialogs' content panes, up to 200 times at 50 ms. If no chooser
        // appears, found stays null and the event-thread call fails.
        for (int i = 0; i < 200 && chooser == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && chooser == null) chooser = find(((JDialog) w).getContentPane(), JFileChooser.class);
            }
            Thread.sleep(50);
        }
        // Effectively final copy for the lambda.
        JFileChooser found = chooser;
        TestApp.onEdt(() -> {
            found.setSelectedFile(file);
            // approveSelection acts as pressing the chooser's approve button.
            found.approveSelection();
        });
    }

    /**
     * Calls done up to 400 times, 50 ms apart, then fails after about 20 s. An exception thrown by
     * done propagates at once.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
