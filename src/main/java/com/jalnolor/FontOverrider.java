/*
 * Loads a font file from the app's assets and stores it into a static Typeface field chosen by
 * name. Code that later reads that field gets the custom face.
 */
package com.jalnolor;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class FontOverrider {
   // Replaces a static Typeface field through reflection; failures are ignored.
   public final void overrideFont(Context context, String defaultFontToOverride, String customFontFileNameInAssets) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(defaultFontToOverride, "defaultFontToOverride");
      Intrinsics.checkNotNullParameter(customFontFileNameInAssets, "customFontFileNameInAssets");

      try {
         Typeface typeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
         // getDeclaredField finds only fields declared on Typeface itself. The set call with a
         // null target works only when that field is static.
         Field declaredField = Typeface.class.getDeclaredField(defaultFontToOverride);
         declaredField.setAccessible(true);
         declaredField.set(null, typeface);
      } catch (Exception e) {
      }
   }
}
