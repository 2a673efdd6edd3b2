/*
 * Callback handed to BannerAdapter; on each call it starts a camera capture for the banner screen,
 * with cropping only when the action type equals ActionType.CameraCrop's value.
 */
package com.jalnolor.m;

import com.jalnolor.ActionType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper;

public final class BannerResponseHandler extends Lambda implements Function2 {
   public final PostActivationBanner banner;

   public BannerResponseHandler(PostActivationBanner banner) {
      super(2);
      this.banner = banner;
   }

   @Override
   public Object invoke(Object value, Object actionType) {
      // Kotlin's generic Function2 entry point; both arguments are cast to String, so a non-String
      // argument throws ClassCastException.
      this.invoke((String)value, (String)actionType);
      return Unit.INSTANCE;
   }

   public final void invoke(String value, String actionType) {
      // Each call stores a fresh helper on the activity, replacing any earlier one, so
      // onActivityResult routes the camera result to the latest capture.
      PostActivationBanner.setServerDrivenUI(this.banner, new PhotoCaptureHelper(this.banner));
      PhotoCaptureHelper helper = PostActivationBanner.getServerDrivenUI(this.banner);
      if (helper != null) {
         helper.startCamera(value, Intrinsics.areEqual(actionType, ActionType.CameraCrop.getValue()));
      }

   }
}
