/*
 * Runs the receipt flow once without assertions, printing the reply and any toast. It borrows
 * MainActivityTest.sendPdf, so it depends on that class and on the Flutter stubs.
 */
package com.evtaza.pothys_digigold;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Starts the app under Robolectric and plays the Dart side: sends "pdf" with the transaction details
 * read from the .properties file named by -Dreceipt, and prints the reply. Run it with
 * {@code mvn -B test -Dtest=ReceiptExample -Dreceipt=receipt.properties}.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptExample {

    @Test
    public void run() throws IOException {
        Properties properties = new Properties();
        // A missing file fails the run with FileNotFoundException before anything is sent.
        try (Reader reader = new FileReader(System.getProperty("receipt", "receipt.properties"))) {
            properties.load(reader);
        }
        Map<String, Object> details = new HashMap<>();
        // Properties values are Strings, so rate, weight, msno and every other field reach the app
        // as text, never as numbers.
        properties.forEach((key, value) -> details.put((String) key, value));

        // The host's part: the device's public folders lie under target/device-storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("target/device-storage").toAbsolutePath());
        System.out.println("Reply: " + MainActivityTest.sendPdf(details));
        String toast = ShadowToast.getTextOfLatestToast();
        // A null toast means none was shown during the call.
        if (toast != null) {
            System.out.println("Toast: " + toast);
        }
    }
}
