package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

import app.ui.AppWindow;
import app.ui.SingleListDialog;
import app.ui.TestApp;

/**
 * File > Print Preview... from the main frame, then the preview's buttons.
 */
public class PrintPreviewTest {
    private PrintPreviewDialog preview;

    /** Opens an invoice of the given number of lines through the File menu. */
    private PrintPreviewDialog open(int lines) throws Exception {
        StringBuilder xml = new StringBuilder("<invoice><number>1001</number><date>2024-01-31</date><customer>Acme Ltd</customer>");
        for (int i = 1; i <= lines; i++) {
            xml.append("<line><description>Widget ").append(i).append("</description><quantity>1</quantity><price>9.50</price><amount>9.50</amount></line>");
        }
        File file = File.createTempFile("invoice", ".xml");
        Files.write(file.toPath(), xml.append("<total>99.00</total></invoice>").toString().getBytes(StandardCharsets.UTF_8));
        AppWindow window = TestApp.window();
        JMenu fileMenu = window.getJMenuBar().getMenu(0);
        for (Component item : fileMenu.getMenuComponents()) {
            if (item instanceof JMenuItem && "Print Preview...".equals(((JMenuItem) item).getText())) {
                TestApp.later(((JMenuItem) item)::doClick);
            }
        }
        choose(file);
        SingleListDialog types = TestApp.waitFor(SingleListDialog.class);
        TestApp.onEdt(() -> {
            find(types, JList.class).setSelectedIndex(0);
            types.getRootPane().getDefaultButton().doClick();
        });
        preview = TestApp.waitFor(PrintPreviewDialog.class);
        waitUntil(() -> FopPrinter.getPreviewHandler() != null && preview.printButton.isEnabled());
        return preview;
    }

    @After
    public void closePreview() throws Exception {
        if (preview != null) TestApp.onEdt(preview::close);
        waitUntil(() -> !preview.isShowing());
    }

    @Test
    public void previewShowsPagesAndNavigates() throws Exception {
        open(150);
        System.err.println("DBG " + preview.pageLabel.getText() + " " + preview.pageLabel.isVisible() + " " + preview.zoomComboBox.getSelectedItem()+ " " + FopPrinter.getPreviewHandler());
        Thread.sleep(3000);
        System.err.println("DBG " + preview.pageLabel.getText() + " " + preview.pageLabel.isVisible() + " " + preview.zoomComboBox.getSelectedItem());
        assertEquals(3, FopPrinter.getPreviewHandler().getRenderer().getNumberOfPages());
        assertTrue(preview.getTitle().matches("Print Preview: invoice.*\\.xml"));
        assertEquals("(1 of 3)", preview.pageLabel.getText());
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
        waitUntil(() -> !preview.isShowing());
        assertEquals(null, FopPrinter.getPreviewHandler());
    }

    @Test
    public void pdfExportWritesThePreviewedPages() throws Exception {
        open(150);
        File pdf = new File(File.createTempFile("invoice", ".pdf").getPath());
        pdf.delete();
        TestApp.later(preview.exportButton::doClick);
        choose(pdf);
        waitUntil(() -> pdf.exists() && new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF"));
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        System.out.println(text.replaceAll("stream\\r?\\n[\\s\\S]*?endstream", "STREAM"));
    }

    /** Paints page 0 as the renderer draws it and returns the first column holding ink. */
    private static int leftInk() throws Exception {
        BufferedImage page = FopPrinter.getPreviewHandler().getRenderer().getPageImage(0);
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if ((page.getRGB(x, y) & 0xff) < 128) return x;
            }
        }
        return -1;
    }

    // --- helpers ---

    static <T> T find(Container root, Class<T> type) {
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
        for (int i = 0; i < 200 && chooser == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && chooser == null) chooser = find(((JDialog) w).getContentPane(), JFileChooser.class);
            }
            Thread.sleep(50);
        }
        JFileChooser found = chooser;
        TestApp.onEdt(() -> {
            found.setSelectedFile(file);
            found.approveSelection();
        });
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
