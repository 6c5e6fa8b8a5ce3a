/*
 * Robolectric tests that start MainActivity and act as the Dart side, sending a "pdf" method call
 * through the messenger its engine exposes. They check the reply: either the path of a PDF saved
 * in Downloads, or null with a toast when saving fails. The saved file is opened with PDFBox to
 * read its text, sorted by position, and to sample the page picture against a drawable. Every send
 * starts a new activity and engine, so no channel state carries over between calls or tests.
 */
package com.evtaza.pothys_digigold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.BitmapFactory;
import android.os.Environment;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Android's Environment with a Downloads folder that does not exist, so no file can be made there. */
    @Implements(Environment.class)
    public static class ShadowMissingDownloads {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File("target/no-such-storage", type);
        }
    }

    /**
     * setup() runs the activity through onCreate, where configureFlutterEngine registers the
     * channels, so the returned messenger already holds the "pdf" handler.
     */
    private static BinaryMessenger startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** Plays the Dart side: sends "pdf" with the map and returns the reply. */
    static String sendPdf(Map<String, Object> details) {
        // The reply is read as soon as send returns, so only a success given during send is seen.
        // If none comes, "no reply" is returned and the path assertions fail.
        Object[] reply = {"no reply"};
        startApp().send("pdf", new MethodCall("pdf", Map.of("transactionDetails", details)), result -> reply[0] = result);
        return (String) reply[0];
    }

    /**
     * Rate and weight are Objects so tests can pass numbers or strings; msno 12 and groupcode G7
     * make the row's second cell G7-12.
     */
    private static Map<String, Object> details(String schemeCode, Object rate, Object weight) {
        Map<String, Object> details = new HashMap<>();
        details.put("name", "Asha Kumar");
        details.put("mobileno", "9876543210");
        details.put("transactionno", "TXN1001");
        details.put("trandate", "05/01/2024");
        details.put("schemeName", "Gold Plus");
        details.put("schemecode", schemeCode);
        details.put("groupcode", "G7");
        details.put("msno", 12);
        details.put("instalmentNo", 3);
        details.put("rate", rate);
        details.put("weight", weight);
        details.put("amount", 8075.3);
        return details;
    }

    private static String text(String path) throws IOException {
        try (PDDocument pdf = Loader.loadPDF(new File(path))) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Sorting by position keeps each table row on one text line, which row() relies on.
            stripper.setSortByPosition(true);
            return stripper.getText(pdf);
        }
    }

    /** The words of the table's row, which starts with the serial number 1. */
    private static List<String> row(String text) {
        for (String line : text.split("\n")) {
            if (line.startsWith("1 ")) {
                // Cells are split on whitespace, so a cell holding spaces counts as several words
                // and an empty cell leaves no word at all.
                return Arrays.asList(line.trim().split("\\s+"));
            }
        }
        throw new AssertionError("no table row in " + text);
    }

    /** The colour of the page's picture near its bottom right corner, where only the template shows. */
    private static int templatePixel(String path) throws IOException {
        try (PDDocument pdf = Loader.loadPDF(new File(path))) {
            PDResources resources = pdf.getPage(0).getResources();
            COSName name = resources.getXObjectNames().iterator().next();
            // The page picture is taken to be the first XObject; alpha is masked off so the value
            // compares with drawablePixel's.
            return ((PDImageXObject) resources.getXObject(name)).getImage().getRGB(745, 995) & 0xFFFFFF;
        }
    }

    private static int drawablePixel(int id) {
        // Samples the drawable's top-left pixel; the template tests assume that colour matches the
        // page at (745, 995).
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(0, 0) & 0xFFFFFF;
    }

    @Test
    public void startRegistersThePdfChannel() {
        // Throws when no handler is on the channel; a method other than "pdf" gets no reply.
        startApp().send("pdf", new MethodCall("other", Map.of()), result -> fail("replied " + result));
    }

    @Test
    public void receiptIsSavedInDownloadsWithTheTransaction() throws IOException {
        String path = sendPdf(details("N1", "6543.2", 1.2345));

        File file = new File(path);
        assertTrue(file.isFile());
        // The file must sit directly in the Downloads folder that Robolectric reports for this
        // test.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.getParentFile());
        String text = text(path);
        for (String expected : new String[] {"Scheme Name : Gold Plus", "Transaction Date : 05/01/2024", "RECEIPT TO :",
                "Asha Kumar", "Transaction No. : TXN1001", "9876543210", "Total Amount Paid : 8075.30",
                "Thank you for being our valued customer"}) {
            assertTrue(expected + " in " + text, text.contains(expected));
        }
        // Formatting traced: rate "6543.2" becomes 6543.20, weight 1.2345 becomes 1.234 and amount
        // 8075.3 becomes 8075.30, and the date appears again in the row.
        assertEquals(List.of("1", "G7-12", "05/01/2024", "6543.20", "3", "1.234", "8075.30"), row(text));
    }

    @Test
    public void schemeCodeS7InAnyCaseSelectsItsTemplate() throws IOException {
        // Lower-case "s7" must pick the same template as "S7"; "S8" stands for any other code.
        int s7 = templatePixel(sendPdf(details("s7", 1, 1)));
        int other = templatePixel(sendPdf(details("S8", 1, 1)));

        assertEquals(drawablePixel(R.drawable.pdftemplate), s7);
        assertEquals(drawablePixel(R.drawable.normalscheme), other);
        // Without this, two drawables with the same corner colour would let both asserts pass
        // whichever template was drawn.
        assertNotEquals(s7, other);
    }

    @Test
    public void zeroRateAndWeightLeaveTheirCellsEmpty() throws IOException {
        // Rate 0 as an Integer and weight "0" as a String both leave blank cells, so the row has
        // five words instead of seven.
        assertEquals(List.of("1", "G7-12", "05/01/2024", "3", "8075.30"), row(text(sendPdf(details("S7", 0, "0")))));
    }

    @Test
    @Config(shadows = ShadowMissingDownloads.class)
    public void receiptThatCannotBeSavedRepliesNullWithAToast() {
        assertNull(sendPdf(details("S7", 1, 1)));
        assertEquals("Can't able to create pdf.", ShadowToast.getTextOfLatestToast());
    }
}
