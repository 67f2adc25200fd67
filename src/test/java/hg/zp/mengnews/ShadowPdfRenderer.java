package hg.zp.mengnews;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's PdfRenderer (robolectric.properties): Robolectric has no native pdfium, and its
 * PdfRenderer stops with a NoSuchMethodError (FileDescriptor.getOwnerId$); this one opens no document, as a
 * device's PdfRenderer says of a file it can't read.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        throw new IOException("no pdfium under Robolectric");
    }
}
