/*
 * Fetches a list of banner items from the server and shows them in a RecyclerView. onCreate wires
 * the binding, the list and the close button, and onResume calls requestBanner on every resume, so
 * coming back from the camera refetches the list. onBannerResponse either installs a BannerAdapter
 * whose callback starts a PhotoCaptureHelper capture, or, when the data array is empty, clears two
 * cache timestamps and closes. childResultReceived, set when a CAMERA request code comes back,
 * makes the close and back paths report RESULT_OK to the caller.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.ApiEndpoint;
import com.jalnolor.BannerAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PostActivationBannerBinding;
import com.jalnolor.RequestCodes;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostActivationBanner extends AppCompatActivity {
   /**
    * Created with LazyThreadSafetyMode.NONE, so getBinding() is unsynchronized and belongs on the
    * main thread; the first call inflates the layout.
    */
   public final Lazy binding$delegate;
   public final String screenName;
   public BannerAdapter adapter;
   public boolean childResultReceived;
   public RecyclerView recyclerView;
   public RequestQueue requestQueue;
   /**
    * Helper for the most recent capture started by BannerResponseHandler; null until the first
    * one.
    */
   public PhotoCaptureHelper serverDrivenUI;

   public static final void onCloseClick(PostActivationBanner banner, View view) {
      Intrinsics.checkNotNullParameter(banner, "this$0");
      // -1 is Activity.RESULT_OK; without a camera result the caller gets the default
      // RESULT_CANCELED.
      if (banner.childResultReceived) {
         banner.setResult(-1);
      }

      banner.finish();
   }

   public static final void onBannerResponse(PostActivationBanner banner, String response) {
      Intrinsics.checkNotNullParameter(banner, "this$0");

      try {
         // Hidden before parsing so the progress dialog closes on every path, including a response
         // without bannerData.
         Tools.hideProgress();
         JSONObject json = new JSONObject(response);
         if (json.has("bannerData") && !json.isNull("bannerData")) {
            JSONObject bannerData = json.getJSONObject("bannerData");
            // The "missing" key only gates this branch; the items come from the "data" array, and
            // a bannerData without "data" throws JSONException, which is caught below.
            if (bannerData.has("missing")) {
               JSONArray data = bannerData.getJSONArray("data");
               Intrinsics.checkNotNullExpressionValue(data, "getJSONArray(...)");
               if (data.length() > 0) {
                  // Each response builds a new adapter that replaces the previous one, so the list
                  // shows the latest fetch.
                  BannerResponseHandler handler = new BannerResponseHandler(banner);
                  banner.adapter = new BannerAdapter(banner, data, handler);
                  banner.getRecyclerView().setAdapter(banner.adapter);
               } else {
                  // Nothing left to show: reset the cached lists and close
                  Tools.saveLong(banner, PrefKey.MY_JOBS_CACHE.getKey(), 0L);
                  Tools.saveLong(banner, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
                  banner.finish();
               }
            }
         }
      } catch (Exception e) {
         // Parse failures such as malformed JSON or wrong value types are only logged; the screen
         // stays open with its previous contents.
         Tools.hideProgress();
         e.printStackTrace();
      }

   }

   /**
    * Takes no activity, so a failed request only hides the progress and logs, leaving the list as
    * it was.
    */
   public static final void onBannerError(VolleyError error) {
      Tools.hideProgress();
      error.printStackTrace();
   }

   public PostActivationBanner() {
      super();
      this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BannerBindingInflater(this));
      this.screenName = "PostActivation";
   }

   public final PostActivationBannerBinding getBinding() {
      return (PostActivationBannerBinding)this.binding$delegate.getValue();
   }

   public final RecyclerView getRecyclerView() {
      // Throws UninitializedPropertyAccessException if called before onCreate assigns the list.
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         return recyclerView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
         return null;
      }
   }

   public static final PhotoCaptureHelper getServerDrivenUI(PostActivationBanner banner) {
      return banner.serverDrivenUI;
   }

   public final void requestBanner() {
      String url = Global.getBaseUrl() + ApiEndpoint.HOME.getPath();
      Tools.showProgress(this, "", this.getString(2132017730));
      Map params = new HashMap<>();
      // A missing UID preference is sent as "0".
      params.put("uid", String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.UID.getKey(), 0)));
      Request request = new FormPostRequest(this, Request.Method.POST, url, params, response -> onBannerResponse(this, (String) response), error -> onBannerError(error));
      // Volley DefaultRetryPolicy with a 60 s timeout and 0 retries, so the 2.0 backoff multiplier
      // never comes into play.
      request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
      request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
      // The queue is created on the first request and reused by the requests made on later
      // resumes.
      if (this.requestQueue == null) {
         this.requestQueue = Volley.newRequestQueue(this);
      }

      RequestQueue queue = this.requestQueue;
      if (queue != null) {
         queue.add(request);
      }

   }

   public final void setRecyclerView(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
      this.recyclerView = recyclerView;
   }

   public static final void setServerDrivenUI(PostActivationBanner banner, PhotoCaptureHelper serverDrivenUI) {
      banner.serverDrivenUI = serverDrivenUI;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A CAMERA result only marks that something was captured; other codes go to the helper when
      // PhotoCaptureHelper recognises them as camera results.
      if (requestCode == RequestCodes.CAMERA.getValue()) {
         this.childResultReceived = true;
      } else if (PhotoCaptureHelper.Companion.isCameraResult(requestCode, resultCode, data)) {
         PhotoCaptureHelper helper = this.serverDrivenUI;
         // Null when no capture was started from this screen, in which case the result is dropped.
         if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
         }
      }

   }

   @Override
   public void onBackPressed() {
      if (this.childResultReceived) {
         this.setResult(-1);
      }

      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Tools.setStatusBarColor(this.getWindow().getDecorView(), this, 2131099923);
      this.setContentView(this.getBinding().getRoot());
      View view = this.findViewById(2131363902);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.setRecyclerView((RecyclerView)view);
      this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
      this.getBinding().closeButton.setOnClickListener(clicked -> onCloseClick(this, clicked));
      Tools.trackScreen(this, this.screenName, null);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.requestBanner();
   }
}
