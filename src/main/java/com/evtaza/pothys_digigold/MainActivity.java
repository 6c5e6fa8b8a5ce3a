/*
 * Registers a Flutter method channel named pdf and answers its pdf call by drawing a one-page
 * receipt into a PDF saved in the public Downloads folder. handleMethodCall turns the call's
 * transactionDetails map into a TransactionDetails and passes it to createReceiptPdf. The returned
 * path, or null, becomes the channel reply. The receipt is drawn on a 750 by 1000 page over a
 * background image chosen by scheme code. Text is placed by a running y coordinate that advances
 * one text line height at a time.
 */
package com.evtaza.pothys_digigold;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MainActivity extends FlutterActivity {
    /**
     * Channel name, which must match the name the Flutter side opens; the one method handled on it
     * is also named pdf.
     */
    private static final String CHANNEL = "pdf";


    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // Every call arriving on the channel through the engine's binary messenger is forwarded to
        // handleMethodCall with its result object.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler((call, result) -> {

            handleMethodCall(call, result);
        });

    }


    /**
     * Only a method named pdf, compared ignoring case, is answered. It replies with the path of
     * the written file, or null when the file could not be created or written.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {

        if (("pdf").equalsIgnoreCase(call.method)) {
            Map<String, Object> transactionDetailsMap = null;
            // When the argument is absent the map stays null and is handed to fromMap as is.
            if (call.hasArgument("transactionDetails")) {
                transactionDetailsMap = call.argument("transactionDetails");
            }
            TransactionDetails transactionDetails = TransactionDetails.fromMap(transactionDetailsMap);
            result.success(createReceiptPdf(transactionDetails));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the page top to bottom: a coloured band with scheme name and date, the customer
     * block, a coloured table heading, one data row, the total and a thank-you line. Right-aligned
     * text is placed at page width minus measured text width minus 50, so it ends 50 units from
     * the right edge; e.g. a 120-wide string starts at 750 - 120 - 50 = 580. Returns the absolute
     * file path, or null on any IOException.
     */
    public String createReceiptPdf(TransactionDetails transactionDetails) {
        Rect bounds = new Rect();
        // Money is printed with at least one integer digit and exactly two decimals, e.g. 1234.5
        // as 1234.50; weight uses three decimals, e.g. 1.5 as 1.500.
        Format formatter = new DecimalFormat("#0.00");
        Format formatterGrams = new DecimalFormat("#0.000");
        try {

            // createTempFile adds its own random digits after this timestamp prefix, so two
            // receipts made in the same minute still get separate files.
            String fileNamePrefix = "DiGiGoldReceipt" + new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
            File file = null;
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                // If the file can't be created, a short toast is shown and the method falls
                // through to return null.
                file = File.createTempFile(fileNamePrefix, ".pdf", downloads);
            } catch (IOException e) {
                Toast.makeText(this, "Can't able to create pdf.", Toast.LENGTH_SHORT).show();
            }
            if (file != null) {
                // Passing false as the second argument applies the permission to all users rather
                // than only the owner.
                file.setWritable(true, false);
                file.setReadable(true, false);
                FileOutputStream out = new FileOutputStream(file);

                int pagewidth = 750;
                int pageheight = 1000;
                PdfDocument document = new PdfDocument();
                // Page number 1; this single page is the only one started and finished.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageheight, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                Paint paintText = new Paint();
                Path path = new Path();

                int bitmapTop = 10;
                // Scheme code S7, in any case, selects the pdftemplate background; every other
                // code, including an empty one, gets normalscheme.
                Bitmap original = BitmapFactory.decodeResource(this.getResources(), transactionDetails.getSchemeCode().equalsIgnoreCase("S7") ? R.drawable.pdftemplate : R.drawable.normalscheme);
                // The image is stretched to exactly the page size without filtering and drawn 10
                // units below the top edge.
                Bitmap scaled = Bitmap.createScaledBitmap(original, pagewidth, pageheight, false);
                canvas.drawBitmap(scaled, 0, bitmapTop, paint);

                path.lineTo(750, 20);

                int x = 40; // left padding
                Paint paintCustomer = new Paint();
                paintCustomer.setColor(this.getResources().getColor(R.color.border_color));
                paintCustomer.setStyle(Paint.Style.STROKE);
                // A 50-wide stroke turns the horizontal line into a solid band reaching about 25
                // units above and below y, so text drawn at baseline y sits inside it.
                paintCustomer.setStrokeWidth(50);
                // The first row starts 210 units down plus one line height of the default paint;
                // the same descent minus ascent step is used for every later line.
                int y = (int) (210 + (paint.descent() - paint.ascent()));
                canvas.drawLine(40, y, 710, y, paintCustomer);

                //Fill color for Text in table
                paintText.setColor(this.getResources().getColor(R.color.white));
                paintText.setStyle(Paint.Style.FILL_AND_STROKE);

                String schemeName = transactionDetails.getSchemeName();
                // Bounds are measured with paint but the text is drawn with paintText. Neither
                // sets a text size, so the width used for alignment comes from the same font size.
                paint.getTextBounds("Scheme Name : " + schemeName, 0, ("Scheme Name : " + schemeName).length(), bounds);
                canvas.drawText("Scheme Name : " + schemeName, x + 10, y, paintText);

                String tranDate = transactionDetails.getTranDate();
                paint.getTextBounds("Transaction Date : " + tranDate, 0, ("Transaction Date : " + tranDate).length(), bounds);
                // The date is right-aligned in the band and ends 50 units from the page's right
                // edge.
                canvas.drawText("Transaction Date : " + tranDate, canvas.getWidth() - bounds.width() - 50, y, paintText);
                y += (paint.descent() - paint.ascent());

                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, y, paint);
                path.lineTo(750, 20);

                // Switches paintText to a black fill for the customer block below the band.
                paintText.setColor(this.getResources().getColor(R.color.black));
                paintText.setStyle(Paint.Style.FILL);
                path.moveTo(canvas.getWidth() - bounds.width() - 50, y);
                y += (paint.descent() - paint.ascent());
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, y, paint);

                y = y + 2;
                canvas.drawText("RECEIPT TO : ", x + 10, y, paint);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 10, y, paint);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 10, y, paint);
                // Labels sit at x + 10 and their values at x + 50, giving a fixed column for the
                // colon and value.
                canvas.drawText("Name", x + 10, y, paintText);
                canvas.drawText(": " + transactionDetails.getName(), x + 50, y, paintText);


                // The transaction number shares the Name line's y and is right-aligned on the same
                // row.
                paint.getTextBounds("Transaction No. : " + transactionDetails.getTransactionNo(), 0, ("Transaction No. : " + transactionDetails.getTransactionNo()).length(), bounds);
                canvas.drawText("Transaction No. : " + transactionDetails.getTransactionNo(), canvas.getWidth() - bounds.width() - 50, y, paintText);
                y += (paint.descent() - paint.ascent());

                canvas.drawText("Mobile", x + 10, y, paintText);
                canvas.drawText(": " + transactionDetails.getMobileNo(), x + 50, y, paintText);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 50, y, paint);
                path.lineTo(750, 20);
                paintText.setColor(this.getResources().getColor(R.color.white));
                paintText.setStyle(Paint.Style.FILL);
                path.moveTo(x + 50, y);
                path.lineTo(750, 20);

                // White fill and stroke again, so the heading titles show on the coloured band
                // drawn next.
                paintText.setColor(this.getResources().getColor(R.color.white));
                paintText.setStyle(Paint.Style.FILL_AND_STROKE);

                path.moveTo(x + 50, y);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 50, y, paint);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 50, y, paint);
                y += (paint.descent() - paint.ascent());
                canvas.drawText("", x + 50, y, paint);


                /*TABLE HEADING*/
                paintCustomer.setColor(this.getResources().getColor(R.color.border_color));
                paintCustomer.setStyle(Paint.Style.STROKE);
                paintCustomer.setStrokeWidth(50);

                // The heading band sits 10 units below the running y. Its column titles are fixed
                // offsets from the left padding.
                int tableheadingY = y + 10;
                canvas.drawLine(40, tableheadingY, 710, tableheadingY, paintCustomer);
                canvas.drawText("S.No.", x + 10, tableheadingY, paintText);
                canvas.drawText("Group Code - MSNo.", x + 50, tableheadingY, paintText);
                canvas.drawText("Transaction Date", x + 190, tableheadingY, paintText);
                canvas.drawText("Rate", x + 330, tableheadingY, paintText);
                canvas.drawText("Instalment", x + 420, tableheadingY, paintText);
                canvas.drawText("Weight", x + 530, tableheadingY, paintText);
                paint.getTextBounds("Amount", 0, "Amount".length(), bounds);
                canvas.drawText("Amount", canvas.getWidth() - bounds.width() - 50, tableheadingY, paintText);


                //Table data
                tableheadingY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, tableheadingY, paint);
                path.lineTo(750, 20);
                paintText.setColor(this.getResources().getColor(R.color.black));
                paintText.setStyle(Paint.Style.FILL);
                // Table rows use their own rowY, starting one unit below the line after the
                // heading.
                int rowY = tableheadingY + 1;
                path.moveTo(canvas.getWidth() - bounds.width() - 50, rowY);
                rowY += (paint.descent() - paint.ascent());

                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);
                rowY += (paint.descent() - paint.ascent());

                // This is the single data row. Its values are placed a few units right of each
                // heading's x so that they fall under their headings.
                canvas.drawText("1", x + 20, rowY, paint);
                canvas.drawText(transactionDetails.getGroupCode() + "-" + transactionDetails.getMsNo(), x + 70, rowY, paint);
                canvas.drawText(transactionDetails.getTranDate(), x + 195, rowY, paint);
                // A zero rate prints as blank rather than 0.00, and weight below is blanked the
                // same way. getRate's boxed Double is unboxed for the comparison.
                canvas.drawText(transactionDetails.getRate() == 0 ? "" : formatter.format(transactionDetails.getRate()), x + 325, rowY, paint);
                canvas.drawText(String.valueOf(transactionDetails.getInstalmentNo()), x + 435, rowY, paint);
                canvas.drawText(transactionDetails.getWeight() == 0 ? "" : formatterGrams.format(transactionDetails.getWeight()), x + 535, rowY, paint);
                // The amount is measured and right-aligned like its heading, so Amount and its
                // value both end 50 units from the edge.
                paint.getTextBounds(formatter.format(transactionDetails.getAmount()), 0, formatter.format(transactionDetails.getAmount()).length(), bounds);
                canvas.drawText(formatter.format(transactionDetails.getAmount()), canvas.getWidth() - bounds.width() - 50, rowY, paint);

                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);
                // A thin separator: paintText keeps the default stroke width, unlike the 50-wide
                // band paint.
                canvas.drawLine(40, rowY, 710, rowY, paintText);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);

                // The total repeats the single row's amount, because the receipt holds only one
                // line item.
                paint.getTextBounds("Total Amount Paid : " + formatter.format(transactionDetails.getAmount()), 0, ("Total Amount Paid : " + formatter.format(transactionDetails.getAmount())).length(), bounds);
                canvas.drawText("Total Amount Paid : " + formatter.format(transactionDetails.getAmount()), canvas.getWidth() - bounds.width() - 50, rowY, paintText);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);
                canvas.drawLine(40, rowY, 710, rowY, paintText);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", canvas.getWidth() - bounds.width() - 50, rowY, paint);

                String thank = "Thank you for being our valued customer";
                paint.getTextBounds(thank, 0, thank.length(), bounds);
                // Centred at half the page width minus half the text width, e.g. 375 - 150 = 225
                // for a 300-wide line.
                canvas.drawText(thank, (canvas.getWidth() / 2) - (bounds.width() / 2), rowY, paint);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", (canvas.getWidth() / 2) - (bounds.width() / 2), rowY, paint);
                canvas.drawLine(40, rowY, 710, rowY, paintText);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", (canvas.getWidth() / 2) - (bounds.width() / 2), rowY, paint);
                rowY += (paint.descent() - paint.ascent());
                canvas.drawText("", (canvas.getWidth() / 2) - (bounds.width() / 2), rowY, paint);

                // The page must be finished before writeTo. The document and the file are closed
                // after writing, also when it fails.
                document.finishPage(page);
                try {
                    document.writeTo(out);
                } finally {
                    document.close();
                    out.close();
                }
                // The File's string form is its full path inside Downloads, which the Dart side
                // receives as the call result.
                return file.toString();
            }


            // Reached only when createTempFile failed.
            return null;
        } catch (IOException e) {
            // An IOException from opening the stream, writing or closing makes the call reply
            // null.
            return null;
        }
    }


}
