/*
 * Prints a front and a back badge bitmap side by side through the Android print framework.
 * onLayout creates a PrintedPdfDocument from the new attributes, fixes the page size and reports
 * the document info. onWrite then draws each requested page with drawBadges, writes the PDF to the
 * destination descriptor and closes it. onLayout must run before onWrite, because onWrite draws
 * into the pdfDocument that onLayout sets up. After each write that gets past the page loop, the
 * finally block closes the document and clears the field. A cancelled write closes and clears it
 * itself before returning.
 */
package com.jalnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class BadgePrintAdapter extends PrintDocumentAdapter {
   public final Context context;
   /**
    * Created in onLayout and consumed and nulled in onWrite; while it is null, no page is started
    * and nothing is written.
    */
   public PdfDocument pdfDocument;
   /**
    * Both dimensions are set to 2550 in onLayout, so passing height before width to the PageInfo
    * builder in onWrite gives the same square page.
    */
   public int pageHeight;
   public int pageWidth;
   /**
    * onLayout reports failure when this is zero or less.
    */
   public int pageCount = 1;
   public Bitmap frontBadge;
   public Bitmap backBadge;

   public BadgePrintAdapter (Context context, Bitmap frontBadge, Bitmap backBadge) {
      super();
      // Kotlin's parameter checks throw at construction if any argument is null.
      Intrinsics.checkNotNullParameter(context, "ctx");
      Intrinsics.checkNotNullParameter(frontBadge, "frontBadge");
      Intrinsics.checkNotNullParameter(backBadge, "backBadge");
      this.context = context;
      this.frontBadge = frontBadge;
      this.backBadge = backBadge;
   }

   /**
    * Scales both bitmaps to 750 wide, with the height taken from the front badge's aspect ratio,
    * so a back badge of other proportions is stretched to match; e.g. a 600x900 front gives
    * 750x1125. The badges are drawn at x 525 and 1275, both at y 500, spanning x 525 to 2025 on
    * the 2550-wide page.
    */
   public final void drawBadges (PdfDocument.Page page, int pageIndex) {
      Canvas canvas = page.getCanvas();
      Intrinsics.checkNotNullExpressionValue(canvas, "getCanvas(...)");
      Paint paint = new Paint();
      float badgeHeight = (float)this.frontBadge.getHeight();
      float badgeWidth = (float)this.frontBadge.getWidth();
      int imageHeight = (int)(badgeHeight / badgeWidth * 750.0F);
      Bitmap newFrontBadge = Bitmap.createScaledBitmap(this.frontBadge, 750, imageHeight, false);
      Bitmap newBackBadge = Bitmap.createScaledBitmap(this.backBadge, 750, imageHeight, false);
      canvas.drawBitmap(newFrontBadge, 525.0F, 500.0F, paint);
      canvas.drawBitmap(newBackBadge, 1275.0F, 500.0F, paint);
   }

   /**
    * Ranges are inclusive at both ends, so [0,0] matches page 0 only; an empty array matches
    * nothing.
    */
   public final boolean isPageInRange (PageRange[] pageRanges, int pageIndex) {
      int rangeCount = pageRanges.length;

      for(int index = 0; index < rangeCount; ++index) {
         PageRange range = pageRanges[index];
         if (pageIndex >= range.getStart() && pageIndex <= range.getEnd()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void onLayout (PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
      // A null newAttributes keeps whatever document an earlier layout left, which may be null.
      if (newAttributes != null) {
         PrintedPdfDocument document = new PrintedPdfDocument(this.context, newAttributes);
         this.pdfDocument = document;
      }

      this.pageWidth = 2550;
      this.pageHeight = 2550;
      boolean isCancelled;
      if (cancellationSignal != null) {
         isCancelled = cancellationSignal.isCanceled();
      } else {
         isCancelled = false;
      }

      if (isCancelled) {
         if (callback != null) {
            callback.onLayoutCancelled();
         }

      } else if (this.pageCount > 0) {
         // The millisecond timestamp gives each layout pass a distinct file name.
         String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US)).format(new Date());
         // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT; onLayoutFinished is then
         // told the layout changed on every pass.
         PrintDocumentInfo.Builder builder = (new PrintDocumentInfo.Builder("temporary_badge_" + timeStamp + ".pdf")).setContentType(0).setPageCount(this.pageCount);
         Intrinsics.checkNotNullExpressionValue(builder, "setPageCount(...)");
         PrintDocumentInfo info = builder.build();
         Intrinsics.checkNotNullExpressionValue(info, "build(...)");
         if (callback != null) {
            callback.onLayoutFinished(info, true);
         }

      } else {
         if (callback != null) {
            callback.onLayoutFailed("Page count is zero.");
         }

      }
   }

   @Override
   public void onWrite (PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
      int pageTotal = this.pageCount;

      for(int i = 0; i < pageTotal; ++i) {
         // With a null pages array, no page is drawn, but the empty document is still written
         // below.
         if (pages != null && this.isPageInRange(pages, i)) {
            PdfDocument.PageInfo pageInfo = (new PdfDocument.PageInfo.Builder(this.pageHeight, this.pageWidth, i)).create();
            Intrinsics.checkNotNullExpressionValue(pageInfo, "create(...)");
            PdfDocument document = this.pdfDocument;
            PdfDocument.Page page = null;
            if (document != null) {
               page = document.startPage(pageInfo);
            }

            boolean isCancelled;
            if (cancellationSignal != null) {
               isCancelled = cancellationSignal.isCanceled();
            } else {
               isCancelled = false;
            }

            // Cancellation is checked after startPage, so a cancelled write closes the document
            // with that page still open and returns without onWriteFinished.
            if (isCancelled) {
               if (callback != null) {
                  callback.onWriteCancelled();
               }

               document = this.pdfDocument;
               if (document != null) {
                  document.close();
               }

               this.pdfDocument = null;
               return;
            }

            if (page != null) {
               this.drawBadges(page, i);
            }

            // finishPage must follow startPage before the next page is started or the document is
            // written.
            document = this.pdfDocument;
            if (document != null) {
               document.finishPage(page);
            }
         }
      }

      try {
         PdfDocument document = this.pdfDocument;
         if (document != null) {
            // A null destination throws NullPointerException, which the IOException catch does not
            // handle, though the finally block still closes the document.
            Intrinsics.checkNotNull(destination);
            FileDescriptor fileDescriptor = destination.getFileDescriptor();
            OutputStream output = new FileOutputStream(fileDescriptor);
            document.writeTo(output);
         }
      } catch (IOException e) {
         if (callback != null) {
            callback.onWriteFailed(e.toString());
         }

         return;
      } finally {
         PdfDocument document = this.pdfDocument;
         if (document != null) {
            document.close();
         }

         this.pdfDocument = null;
      }

      // Reached only when writing did not fail; the requested ranges are reported back as written.
      if (callback != null) {
         callback.onWriteFinished(pages);
      }

   }
}
