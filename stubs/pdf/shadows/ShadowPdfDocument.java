// Stand-in for Android's PdfDocument, a Robolectric shadow (Robolectric's own natives do nothing):
// each page's canvas paints a white bitmap and keeps the strings drawn on it; writeTo writes a
// real PDF with Apache PDFBox, one page per page started: the picture over the whole page, and the
// strings as invisible text at their places, so the text can be read back.
package shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import dalvik.system.CloseGuard;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject private PdfDocument realDocument;
    private final List<TextCanvas> pages = new ArrayList<>();

    private record DrawnText(String text, float x, float y, float size) {
    }

    /** A canvas on the page's bitmap that also keeps each string drawn, with its place and size. */
    private static class TextCanvas extends Canvas {
        final Bitmap bitmap;
        final List<DrawnText> strings = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
            this.bitmap = bitmap;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            strings.add(new DrawnText(text, x, y, paint.getTextSize()));
        }
    }

    /**
     * Starts a page with no checks, unlike Android, which throws IllegalStateException when the
     * document is closed or the previous page is unfinished.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        TextCanvas canvas = new TextCanvas(bitmap);
        pages.add(canvas);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    /**
     * Empty here; Android's finishPage throws for a page that isn't the current one and then ends
     * it.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    /**
     * Writes without Android's checks that the document is open and that no page is left
     * unfinished.
     */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (TextCanvas canvas : pages) {
                int width = canvas.bitmap.getWidth();
                int height = canvas.bitmap.getHeight();
                int[] pixels = new int[width * height];
                canvas.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                PDPage page = new PDPage(new PDRectangle(width, height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
                    content.beginText();
                    content.setRenderingMode(RenderingMode.NEITHER);
                    for (DrawnText string : canvas.strings) {
                        content.setFont(font, string.size());
                        content.setTextMatrix(Matrix.getTranslateInstance(string.x(), height - string.y()));
                        content.showText(string.text());
                    }
                    content.endText();
                }
            }
            pdf.save(out);
        }
    }

    /**
     * Only closes the CloseGuard; Android's close also throws on an unfinished page and frees the
     * native document.
     */
    @Implementation
    protected void close() {
        CloseGuard closeGuard = ReflectionHelpers.getField(realDocument, "mCloseGuard");
        closeGuard.close();
    }
}
