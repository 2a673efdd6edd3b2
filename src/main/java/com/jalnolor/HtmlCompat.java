/*
 * Parses HTML into a Spanned, choosing the flags overload on API 24 and later.
 */
package com.jalnolor;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public abstract class HtmlCompat {
   public static Spanned fromHtml(String source, int flags) {
      if (Build.VERSION.SDK_INT >= 24) {
         return HtmlCompat.HtmlCompatApi24.fromHtml(source, flags);
      } else {
         // Below API 24, flags are ignored and the one-argument parser is used.
         return Html.fromHtml(source);
      }
   }

   /**
    * Groups the API 24 Html calls in one nested class. fromHtml reaches it only after the version
    * check.
    */
   public abstract static class HtmlCompatApi24 {
      public static Spanned fromHtml(String source, int flags) {
         return Html.fromHtml(source, flags);
      }

      public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
         return Html.fromHtml(source, flags, imageGetter, tagHandler);
      }

      public static String toHtml(Spanned text, int option) {
         return Html.toHtml(text, option);
      }
   }
}
