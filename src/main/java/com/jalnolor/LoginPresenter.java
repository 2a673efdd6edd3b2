/*
 * Presenter for the login screen, which reaches its LoginFragment only through the weak view
 * reference from BasePresenter. It re-reads that reference before most uses, so a destroyed
 * fragment usually just ends the work. fetchUserInfo posts the e-mail to the user-info endpoint,
 * and handleUserInfoResponse turns the reply into a status text, a dialog or a call to
 * onLoginSuccess. onLoginSuccess stores the account in preferences, identifies the user with the
 * analytics and messaging SDKs, and navigates on. requestAppVersion runs the version check, whose
 * reply may open a non-cancelable update dialog. The static helpers are what the request lambdas
 * and dialog listeners call.
 */
package com.jalnolor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.braze.Braze;
import com.braze.BrazeUser;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;
import com.urbanairship.UAirship;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.json.JSONArray;
import org.json.JSONObject;

import sdk.pendo.io.Pendo;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

public final class LoginPresenter extends BasePresenter implements LoginContract {
    public LoginPresenter(LoginFragment loginFragment) {
        super(loginFragment);
    }

    /** Gives the dialog listeners access to the view reference. */
    public static final WeakReference viewReferenceOf(LoginPresenter presenter) {
        return presenter.getViewReference();
    }

    /** Handles the user info response: code 200 logs in, 206 offers to continue the application, 400 reports an error. */
    public static final void handleUserInfoResponse(boolean autoLogin, LoginPresenter presenter, String email, String response) {
        String errorMessage = null;
        Context context;

        try {
            Tools.hideProgress();
            // The reply is a JSON array. Element 1 is a status object with code and message,
            // element 0 holds the user records and element 2 holds the provider records. A record
            // counts only if the first entry of its array has an id. The progress indicator is
            // hidden first on both the normal path and the catch path.
            JSONArray jData = new JSONArray(response);
            int dataCode = jData.getJSONObject(1).getInt("code");
            // Example: [[{id:5}],{code:200},[{id:9}]] calls onLoginSuccess with uid 5 and pid 9.
            // With only one of the two records, or neither, the fragment instead shows one of
            // three string resources as status text. Codes other than 200, 206 and 400 change
            // nothing beyond hiding the progress indicator.
            if (dataCode == 200) {
                boolean hasUser = false;
                boolean hasProvider = false;
                // Element 1 was already read above, so the array has at least two elements here.
                // The real test is whether each record array is non-empty and starts with an id,
                // and whether the optional third element exists.
                if (jData.length() >= 1 && jData.getJSONArray(0).length() >= 1 && jData.getJSONArray(0).getJSONObject(0).has("id")) {
                    hasUser = true;
                }

                if (jData.length() >= 3 && jData.getJSONArray(2).length() >= 1 && jData.getJSONArray(2).getJSONObject(0).has("id")) {
                    hasProvider = true;
                }

                String message;
                if (hasUser && hasProvider) {
                    // On automatic logins the fragment is switched into dummy mode before
                    // onLoginSuccess writes the account preferences.
                    if (autoLogin) {
                        LoginFragment fragment = (LoginFragment) presenter.getViewReference().get();
                        if (fragment != null) {
                            fragment.setDummyMode(true);
                        }
                    }

                    int uid = jData.getJSONArray(0).getJSONObject(0).getInt("id");
                    int pid = jData.getJSONArray(2).getJSONObject(0).getInt("id");
                    JSONObject accountData = jData.getJSONArray(0).getJSONObject(0);
                    String fullName = AppUtilsKt.getStringValueOrNull(accountData, "username") + " " + AppUtilsKt.getStringValueOrNull(accountData, "lastname");
                    String userPhoneStr = "";
                    // A missing mobile field leaves the phone as an empty string.
                    if (accountData.has("mobile")) {
                        userPhoneStr = accountData.getString("mobile");
                    }

                    presenter.onLoginSuccess(uid, pid, email, fullName, userPhoneStr);
                } else {
                    LoginFragment fragment;
                    // Only the user record exists. A detached fragment ends the method without any
                    // status text.
                    if (hasUser) {
                        fragment = (LoginFragment) presenter.getViewReference().get();
                        if (fragment == null) {
                            return;
                        }

                        LoginFragment fragment1 = (LoginFragment) presenter.getViewReference().get();
                        if (fragment1 != null) {
                            context = fragment1.requireContext();
                            if (context != null) {
                                message = context.getString(2132017558);
                            } else {
                                message = null;
                            }
                        } else {
                            message = null;
                        }

                        fragment.setStatusText(message);
                    } else if (hasProvider) {
                        fragment = (LoginFragment) presenter.getViewReference().get();
                        if (fragment == null) {
                            return;
                        }

                        LoginFragment fragment1 = (LoginFragment) presenter.getViewReference().get();
                        if (fragment1 != null) {
                            context = fragment1.requireContext();
                            if (context != null) {
                                message = context.getString(2132017559);
                            } else {
                                message = null;
                            }
                        } else {
                            message = null;
                        }

                        fragment.setStatusText(message);
                    } else {
                        fragment = (LoginFragment) presenter.getViewReference().get();
                        if (fragment == null) {
                            return;
                        }

                        LoginFragment fragment1 = (LoginFragment) presenter.getViewReference().get();
                        if (fragment1 != null) {
                            context = fragment1.requireContext();
                            if (context != null) {
                                message = context.getString(2132017560);
                            } else {
                                message = null;
                            }
                        } else {
                            message = null;
                        }

                        fragment.setStatusText(message);
                    }
                }
            } else if (dataCode == 206) {
                presenter.showApplyPrompt();
            } else if (dataCode == 400) {
                // On 400, automatic logins get a generic error dialog. Manual logins see the
                // server message, which is replaced by a local string when it contains one of the
                // two known keys; the match is case-sensitive. Any other message is shown as
                // received.
                if (autoLogin) {
                    presenter.showErrorDialog();
                } else {
                    errorMessage = jData.getJSONObject(1).getString("message");
                    LoginFragment fragment;
                    if (StringsKt.contains(errorMessage, "username_password_incorrect", false)) {
                        fragment = (LoginFragment) presenter.getViewReference().get();
                        if (fragment != null) {
                            context = fragment.requireContext();
                            if (context != null) {
                                errorMessage = context.getString(2132017534);
                            } else {
                                errorMessage = null;
                            }
                        } else {
                            errorMessage = null;
                        }
                    } else {
                        if (StringsKt.contains(errorMessage, "username_password_invalid", false)) {
                            fragment = (LoginFragment) presenter.getViewReference().get();
                            if (fragment != null) {
                                context = fragment.requireContext();
                                if (context != null) {
                                    errorMessage = context.getString(2132017540);
                                } else {
                                    errorMessage = null;
                                }
                            } else {
                                errorMessage = null;
                            }
                        }
                    }

                    fragment = (LoginFragment) presenter.getViewReference().get();
                    if (fragment != null) {
                        fragment.setStatusText(errorMessage);
                    }
                }
            }
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            LoginFragment fragment = (LoginFragment) presenter.getViewReference().get();
            if (fragment != null) {
                LoginFragment fragment1 = (LoginFragment) presenter.getViewReference().get();
                fragment.setStatusText(Tools.parseError(fragment1 != null ? fragment1.getActivity() : null, e.toString(), false));
            }
        }
    }

    /**
     * Network failure of the user info request. It passes true to parseError where the
     * parse-failure path passes false.
     */
    public static final void handleUserInfoError(LoginPresenter presenter, VolleyError errorData) {
        // Runs as the Volley error callback of fetchUserInfo. The status text is only set while
        // the fragment is attached.
        Tools.hideProgress();
        errorData.printStackTrace();
        LoginFragment fragment = (LoginFragment) presenter.getViewReference().get();
        if (fragment != null) {
            LoginFragment fragment1 = (LoginFragment) presenter.getViewReference().get();
            fragment.setStatusText(Tools.parseError(fragment1 != null ? fragment1.getActivity() : null, errorData.toString(), true));
        }
    }

    /**
     * Version-check failures are only logged, and the user sees nothing.
     */
    public static final void logVersionCheckError(VolleyError it) {
        it.printStackTrace();
    }

    public static final void handleVersionResponse(LoginPresenter presenter, Context context, String response) {
        try {
            // Expects an object whose version member is itself an object holding a version string,
            // for example {"version":{"version":"…"}}. A missing member skips the check, and any
            // parse error is only printed.
            JSONObject versionObj = new JSONObject(response);
            JSONObject versionData = AppUtilsKt.getJsonObjectOrNull(versionObj, "version");
            if (versionData != null && versionData.has("version")) {
                JSONObject versionData1 = AppUtilsKt.getJsonObjectOrNull(versionObj, "version");
                String sVersion = versionData1 != null ? AppUtilsKt.getStringValueOrNull(versionData1, "version") : null;
                if (Tools.isUpdateRequired(sVersion)) {
                    presenter.showUpdateDialog(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the update dialog's positive button. It opens the app's store listing with
     * a VIEW intent, but only while the fragment is attached.
     */
    public static final void openPlayStore(LoginPresenter presenter, View it) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalnolor.m"));
        LoginFragment fragment = (LoginFragment) presenter.getViewReference().get();
        if (fragment != null) {
            Context context = fragment.requireContext();
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void openNextScreen() {
        // Navigates to a fixed destination id of the fragment's nav graph. Nothing happens once
        // the fragment is gone.
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        if (fragment != null) {
            NavController navController = NavHostFragment.findNavController(fragment);
            if (navController != null) {
                navController.navigate(2131361882);
            }
        }
    }

    /**
     * The steps run in this order: preferences, push-contact identify, the analytics login event,
     * AppsFlyer, the Pendo session, navigation, then Braze. Only the push step and the AppsFlyer
     * step catch their own exceptions. Every preference write re-reads the weak reference, so the
     * writes receive a null context once the fragment is gone.
     */
    public final void onLoginSuccess(int uid, int pid, String email, String name, String phone) {
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        Tools.saveInt(fragment != null ? fragment.requireContext() : null, PrefKey.UID.getKey(), uid);
        fragment = (LoginFragment) getViewReference().get();
        Tools.saveInt(fragment != null ? fragment.requireContext() : null, PrefKey.PID.getKey(), pid);
        fragment = (LoginFragment) getViewReference().get();
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.EMAIL.getKey(), email);
        fragment = (LoginFragment) getViewReference().get();
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.PROVIDER_PHONE_NUMBER.getKey(), phone);
        fragment = (LoginFragment) getViewReference().get();
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.PROVIDER_NAME.getKey(), name);
        fragment = (LoginFragment) getViewReference().get();
        // Besides the ids, e-mail, phone and name, a login sets the preview-disabled flag to true.
        // It also sets the open-shifts cache value to 0 and empties the preview zip and
        // certificate strings.
        Tools.setBooleanPreference(fragment != null ? fragment.requireContext() : null, PrefKey.PREVIEW_DISABLED.getKey(), true);
        fragment = (LoginFragment) getViewReference().get();
        Tools.saveLong(fragment != null ? fragment.requireContext() : null, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        fragment = (LoginFragment) getViewReference().get();
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.PREVIEW_ZIP.getKey(), "");
        fragment = (LoginFragment) getViewReference().get();
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.PREVIEW_CERT.getKey(), "");

        try {
            // A failure here is recorded to Crashlytics and printed, and the login continues.
            UAirship.shared().setDataCollectionEnabled(true);
            UAirship.shared().getContact().identify(String.valueOf(uid));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // The login event carries uid and pid as strings. It is only logged while the fragment
        // gives a context.
        Bundle param = new Bundle();
        param.putString("uid", String.valueOf(uid));
        param.putString("pid", String.valueOf(pid));
        fragment = (LoginFragment) getViewReference().get();
        if (fragment != null) {
            Context context = fragment.requireContext();
            if (context != null) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("login", param);
            }
        }

        fragment = (LoginFragment) getViewReference().get();
        // The stored AppsFlyer id preference is emptied on every successful login, before the
        // release-only block below runs.
        Tools.putStringPref(fragment != null ? fragment.requireContext() : null, PrefKey.APPS_FLYER_ID.getKey(), "");

        try {
            // Only release builds set the AppsFlyer customer id, and only when it differs from the
            // uid. Post-login tasks also run only in release builds, and they are skipped if
            // reading or setting the id throws.
            if (Tools.isReleaseBuild()) {
                String afID = AppsFlyerProperties.getInstance().getString("AppUserId");
                if (!Objects.equals(afID, String.valueOf(uid))) {
                    AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(uid));
                }

                runPostLoginTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Non-production debug builds report the visitor with a "DEV_" prefix.
        String visitorId = !Tools.isReleaseBuild() && !Objects.equals(Global.currentBaseUrl, "PRODUCTION") ? "DEV_" + uid : String.valueOf(uid);
        // Visitor data carries pid, full name and e-mail, and the account data carries a fixed
        // name. The session is started with account id "1".
        Map<String, Object> visitorData = new HashMap<>();
        visitorData.put("pid", String.valueOf(pid));
        visitorData.put("full_name", name);
        visitorData.put("email", email);
        Map<String, Object> accountData = new HashMap<>();
        accountData.put("name", "Example Health");
        Pendo.startSession(visitorId, "1", visitorData, accountData);

        fragment = (LoginFragment) getViewReference().get();
        if (fragment != null) {
            NavController navController = NavHostFragment.findNavController(fragment);
            if (navController != null) {
                navController.navigate(LoginDirections.Companion.afterLogin());
            }
        }

        LoginFragment brazeFragment = (LoginFragment) getViewReference().get();
        if (brazeFragment != null) {
            Braze.Companion companion = Braze.Companion;
            Context context = brazeFragment.requireContext();
            BrazeUser currentUser = companion.getInstance(context).getCurrentUser();
            String currentUserUniqueId = currentUser != null ? currentUser.getUserId() : null;
            // changeUser is only called when Braze's current user id differs from the uid. A
            // repeat login by the same user therefore leaves the Braze user as it is.
            if (!Objects.equals(currentUserUniqueId, String.valueOf(uid))) {
                Context context1 = brazeFragment.requireContext();
                companion.getInstance(context1).changeUser(String.valueOf(uid));
            }
        }
    }

    /**
     * Runs PostLoginTasks only when the fragment is attached to an AppCompatActivity. Otherwise
     * nothing happens.
     */
    public void runPostLoginTasks() {
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && activity instanceof AppCompatActivity) {
                new PostLoginTasks((AppCompatActivity) activity).run();
            }
        }
    }

    /**
     * Returns early without a context. Each call creates a new Volley request queue. It form-posts
     * the pid (0 when none is stored), the version literal, the OS, the device name, the OS
     * release and a section field.
     */
    public final void requestAppVersion() {
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        Context context = fragment != null ? fragment.requireContext() : null;
        if (context == null) {
            return;
        }

        RequestQueue mRequestQueue = Volley.newRequestQueue(context);
        String apiUrl = Global.getBaseUrl() + ApiEndpoint.APP_VERSION.getPath();
        Map map = new HashMap();
        map.put("pid", String.valueOf(Tools.getIntPref(context, PrefKey.PID.getKey(), 0)));
        map.put("version", "9.4.38");
        map.put("OS", "Android");
        String deviceName = Tools.getDeviceName();
        map.put("device", deviceName);
        String osVersion = Build.VERSION.RELEASE;
        map.put("osVersion", osVersion);
        map.put("section", "set");
        // The response goes to handleVersionResponse together with this presenter and the same
        // context. Errors go only to logVersionCheckError.
        Request request = new FormPostRequest(context, Request.Method.POST, apiUrl, map,
                response -> handleVersionResponse(this, context, (String) response),
                error -> logVersionCheckError(error));
        // This is Volley's retry policy: a 60 s first timeout, 2 retries and a backoff multiplier
        // of 2. The three attempts therefore time out after 60 s, 180 s and 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        mRequestQueue.add(request);
    }

    public final void showUpdateDialog(Context context) {
        String message = context.getString(2132017801);
        AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(context, message, context.getString(2132017800),
                UpdateAlertConfigurator.INSTANCE).build();
        // Neither back nor a touch outside the dialog closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LoginPresenter presenter = this;
        // getButton(-1) is the positive button, and it only exists once show() has run. Setting
        // its listener directly replaces the dialog's own handler. A click therefore opens the
        // store without dismissing the dialog.
        dialog.getButton(-1).setOnClickListener(view -> openPlayStore(presenter, view));
    }

    public final void showErrorDialog() {
        // Requires the fragment to be attached, since the reference is dereferenced without a
        // check. The single positive button has no listener, so a click only closes the dialog.
        Object view = getViewReference().get();
        Context context = ((LoginFragment) view).requireContext();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        Object view1 = getViewReference().get();
        builder.setMessage(((LoginFragment) view1).requireContext().getString(2132017708));
        builder.setPositiveButton(2132017297, null);
        builder.show();
    }

    public final void showApplyPrompt() {
        // The URL lives in a Ref holder shared with OpenApplicationListener, which reads it only
        // when its button is clicked.
        final Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
        urlRef.element = ApiUrls.Companion.getPortalRoot() + "/apply/career.html";
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        // The continue_apply query is appended unless the dummy-mode preference is set. In that
        // case the URL is the portal root plus /apply/career.html?continue_apply=true.
        if (!Tools.getBooleanPref(fragment != null ? fragment.requireContext() : null, PrefKey.DUMMY_MODE.getKey(), false)) {
            urlRef.element = urlRef.element + "?continue_apply=true";
        }

        LoginFragment fragment1 = (LoginFragment) getViewReference().get();
        if (fragment1 != null) {
            Context context = fragment1.requireContext();
            if (context != null) {
                // Local alert-builder block. Its positive button opens the URL from the holder in
                // the in-app browser, and its negative button just closes the dialog.
                final class ApplyAlertConfigurator extends Lambda implements Function1 {
                    public ApplyAlertConfigurator() {
                        super(1);
                    }

                    public final void configure(AlertBuilder $this$alert) {
                        $this$alert.positiveButton(2132017350, new OpenApplicationListener(LoginPresenter.this, urlRef));
                        $this$alert.negativeButton(2132017292, CancelDialogListener.INSTANCE);
                    }

                    @Override
                    public Object invoke(Object builder) {
                        configure((AlertBuilder) builder);
                        return Unit.INSTANCE;
                    }
                }

                // The message and title come from string resources. The prompt is only shown while
                // the fragment gives a context.
                AlertBuilder<DialogInterface> builder = AndroidDialogsKt.alert(context, 2132017913,
                        Integer.valueOf(2132018490), new ApplyAlertConfigurator());
                if (builder != null) {
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onApplyClicked() {
        // Opens the career page with fixed tracking parameters through Tools.openUrl. It passes a
        // null context if the fragment is gone.
        String url = ApiUrls.Companion.getPortalRoot() + "/apply/career.html?utm_source=android&utm_medium=mobile-app&utm_campaign=apply-now&utm_content=login-page-link";
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        Tools.openUrl(fragment != null ? fragment.requireContext() : null, url);
    }

    @Override
    public void closeScreen() {
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        if (fragment != null) {
            NavController navController = NavHostFragment.findNavController(fragment);
            if (navController != null) {
                // Returns to the previous destination in the fragment's nav graph.
                navController.navigateUp();
            }
        }
    }

    @Override
    public void login(String email, String pass) {
        // validateInputs gives null only when the fragment is gone, which ends the call. Invalid
        // input also stops here without a request.
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        String progressMessage = null;
        Boolean valid;
        if (fragment != null) {
            valid = fragment.validateInputs(email, pass);
        } else {
            valid = null;
        }

        if (valid == null) {
            return;
        }

        if (valid) {
            LoginFragment fragment1 = (LoginFragment) getViewReference().get();
            Context context = fragment1 != null ? fragment1.requireContext() : null;
            LoginFragment fragment2 = (LoginFragment) getViewReference().get();
            if (fragment2 != null) {
                Context context1 = fragment2.requireContext();
                if (context1 != null) {
                    progressMessage = context1.getString(2132017736);
                }
            }

            // The progress indicator is shown before the request starts. The fragment itself is
            // passed as the AuthCallback that receives the result. The request is skipped if
            // getContext returns null.
            Tools.showProgress(context, "", progressMessage);
            LoginFragment fragment3 = (LoginFragment) getViewReference().get();
            if (fragment3 != null) {
                Context context1 = fragment3.getContext();
                if (context1 != null) {
                    AuthApiKt.login(context1, email, pass, (AuthCallback) getViewReference().get());
                }
            }
        }
    }

    @Override
    public void checkForUpdate() {
        requestAppVersion();
    }

    @Override
    public void fetchUserInfo(String email, String pass, boolean autoLogin) {
        // Unlike login, this sends the request even when validation fails, as long as autoLogin is
        // set. Only a detached fragment stops it. Only the e-mail is posted, and the reply reaches
        // handleUserInfoResponse with the same autoLogin flag.
        LoginFragment fragment = (LoginFragment) getViewReference().get();
        Boolean valid;
        if (fragment != null) {
            valid = fragment.validateInputs(email, pass);
        } else {
            valid = null;
        }

        if (valid == null) {
            return;
        }

        if (valid || autoLogin) {
            LoginFragment fragment1 = (LoginFragment) getViewReference().get();
            RequestQueue requestQueue = Volley.newRequestQueue(fragment1 != null ? fragment1.requireContext() : null);
            String apiUrl = Global.getBaseUrl() + ApiEndpoint.USER_INFO.getPath();
            Map map = new HashMap();
            map.put("email", email);
            LoginFragment fragment2 = (LoginFragment) getViewReference().get();
            Context context = fragment2 != null ? fragment2.requireContext() : null;
            Response.Listener listener = loginData -> handleUserInfoResponse(autoLogin, this, email, (String) loginData);
            LoginPresenter presenter = this;
            Response.ErrorListener errorListener = errorData -> handleUserInfoError(presenter, errorData);
            Request request = new FormPostRequest(context, Request.Method.POST, apiUrl, map, listener, errorListener);
            // Zero retries means a single attempt with a 60 s timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
            requestQueue.add(request);
        }
    }

    @Override
    public void onDetach() {
    }
}
