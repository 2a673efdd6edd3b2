/*
 * Builds Volley requests on a shared queue, or a multipart upload on an AsyncTask, and routes each
 * reply to one caller callback. Each sender resolves the URL, maps the method name to a Volley
 * method code, and creates a request whose lambdas capture the callbacks, the resolved URL and a
 * fresh ErrorLogger. The static handlers decide the route in a fixed order. A non-blank
 * navigationUrl means success even in an error body, a code or status of 400 carries a user
 * message, and anything else fails with localized text. sendLog sends without callbacks and only
 * logs its failures.
 */
package com.jalnolor;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import android.os.AsyncTask;

/**
 * Sends form data with Volley and routes each reply to the caller's onSuccess, onMessage or
 * onFailure callbacks. Relative URLs are resolved against Global.getBaseUrl().
 */
public final class FormSubmitter extends BaseApi {
   /**
    * Serves as the Context for the queue, requests and ErrorLogger, and as the source of error and
    * progress text.
    */
   public final AppCompatActivity activity;

   public FormSubmitter(AppCompatActivity act) {
      super(act);
      Intrinsics.checkNotNullParameter(act, "act");
      this.activity = act;
   }

   /**
    * Handles the String body from sendRequest, which has no onMessage path. A top-level "code" of
    * 400 sends its "message" to onFailure, and anything else goes to onSuccess as the parsed
    * object. Non-JSON text, a 400 without a "message" string, or an exception thrown by either
    * callback all land in the catch. The catch sends localized error text to onFailure and logs
    * the URL.
    */
   public static final void parseResponse(Function1 onFailure, Function1 onSuccess, FormSubmitter submitter, ErrorLogger errorHandler, String url, String response) {
      Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
      Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
      Intrinsics.checkNotNullParameter(submitter, "this$0");
      Intrinsics.checkNotNullParameter(errorHandler, "$errorHandler");
      Intrinsics.checkNotNullParameter(url, "$url");

      try {
         JSONObject jsonObject = new JSONObject(response);
         if (jsonObject.has("code") && jsonObject.getInt("code") == 400) {
            onFailure.invoke(jsonObject.getString("message"));
         } else {
            onSuccess.invoke(jsonObject);
         }
      } catch (Exception e) {
         e.printStackTrace();
         onFailure.invoke(AppUtilsKt.getErrorMessage(submitter.activity, e, true));
         errorHandler.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString(), null);
      }
   }

   /**
    * Handles a failed sendRequest. The error body is read only to look for navigationUrl;
    * otherwise the failure text depends on the error type.
    */
   public static final void handleRequestError(Function1 onSuccess, Function1 onFailure, FormSubmitter submitter, VolleyError error) {
      Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
      Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
      Intrinsics.checkNotNullParameter(submitter, "this$0");
      error.printStackTrace();

      String navigationUrl = null;
      JSONObject jsonObject = null;
      try {
         // Throws when the error has no networkResponse, so errors without an HTTP reply skip the
         // navigationUrl check.
         byte[] data = error.networkResponse.data;
         Intrinsics.checkNotNullExpressionValue(data, "data");
         String body = new String(data, Charsets.UTF_8);
         jsonObject = new JSONObject(body);
      } catch (Exception e) {
         // A missing or non-JSON error body is treated like no body.
      }

      if (jsonObject != null) {
         navigationUrl = AppUtilsKt.getStringValueOrNull(jsonObject, "navigationUrl");
      }

      // A non-blank navigationUrl overrides the error, and onSuccess receives the error body.
      // Example: a 403 whose body is {"navigationUrl":"/login"} reaches onSuccess, not onFailure.
      if (navigationUrl != null && !StringsKt.isBlank(navigationUrl)) {
         onSuccess.invoke(jsonObject == null ? new JSONObject() : jsonObject);
      } else {
         String message;
         // Timeouts, auth failures and lost connections share one offline message. Any other error
         // is turned into text from the exception itself.
         if (!(error instanceof TimeoutError) && !(error instanceof AuthFailureError) && !(error instanceof NoConnectionError)) {
            Intrinsics.checkNotNull(error);
            message = AppUtilsKt.getErrorMessage(submitter.activity, error, false);
         } else {
            message = ScreenApiClient.NetworkErrors.getOfflineMessage();
         }

         onFailure.invoke(message);
      }
   }

   // The log endpoint's response is not used.
   public static final void ignoreLogResponse(JSONObject response) {
   }

   /**
    * Failures of sendLog are only recorded with the URL and error text; no caller callback exists
    * for them.
    */
   public static final void handleLogError(ErrorLogger errorHandler, String url, VolleyError error) {
      Intrinsics.checkNotNullParameter(errorHandler, "$errorHandler");
      Intrinsics.checkNotNullParameter(url, "$url");
      error.printStackTrace();
      errorHandler.logError(ErrorType.FIREBASE_JSON_ERROR, url, error.toString(), null);
   }

   /**
    * Fills in defaults from a bit mask. Bit 2 replaces inputedEntries with null and bit 4 replaces
    * bodyParams with null; other bits and the last argument are ignored. Example: mask 4 keeps the
    * entries and drops bodyParams, so the body is built from the entries.
    */
   public static void sendRequestWithBody$default(FormSubmitter submitter, String url, HashMap inputedEntries, JSONObject bodyParams, String method, Function1 onSuccess, Function1 onMessage, Function1 onFailure, int mask, Object unused) throws JSONException {
      submitter.sendRequestWithBody(url, (mask & 2) != 0 ? null : inputedEntries, (mask & 4) != 0 ? null : bodyParams, method, onSuccess, onMessage, onFailure);
   }

   /**
    * Routes a successful JSON reply from sendRequestWithBody, with checks in order. A non-blank
    * navigationUrl goes straight to onSuccess. Then a "code" of 400 sends "message" to onMessage
    * and stops. Otherwise onSuccess gets the object. Example: {"code":400,"message":"Name
    * required"} reaches onMessage, while the same object with a navigationUrl reaches onSuccess.
    * Exceptions from the lookups or from the callbacks are reported through onFailure and logged.
    */
   public static final void handleMessageResponse(Function1 onSuccess, Function1 onMessage, Function1 onFailure, FormSubmitter submitter, ErrorLogger errorHandler, String url, JSONObject response) {
      Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
      Intrinsics.checkNotNullParameter(onMessage, "$onMessage");
      Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
      Intrinsics.checkNotNullParameter(submitter, "this$0");
      Intrinsics.checkNotNullParameter(errorHandler, "$errorHandler");
      Intrinsics.checkNotNullParameter(url, "$url");

      try {
         String navigationUrl = AppUtilsKt.getStringValueOrNull(response, "navigationUrl");
         if (navigationUrl != null && !StringsKt.isBlank(navigationUrl)) {
            Intrinsics.checkNotNull(response);
         } else {
            if (response.has("code") && response.getInt("code") == 400) {
               onMessage.invoke(response.getString("message"));
               return;
            }

            Intrinsics.checkNotNull(response);
         }

         onSuccess.invoke(response);
      } catch (Exception e) {
         e.printStackTrace();
         onFailure.invoke(AppUtilsKt.getErrorMessage(submitter.activity, e, true));
         errorHandler.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString(), null);
      }
   }

   /**
    * Handles a failed sendRequestWithBody in the same order as the success path, but reads the
    * error body. Example: HTTP 400 with {"message":"Email taken"} goes to onMessage. HTTP 500 with
    * that body, or a 400 without a usable message, goes to onFailure.
    */
   public static final void handleErrorResponse(Function1 onSuccess, Function1 onMessage, Function1 onFailure, FormSubmitter submitter, VolleyError error) {
      Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
      Intrinsics.checkNotNullParameter(onMessage, "$onMessage");
      Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
      Intrinsics.checkNotNullParameter(submitter, "this$0");
      error.printStackTrace();

      String navigationUrl = null;
      JSONObject jsonObject = null;
      String message;
      try {
         byte[] data = error.networkResponse.data;
         Intrinsics.checkNotNullExpressionValue(data, "data");
         String body = new String(data, Charsets.UTF_8);
         jsonObject = new JSONObject(body);
         message = AppUtilsKt.getStringValueOrNull(jsonObject, "message");
      } catch (Exception e) {
         // An empty message can never pass the non-blank check below, so a missing or unreadable
         // body never reaches onMessage.
         message = "";
      }

      if (jsonObject != null) {
         navigationUrl = AppUtilsKt.getStringValueOrNull(jsonObject, "navigationUrl");
      }

      if (navigationUrl != null && !StringsKt.isBlank(navigationUrl)) {
         onSuccess.invoke(jsonObject == null ? new JSONObject() : jsonObject);
      } else {
         NetworkResponse networkResponse = error.networkResponse;
         // onMessage needs both a 400 status and a non-blank body message. networkResponse is
         // null-checked here because the earlier read of it was guarded only by the catch.
         if (networkResponse != null && networkResponse.statusCode == 400 && message != null && !StringsKt.isBlank(message)) {
            onMessage.invoke(message);
         } else {
            String failureMessage;
            if (!(error instanceof TimeoutError) && !(error instanceof AuthFailureError) && !(error instanceof NoConnectionError)) {
               Intrinsics.checkNotNull(error);
               failureMessage = AppUtilsKt.getErrorMessage(submitter.activity, error, false);
            } else {
               failureMessage = ScreenApiClient.NetworkErrors.getOfflineMessage();
            }

            onFailure.invoke(failureMessage);
         }
      }
   }

   /**
    * Posts inputedEntries as a form through FormPostRequest, whose body arrives as a String for
    * parseResponse. Unlike sendRequestWithBody, it has no onMessage path and allows two retries.
    */
   public final void sendRequest(String url, HashMap inputedEntries, String method, Function1 onSuccess, Function1 onFailure) {
      Intrinsics.checkNotNullParameter(inputedEntries, "inputedEntries");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onFailure, "onFailure");
      RequestQueue queue = BaseApi.sharedQueue(this.activity);
      Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
      String requestUrl;
      // Only a lower-case "http" prefix counts as absolute, which also covers https. Anything
      // else, such as "/forms/save", is appended to Global.getBaseUrl(). sendLog,
      // sendRequestWithBody and upload repeat the same rule.
      if (url != null && StringsKt.startsWith(url, "http", false)) {
         requestUrl = url;
      } else {
         requestUrl = Global.getBaseUrl() + url;
      }

      Tools.showProgress(this.activity, "", this.activity.getString(2132017722));
      // A new ErrorLogger for each request, captured by the response lambda for logging parse
      // failures.
      ErrorLogger errorLogger = new ErrorLogger(this.activity);
      int requestMethod;
      // Maps the method name to Volley's method code by hash and then by equals, since different
      // strings can share a hash. The match is case-sensitive. Anything unmatched, including null
      // or "get", becomes 1, which is Volley's POST.
      if (method != null) {
         switch (method.hashCode()) {
            case -531492226:
               if (method.equals("OPTIONS")) {
                  requestMethod = 5;
                  break;
               }

               requestMethod = 1;
               break;
            case 70454:
               if (method.equals("GET")) {
                  requestMethod = 0;
                  break;
               }

               requestMethod = 1;
               break;
            case 79599:
               if (method.equals("PUT")) {
                  requestMethod = 2;
                  break;
               }

               requestMethod = 1;
               break;
            case 2213344:
               if (method.equals("HEAD")) {
                  requestMethod = 4;
                  break;
               }

               requestMethod = 1;
               break;
            case 2461856:
               requestMethod = 1;
               break;
            case 75900968:
               if (method.equals("PATCH")) {
                  requestMethod = 7;
                  break;
               }

               requestMethod = 1;
               break;
            case 80083237:
               if (method.equals("TRACE")) {
                  requestMethod = 6;
                  break;
               }

               requestMethod = 1;
               break;
            case 2012838315:
               if (method.equals("DELETE")) {
                  requestMethod = 3;
                  break;
               }

               requestMethod = 1;
               break;
            default:
               requestMethod = 1;
         }
      } else {
         requestMethod = 1;
      }

      Request request = new FormPostRequest(
            this.activity,
            requestMethod,
            requestUrl,
            inputedEntries,
            response -> parseResponse(onFailure, onSuccess, this, errorLogger, requestUrl, (String) response),
            error -> handleRequestError(onSuccess, onFailure, this, (VolleyError) error)
         );
      // Sets a sixty-second initial timeout, up to two retries and a backoff multiplier of 2.
      // Volley grows the timeout by itself times the multiplier, so the attempts wait 60 s, then
      // 180 s, then 540 s.
      request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
      queue.add(request);
   }

   /**
    * Sends without a progress indicator or callbacks. The reply goes to ignoreLogResponse, and
    * only failures are logged.
    */
   public final void sendLog(JSONObject inputedEntries, String url) throws JSONException {
      RequestQueue queue = BaseApi.sharedQueue(this.activity);
      Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
      ErrorLogger errorLogger = new ErrorLogger(this.activity);
      String baseUrl;
      if (url != null && StringsKt.startsWith(url, "http", false)) {
         baseUrl = url;
      } else {
         baseUrl = Global.getBaseUrl() + url;
      }

      JSONObject logBody = new JSONObject();
      // The whole entries object sits under one "logData" key, for example
      // {"logData":{"level":"warn"}}.
      logBody.put("logData", inputedEntries);
      Request request = new JsonPostRequest(this.activity, Request.Method.POST, baseUrl, logBody,
            response -> ignoreLogResponse((JSONObject) response),
            error -> handleLogError(errorLogger, baseUrl, (VolleyError) error));
      // Zero retries, so each log is attempted once even on timeout.
      request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
      queue.add(request);
   }

   /**
    * Sends a JSON body and routes replies through handleMessageResponse and handleErrorResponse,
    * which add the onMessage path for 400 replies.
    */
   public final void sendRequestWithBody(String url, HashMap inputedEntries, JSONObject bodyParams, String method, Function1 onSuccess, Function1 onMessage, Function1 onFailure) throws JSONException {
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onMessage, "onMessage");
      Intrinsics.checkNotNullParameter(onFailure, "onFailure");
      RequestQueue queue = BaseApi.sharedQueue(this.activity);
      Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
      String requestUrl;
      if (url != null && StringsKt.startsWith(url, "http", false)) {
         requestUrl = url;
      } else {
         requestUrl = Global.getBaseUrl() + url;
      }

      Tools.showProgress(this.activity, "", this.activity.getString(2132017722));
      JSONObject body;
      // bodyParams takes precedence. Only when it is null are the entries converted, by
      // serializing the map with Gson and reparsing the result as a JSONObject.
      if (bodyParams == null) {
         String json = (new Gson()).toJson(inputedEntries);
         body = new JSONObject(json);
      } else {
         body = bodyParams;
      }

      ErrorLogger errorLogger = new ErrorLogger(this.activity);
      int requestMethod;
      // Uses the same case-sensitive mapping as sendRequest: null, unknown or lower-case names
      // become 1, POST.
      if (method != null) {
         switch (method.hashCode()) {
            case -531492226:
               if (method.equals("OPTIONS")) {
                  requestMethod = 5;
                  break;
               }

               requestMethod = 1;
               break;
            case 70454:
               if (method.equals("GET")) {
                  requestMethod = 0;
                  break;
               }

               requestMethod = 1;
               break;
            case 79599:
               if (method.equals("PUT")) {
                  requestMethod = 2;
                  break;
               }

               requestMethod = 1;
               break;
            case 2213344:
               if (method.equals("HEAD")) {
                  requestMethod = 4;
                  break;
               }

               requestMethod = 1;
               break;
            case 2461856:
               requestMethod = 1;
               break;
            case 75900968:
               if (method.equals("PATCH")) {
                  requestMethod = 7;
                  break;
               }

               requestMethod = 1;
               break;
            case 80083237:
               if (method.equals("TRACE")) {
                  requestMethod = 6;
                  break;
               }

               requestMethod = 1;
               break;
            case 2012838315:
               if (method.equals("DELETE")) {
                  requestMethod = 3;
                  break;
               }

               requestMethod = 1;
               break;
            default:
               requestMethod = 1;
         }
      } else {
         requestMethod = 1;
      }

      Request request = new JsonPostRequest(
            this.activity,
            requestMethod,
            requestUrl,
            body,
            response -> handleMessageResponse(onSuccess, onMessage, onFailure, this, errorLogger, requestUrl, (JSONObject) response),
            error -> handleErrorResponse(onSuccess, onMessage, onFailure, this, (VolleyError) error)
         );
      // No retries, unlike sendRequest's two, so each submission is attempted once.
      request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
      queue.add(request);
   }

   /**
    * Starts a MultipartUploadTask. The network work runs in its doInBackground, and the results
    * reach the callbacks from the UI thread.
    */
   public final void uploadMultipart(String urlToSubmit, HashMap inputedEntries, ArrayList files, Function1 onSuccess, Function1 onMessage, Function1 onFailure) {
      Intrinsics.checkNotNullParameter(urlToSubmit, "urlToSubmit");
      Intrinsics.checkNotNullParameter(inputedEntries, "inputedEntries");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onMessage, "onMessage");
      Intrinsics.checkNotNullParameter(onFailure, "onFailure");
      (new FormSubmitter.MultipartUploadTask(this.activity, urlToSubmit, inputedEntries, files, onSuccess, onMessage, onFailure)).execute(new String[0]);
   }

   /**
    * Performs one upload per instance. AsyncTask calls doInBackground off the UI thread and then
    * calls onPostExecute on the UI thread with the returned list.
    */
   public static final class MultipartUploadTask extends AsyncTask {
      public final AppCompatActivity activity;
      public final String urlToSubmit;
      public final HashMap inputedEntries;
      public final ArrayList files;
      public final Function1 onSuccess;
      public final Function1 onMessage;
      public final Function1 onFailure;
      /**
       * Holds the text of the most recent exception from upload, reset to empty at the start of
       * each attempt.
       */
      public String lastError;

      public MultipartUploadTask(AppCompatActivity act, String urlToSubmit, HashMap inputedEntries, ArrayList files, Function1 onSuccess, Function1 onMessage, Function1 onFailure) {
         super();
         Intrinsics.checkNotNullParameter(act, "act");
         Intrinsics.checkNotNullParameter(urlToSubmit, "urlToSubmit");
         Intrinsics.checkNotNullParameter(inputedEntries, "inputedEntries");
         Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
         Intrinsics.checkNotNullParameter(onMessage, "onMessage");
         Intrinsics.checkNotNullParameter(onFailure, "onFailure");
         this.activity = act;
         this.urlToSubmit = urlToSubmit;
         this.inputedEntries = inputedEntries;
         this.files = files;
         this.onSuccess = onSuccess;
         this.onMessage = onMessage;
         this.onFailure = onFailure;
         this.lastError = "";
      }

      @Override
      public Object doInBackground(Object[] params) {
         // uploadMultipart passes an empty String array, so the cast holds; upload does not use
         // the values.
         return this.upload((String[]) params);
      }

      @Override
      public void onPostExecute(Object result) {
         this.deliverResult((List) result);
      }

      /**
       * Builds one multipart request. Each map entry becomes a text field, with its value turned
       * into a string, so a null becomes "null". Then each path in files is added under the shared
       * part name "file[]", followed by a fixed "multipart" field. The list from finish goes to
       * deliverResult, and a null files list just sends no file parts.
       */
      public List upload(String... params) {
         Intrinsics.checkNotNullParameter(params, "params");

         try {
            this.lastError = "";
            String s = StringsKt.startsWith(this.urlToSubmit, "http", false) ? this.urlToSubmit : Global.getBaseUrl() + this.urlToSubmit;
            MultipartRequest multipart = new MultipartRequest(this.activity, s, "UTF-8");
            for (Map.Entry entry : (Set<Map.Entry>) this.inputedEntries.entrySet()) {
               multipart.addFormField((String) entry.getKey(), String.valueOf(entry.getValue()));
            }

            Iterable files = this.files;
            if (files != null) {
               for (String file : (Iterable<String>) files) {
                  multipart.addFilePart("file[]", new File(String.valueOf(file)));
               }
            }

            multipart.addFormField("multipart", "extra");
            return multipart.finish();
         } catch (Exception e) {
            e.printStackTrace();
            // hideProgress and the callbacks touch the UI, so the failure report is posted to the
            // UI thread. The null return then makes deliverResult do nothing, so onFailure fires
            // once.
            this.activity.runOnUiThread(() -> {
               Tools.hideProgress();
               if (!(e instanceof TimeoutError) && !(e instanceof AuthFailureError) && !(e instanceof NoConnectionError)) {
                  this.onFailure.invoke(AppUtilsKt.getErrorMessage(this.activity, e, false));
               } else {
                  this.onFailure.invoke(ScreenApiClient.NetworkErrors.getOfflineMessage());
               }
            });

            this.lastError = e.toString();
            return null;
         }
      }

      /**
       * Runs on the UI thread with the list from upload, and a null list means upload already
       * reported the failure. The first non-empty entry is parsed and routed like
       * handleMessageResponse: navigationUrl first, then code 400 to onMessage, then onSuccess.
       * Parsing or callback exceptions are reported and logged against urlToSubmit.
       */
      public void deliverResult(List result) {
         if (result != null) {
            try {
               int size = result.size();
               for (int i = 0; i < size; ++i) {
                  // Only the first non-empty response is evaluated.
                  if (((CharSequence) result.get(i)).length() > 0) {
                     JSONObject responseObject = new JSONObject((String) result.get(i));
                     String navigationUrl = AppUtilsKt.getStringValueOrNull(responseObject, "navigationUrl");
                     if (navigationUrl != null && !StringsKt.isBlank(navigationUrl)) {
                        this.onSuccess.invoke(responseObject);
                        return;
                     }

                     if (responseObject.has("code") && responseObject.getInt("code") == 400) {
                        String message = AppUtilsKt.getStringValueOrNull(responseObject, "message");
                        // Unlike handleMessageResponse, which uses getString, this takes the text
                        // from getStringValueOrNull.
                        this.onMessage.invoke(message);
                        return;
                     }

                     this.onSuccess.invoke(responseObject);
                     return;
                  }
               }

               // Reached when no entry is non-empty, including an empty list.
               this.onFailure.invoke(null);
            } catch (Exception e) {
               e.printStackTrace();
               this.onFailure.invoke(AppUtilsKt.getErrorMessage(this.activity, e, true));
               new ErrorLogger(this.activity).logError(ErrorType.FIREBASE_JSON_ERROR, this.urlToSubmit, e.toString(), null);
            }
         }
      }
   }
}
