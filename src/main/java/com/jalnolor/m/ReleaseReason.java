/*
 * Runs the screen where a user releases a shift. On creation it reads the shift ID from the
 * intent, posts a release check to the server and repeats that check every ten minutes until a
 * release is confirmed. The check response decides which views show and whether an agreement
 * checkbox gates the release button. It also fills the title, message and policy, and the
 * levelDown, releaseScore and releaseType values later sent with the drop. Pressing release runs
 * authentication, then either shows a confirmation popup or goes through PIN entry and, when
 * quality scoring is on, a separate quality-score screen. Confirming calls dropShift, whose
 * outcome sets result code 1 and finishes the activity.
 */
package com.jalnolor.m;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.R;
import com.jalnolor.ActivityHelper;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.FormPostRequest;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.ListUtils;
import com.jalnolor.PrefKey;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.ReleaseReasonBinding;
import com.android.volley.Request;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import kotlin.text.StringsKt;
import android.text.TextUtils;
import kotlin.Unit;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.fragments.PopupDialogFragment;
import com.jalnolor.m.qualityScore.data.QualityScoreMetadata;
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl;
import com.jalnolor.m.settings.PinEnter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ReleaseReason extends AppCompatActivity {
    /**
     * Created on the first getBinding call through BindingInitializer; NONE mode does no locking,
     * which relies on every getBinding call in this class coming from the main thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInitializer(this));
    /**
     * Stays empty when the launching intent lacks the reqdid extra; both server requests send it
     * as gpId or reqdid depending on isGpRelease.
     */
    public String shiftId = "";
    public boolean isGpRelease;
    public boolean hasAgreement;
    public String policy;
    /**
     * Default popup heading, replaced only by a non-empty provTitle from the release check.
     */
    public String title = "Release this shift?";
    public String message = "";
    public boolean timedOut;
    public boolean paused;
    public boolean penaltyApplied;
    /**
     * These three defaults go into the drop request unless the release check returned levelDown,
     * releaseScore or releaseType.
     */
    public String levelDown = "No";
    public String releaseScore = "0";
    public String releaseType = "N/A";
    /**
     * Null until the quality-score load callback runs; onPinEnterResult treats null as neither
     * enabled nor disabled and shows an error toast.
     */
    public Boolean qualityScoreEnabled;
    public QualityScoreServiceImpl qualityScoreService;
    /**
     * 600000 ms, so the release check repeats every ten minutes.
     */
    public final long timeoutMillis = 600000;
    public Handler handler = new Handler(Looper.getMainLooper());
    // Re-checks the release status periodically until the shift has been released
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Once onReleaseConfirmed sets timedOut, the runnable neither checks again nor
                // reschedules itself.
                if (!timedOut) {
                    checkRelease(getShiftId());
                    handler.postDelayed(this, timeoutMillis);
                }
            } catch (Exception e) {
                // A failure skips postDelayed, so the chain stops; paused is cleared so a later
                // startTimer call can run it again.
                AppUtilsKt.logError(e);
                paused = false;
            }
        }
    };
    /**
     * Holds the latest release confirmation popup so onPause can dismiss it.
     */
    public PopupDialogFragment popupFragment;
    /**
     * Launchers are registered as field initializers so they exist before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher preventFutureLauncher = registerForActivityResult(new StartActivityForResult(), this::finishOnPreventResult);
    public final ActivityResultLauncher qualityScoreLauncher = registerForActivityResult(new StartActivityForResult(), this::onQualityScoreReleaseResult);
    public final ActivityResultLauncher pinEnterLauncher = registerForActivityResult(new StartActivityForResult(), this::onPinEnterResult);

    public final ReleaseReasonBinding getBinding() {
        return (ReleaseReasonBinding) binding.getValue();
    }

    public final Handler getHandler() {
        return handler;
    }

    public final String getShiftId() {
        return shiftId;
    }

    public final boolean isTimedOut() {
        return timedOut;
    }

    public final void setQualityScoreEnabled(Boolean enabled) {
        qualityScoreEnabled = enabled;
    }

    public final void setPaused(boolean value) {
        paused = value;
    }

    public final boolean isAgreed() {
        // With no agreement text from the server the release button is not gated; otherwise it
        // follows the checkbox.
        return hasAgreement ? getBinding().agreementCheckBox.isChecked() : true;
    }

    private void onAgreementChecked(View view) {
        getBinding().releaseButton.setEnabled(isAgreed());
    }

    public final void startTimer() {
        if (!paused) {
            // Runs the first check synchronously on the calling thread; the runnable then reposts
            // itself on the main-looper handler.
            timeoutRunnable.run();
        }
    }

    public final void stopTimer() {
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void finish() {
        super.finish();
        // Stopping the timer here as well as in onDestroy removes the pending re-check as soon as
        // the screen closes.
        stopTimer();
        overridePendingTransition(R.anim.abc_fade_in, com.jalnolor.m.R.anim.slide_out_right);
    }

    public final void callSupport() {
        Tools.trackEvent(this, "Release-CallJalnoLor", shiftId);
        try {
            // ACTION_DIAL only prefills the dialer, so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + getString(2132017712)));
            // Without an app that handles dialing, the number is shown in an alert whose button
            // does nothing but close it.
            if (callIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(callIntent);
            } else {
                AlertDialog alert = new AlertDialog.Builder(ReleaseReason.this).create();
                alert.setTitle(getString(2132018466));
                alert.setMessage("Phone: " + getString(2132017712));
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(2132017297), (dialog, which) -> {});
                alert.show();
            }
        } catch (SecurityException e) {
            AppUtilsKt.logError(e);
        }
    }

    public final void authenticate() {
        // Authentication starts only when the agreement is satisfied or the penalty path is
        // active, which skips the checkbox.
        if (isAgreed() || penaltyApplied) {
            // The helper receives two callbacks: one opens the release popup directly, the other
            // launches PIN entry, whose result arrives in onPinEnterResult.
            ActivityHelper.Companion.authenticate(this, () -> {
                showReleasePopup();
                return Unit.INSTANCE;
            }, () -> {
                pinEnterLauncher.launch(new Intent(this, PinEnter.class));
                return Unit.INSTANCE;
            });
        }
    }

    public final void showReleasePopup() {
        // The popup layout receives the title, the message and two string resources in this order.
        ArrayList<String> texts = new ArrayList<>();
        texts.add(title);
        texts.add(message);
        texts.add(getString(2132017261));
        texts.add(getString(2132017240));
        popupFragment = new PopupDialogFragment();
        popupFragment.layoutId = 2131558657;
        popupFragment.activity = this;
        popupFragment.setCancelable(false);
        popupFragment.texts = texts;
        // Confirming starts the drop; the other button closes the screen only when penaltyApplied
        // is set.
        popupFragment.primaryListener = () -> onReleaseConfirmed(this);
        popupFragment.secondaryListener = () -> onPopupDismissed(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(popupFragment, "PopupDialogFragment");
        // Allowing state loss lets the popup be added even after state is saved, such as when this
        // runs from an activity result callback.
        ft.commitAllowingStateLoss();
    }

    public final void showCallUsView() {
        getBinding().titleText.setVisibility(View.VISIBLE);
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        getBinding().callButton.setVisibility(View.VISIBLE);
        getBinding().guidelinesButton.setVisibility(View.VISIBLE);

        getBinding().subtitleText.setVisibility(View.GONE);
        getBinding().backButton.setVisibility(View.GONE);
        getBinding().agreementLayout.setVisibility(View.GONE);
    }

    public final void showGuidelinesPopup() {
        ArrayList<String> texts = ListUtils.toArrayList(new String[]{
                getString(2132017894),
                getString(2132018058)
        });
        // This local popup is separate from the field, so onPause does not dismiss it.
        PopupDialogFragment popupFragment = new PopupDialogFragment();
        popupFragment.layoutId = 2131558652;
        popupFragment.activity = this;
        popupFragment.texts = texts;
        popupFragment.message = "here";
        popupFragment.spanListener = () -> Tools.openUrl(this, "https://www.shift-app.example/provider-guidelines");
        popupFragment.primaryListener = () -> {
            Tools.trackEvent(this, "Release-NeverMind", shiftId);
            // Result code 3 is set only here; every drop outcome sets 1 instead.
            setResult(3);
            finish();
        };
        popupFragment.show(getSupportFragmentManager(), "PopupDialogFragment");
    }

    public final void showToast(String err) {
        Toast toast = Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, R.anim.abc_fade_out);
        int value = 2131100873;
        Tools.setStatusBarColor(getWindow().getDecorView(), this, value);
        // The content view must be set before startTimer, because the first release check runs
        // immediately and changes view visibility.
        setContentView(getBinding().getRoot());
        qualityScoreService = new QualityScoreServiceImpl(this);

        // A missing reqdid keeps shiftId empty and only warns; the release check still goes out.
        if (getIntent().hasExtra("reqdid")) {
            String stringExtra = getIntent().getStringExtra("reqdid");
            shiftId = stringExtra != null ? stringExtra : "";
        } else {
            showToast("Shift ID not found.");
        }
        if (getIntent().hasExtra("isGpRelease")) {
            isGpRelease = getIntent().getBooleanExtra("isGpRelease", false);
        }
        getBinding().backButton.setOnClickListener(this::onBackClicked);
        getBinding().releaseButton.setOnClickListener(this::onReleaseClicked);
        getBinding().callButton.setOnClickListener(this::onCallClicked);
        getBinding().guidelinesButton.setOnClickListener(this::onGuidelinesClicked);
        getBinding().agreementCheckBox.setOnClickListener(this::onAgreementChecked);
        startTimer();
        // Runs alongside the release check; a null response or metadata leaves quality scoring off
        // (false).
        qualityScoreService.loadQualityScore(response -> {
            QualityScoreMetadata metadata = response != null ? response.getMetadata() : null;
            Boolean isEnabled = metadata != null ? metadata.isQualityScoreEnabled() : null;
            qualityScoreEnabled = isEnabled == null ? false : isEnabled;
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on resume so the button matches the checkbox after returning from another
        // screen.
        getBinding().releaseButton.setEnabled(isAgreed());
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On the penalty path the screen closes as soon as it pauses with a popup created; any
        // stored popup is then dismissed.
        if (penaltyApplied && popupFragment != null) {
            finish();
        }
        if (popupFragment != null) {
            popupFragment.dismiss();
        }
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onReleaseClicked(View view) {
        authenticate();
    }

    private void onCallClicked(View view) {
        callSupport();
    }

    private void onGuidelinesClicked(View view) {
        showGuidelinesPopup();
    }

    private void onReleaseConfirmed(ReleaseReason activity) {
        // Setting timedOut first stops the runnable even if a check is already queued; hiding the
        // button keeps it from being pressed again during the drop.
        timedOut = true;
        activity.stopTimer();
        activity.getBinding().releaseButton.setVisibility(View.INVISIBLE);
        activity.dropShift();
    }

    private void onPopupDismissed(ReleaseReason activity) {
        if (activity.penaltyApplied) {
            activity.finish();
        }
    }

    public final void checkRelease(String reqdid) {
        // initially hide everything
        getBinding().titleText.setVisibility(View.GONE);
        getBinding().subtitleText.setVisibility(View.GONE);
        getBinding().releaseButton.setVisibility(View.GONE);
        getBinding().contentLayout.setVisibility(View.GONE);
        getBinding().agreementLayout.setVisibility(View.GONE);
        getBinding().callButton.setVisibility(View.GONE);
        getBinding().guidelinesButton.setVisibility(View.GONE);

        // Each check builds its own Volley queue.
        RequestQueue requestQueue = Volley.newRequestQueue(ReleaseReason.this);
        String url = Global.getBaseUrl() + ApiEndpoint.SWITCH_RELEASE_CHECK.getPath();

        Tools.showProgress(this, "", getString(2132017722));

        Map<String, String> params = new HashMap<>();
        String pid = Integer.toString(Tools.getIntPref(this, PrefKey.PID.getKey(), 0));
        params.put("pid", pid);
        params.put("reqdid", reqdid);
        // In the GP case the passed reqdid stays alongside gpId; otherwise reqdid is overwritten
        // with shiftId, which is the same value when called from the timer.
        if (isGpRelease) {
            params.put("isGP", "Yes");
            params.put("gpId", shiftId);
        } else {
            params.put("isGP", "No");
            params.put("reqdid", shiftId);
        }
        Request<?> postRequest = new FormPostRequest(this, Request.Method.POST,
                url,
                params,
                response -> onReleaseCheckResponse(this, response),
                ReleaseReason::onReleaseCheckError
        );
        // 60 s timeout with zero retries, so the 2.0 backoff multiplier never comes into play.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        requestQueue.add(postRequest);
    }

    private static void onReleaseCheckResponse(ReleaseReason activity, String response) {
        try {
            Tools.hideProgress();

            JSONObject jsonObj = new JSONObject(response);
            // A response without code is ignored after the progress dialog is hidden, leaving
            // every view hidden.
            if (!jsonObj.has("code"))
                return;
            int code = jsonObj.getInt("code");
            if (code == 200) {
                if (jsonObj.has("provTitle") && !jsonObj.isNull("provTitle")) {
                    String t = jsonObj.getString("provTitle");
                    // An empty provTitle keeps the default heading, while provMessage is taken
                    // even when empty.
                    if (!TextUtils.isEmpty(t)) {
                        activity.title = t;
                    }
                }
                if (jsonObj.has("provMessage") && !jsonObj.isNull("provMessage")) {
                    String t = jsonObj.getString("provMessage");
                    activity.message = t;
                }
                if (jsonObj.has("levelDown") && !jsonObj.isNull("levelDown")) {
                    activity.levelDown = jsonObj.getString("levelDown");
                }
                if (jsonObj.has("releaseScore") && !jsonObj.isNull("releaseScore")) {
                    activity.releaseScore = jsonObj.getString("releaseScore");
                }
                if (jsonObj.has("releaseType") && !jsonObj.isNull("releaseType")) {
                    activity.releaseType = jsonObj.getString("releaseType");
                }
                // we've gotten data, let's show it
                if (jsonObj.has("agreement") && !jsonObj.isNull("agreement")) {
                    activity.getBinding().agreementCheckBox.setText(jsonObj.getString("agreement"));
                    activity.hasAgreement = true;
                    activity.getBinding().agreementLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.getBinding().agreementLayout.setVisibility(View.GONE);
                    activity.hasAgreement = false;
                }
                // callUs=Yes takes precedence over penalty; penalty=No hides every view and starts
                // authentication at once; anything else shows the normal release screen.
                if (jsonObj.has("callUs") && !jsonObj.isNull("callUs") && jsonObj.getString("callUs").equals("Yes")) {
                    activity.showCallUsView();
                } else if (jsonObj.has("penalty") && !jsonObj.isNull("penalty") && jsonObj.getString("penalty").equals("No")) {
                    activity.penaltyApplied = true;
                    activity.getBinding().backButton.setVisibility(View.GONE);
                    activity.getBinding().titleText.setVisibility(View.GONE);
                    activity.getBinding().subtitleText.setVisibility(View.GONE);
                    activity.getBinding().contentLayout.setVisibility(View.GONE);
                    activity.getBinding().agreementLayout.setVisibility(View.GONE);
                    activity.getBinding().releaseButton.setVisibility(View.GONE);
                    activity.getBinding().callButton.setVisibility(View.GONE);
                    activity.getBinding().guidelinesButton.setVisibility(View.GONE);
                    activity.authenticate();
                } else {
                    activity.getBinding().titleText.setVisibility(View.VISIBLE);
                    activity.getBinding().subtitleText.setVisibility(View.VISIBLE);
                    activity.getBinding().releaseButton.setVisibility(View.VISIBLE);
                }
                // policy feeds the text check in onPinEnterResult that can bypass the
                // quality-score screen.
                activity.policy = AppUtilsKt.getStringValueOrNull(jsonObj, "policy");
                // Applied after hasAgreement is updated, so the button follows the new gating.
                activity.getBinding().releaseButton.setEnabled(activity.isAgreed());
            } else if (code == 400) {
                // Codes other than 200 and 400 only hide progress and leave the views hidden.
                String err = Tools.parseError(activity, jsonObj.getString("message"), false);
                activity.showToast(err);
                activity.showCallUsView();
            }
        } catch (Exception e) {
            Tools.hideProgress();
            AppUtilsKt.logError(e);
            String err = Tools.parseError(activity, e.toString(), false);
            activity.showToast(err);
        }
    }

    private static void onReleaseCheckError(VolleyError error) {
        // Only hides progress and logs; the next timed check is already scheduled, so it retries
        // after ten minutes unless timedOut is set.
        Tools.hideProgress();
        AppUtilsKt.logError(error);
    }

    private void finishOnPreventResult(ActivityResult result) {
        // The activity finishes once PreventFutureRelease returns, whatever its result.
        finish();
    }

    private void onPinEnterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Example: a non-GP shift with qualityScoreEnabled true and a policy lacking the
            // phrase opens QualityScoreRelease; if the score load is still pending (null), the
            // error toast shows instead.
            if (isGpRelease ||
                    Intrinsics.areEqual(qualityScoreEnabled, false) ||
                    policy != null && StringsKt.contains(policy, "You may release the shift any time before", false)) {
                showReleasePopup();
            } else {
                if (Intrinsics.areEqual(qualityScoreEnabled, true)) {
                    Intent intent = new Intent(ReleaseReason.this, QualityScoreRelease.class);
                    intent.putExtra(IntentExtraKey.SHIFT_ID.getKey(), shiftId);
                    qualityScoreLauncher.launch(intent);
                } else {
                    String err = getString(2132018401);
                    showToast(err);
                }
            }
        } else if (penaltyApplied) {
            finish();
        }
    }

    private void onQualityScoreReleaseResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // RESULT_OK from the quality-score screen goes straight to the drop without the
            // confirmation popup; result code 1 or the penalty path backs out.
            getBinding().loadingView.setVisibility(View.INVISIBLE);
            dropShift();
        } else if (result.getResultCode() == 1 || penaltyApplied) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void dropShift() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = Global.getBaseUrl() + ApiEndpoint.DROP_SHIFT.getPath();

        Tools.showProgress(this, "", getString(2132017731));

        Map<String, String> params = new HashMap<>();
        // Missing preferences default to 0, so the request then sends "0".
        String uid = Integer.toString(Tools.getIntPref(this, PrefKey.UID.getKey(), 0));
        String pid = Integer.toString(Tools.getIntPref(this, PrefKey.PID.getKey(), 0));
        params.put("uid", uid);
        params.put("pid", pid);
        // Values captured from the release check, or their defaults when it never returned them.
        params.put("levelDown", levelDown);
        params.put("releaseScore", releaseScore);
        params.put("releaseType", releaseType);
        if (isGpRelease) {
            params.put("isGP", "Yes");
            params.put("gpId", shiftId);
        } else {
            params.put("isGP", "No");
            params.put("reqdid", shiftId);
        }
        Request<?> postRequest = new FormPostRequest(this, Request.Method.POST,
                url,
                params,
                response -> onDropShiftResponse(this, response),
                error -> onDropShiftError(this, error)
        );
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        requestQueue.add(postRequest);
    }

    private static void onDropShiftResponse(ReleaseReason activity, String response) {
        try {
            Tools.hideProgress();

            JSONObject jsonObj = new JSONObject(response);
            int code = jsonObj.getInt("code");
            if (code == 200) {
                // Falls back to a string resource when the server sends no message; the message
                // reaches the next screen only when showProviderMessage is true.
                String msg = jsonObj.has("message") && !jsonObj.isNull("message") ? jsonObj.getString("message") : activity.getString(2132018027);

                // Result 1 is set on every drop outcome, success or failure.
                activity.setResult(1);
                // Resets the stored shift list and zeroes its cache timestamps after a successful
                // drop.
                Tools.putStringPref(activity, PrefKey.MY_SHIFTS_JSON.getKey(), null);
                Tools.saveLong(activity, PrefKey.ACCEPTED_SHIFTS_CACHE.getKey(), 0L);
                Tools.saveLong(activity, PrefKey.MY_JOBS_CACHE.getKey(), 0L);
                Tools.saveLong(activity, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);

                Intent intent = new Intent(activity, PreventFutureRelease.class);
                if (Intrinsics.areEqual(AppUtilsKt.getBooleanOrNull(jsonObj, "showProviderMessage"), true)) {
                    intent.putExtra("message", msg);
                }
                activity.preventFutureLauncher.launch(intent);
            } else {
                // Non-200 codes need a message field; without one, getString throws and the catch
                // shows the parse error instead.
                String msg = jsonObj.getString("message");
                activity.showToast(msg);
                activity.setResult(1);
                activity.finish();
            }
        } catch (Exception e) {
            Tools.hideProgress();
            AppUtilsKt.logError(e);
            String err = Tools.parseError(activity, e.toString(), false);
            activity.showToast(err);
            activity.setResult(1);
            activity.finish();
        }
    }

    private static void onDropShiftError(ReleaseReason activity, VolleyError error) {
        Tools.hideProgress();
        AppUtilsKt.logError(error);
        // A network failure also ends the screen with result 1 after showing the parsed error.
        String err = Tools.parseError(activity, error.toString(), true);
        activity.showToast(err);
        activity.setResult(1);
        activity.finish();
    }

}
