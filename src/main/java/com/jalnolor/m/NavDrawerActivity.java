/*
 * Builds an abstract activity base that runs a side navigation drawer and fills its header from
 * the server. A subclass calls initActivity from onCreate to store the view binding, then
 * setDrawer, initNavigation and refreshAll. initNavigation wires the drawer rows to navigation
 * methods, and each of those closes the drawer first. refreshAll prepares the Volley queue and
 * sends two POSTs to the profile endpoint, whose handlers call updateProfile and updateLevelBadge
 * to set the name, photo, stars, level badge and overlay image and to save values to preferences.
 * Logout clears the stored state and returns to MainActivity.
 */
package com.jalnolor.m;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.AuthApiKt;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DismissListener;
import com.jalnolor.FormPostRequest;
import com.jalnolor.ItemDetailBinding;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentDestination;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity;
import com.jalnolor.m.settings.SettingsActivity;
import com.jalnolor.m.singleactivityarch.MainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NavDrawerActivity extends AppCompatActivity {
    /**
     * Stays null until initRequestQueue runs, so requestProfile and requestSummary must come after
     * it or they fail when they add to the queue.
     */
    public RequestQueue requestQueue;
    /**
     * Must be set through setDrawer before any navigation method runs, since every one of them
     * calls closeDrawer first.
     */
    public DrawerLayout drawer;

    /**
     * May stay null; the profile-image click and the level-badge clicks check it before calling
     * it.
     */
    public Callback2 callback;
    /**
     * Keeps the last profile status across responses, because it is only reassigned when a
     * response has a status field; the value "No" hides the referral row.
     */
    public String statusText = "";

    public ImageView[] stars;

    public ItemDetailBinding navBinding;

    /**
     * onAction runs from the level header and price rows, which get listeners only after a level
     * arrives; onSecondaryAction runs from the profile image click.
     */
    public interface Callback2 {
        void onAction();
        void onSecondaryAction();
    }

    /**
     * Requires navBinding, so initActivity must run first; passing null keeps whatever callback
     * was set before.
     */
    public final void initNavigation(Callback2 callback2){
        if (callback2 != null){
            callback = callback2;
        }

        // Order matters: updateProfile fills stars by index, so firstStar must stay first and
        // fifthStar last. This array must be built before any profile response arrives, or
        // updateProfile will throw on a null array.
        stars = new ImageView[] { navBinding.firstStar, navBinding.secondStar, navBinding.thirdStar,
                navBinding.fourthStar, navBinding.fifthStar};

        //set the click listeners
        navBinding.footerLayout.setOnClickListener(view -> {
            openLegalDocs("Guidelines");
        });
        navBinding.actionLayout.setOnClickListener(view -> {
            openLegalDocs("Legal");
        });
        navBinding.actionCard.setOnClickListener(view -> {
            openContactUs();
        });
        navBinding.infoLayout.setOnClickListener(view -> {
            openDocuments();
        });
        navBinding.dateLayout.setOnClickListener(view -> {
            openPay();
        });
        navBinding.scrollContentLayout.setOnClickListener(view -> {
            openSettings();
        });
        navBinding.constraintImage.setOnClickListener(view -> {
            triggerCallbackB();
        });
        navBinding.bottomContainer.setOnClickListener(view -> {
            openRefer();
        });
        navBinding.detailLayout.setOnClickListener(view -> {
            showLogoutPrompt();
        });
        navBinding.statusLayout.setOnClickListener(view -> {
            openBadges();
        });

        //Set name on nav drawer
        String name = Tools.getStringPref(getApplication(), PrefKey.PROVIDER_NAME.getKey(), "");
        // Shows the name saved by an earlier profile response right away, before the network reply
        // replaces it.
        if (!"".equals(name)){
            navBinding.constraintText.setText(name);
        }

        // Hides the badge dot once openBadges has stored the seen flag, so it appears only until
        // the first visit.
        if (Tools.getBooleanPref(this,PrefKey.SEE_MY_BADGE_IN_SIDE_MENU.getKey(),false)){
            navBinding.detailCard.setVisibility(View.INVISIBLE);
        }

        // Shows the pay dot only while the update flag is on and openPay has not yet stored the
        // viewed flag, for example update on and not viewed gives VISIBLE, and update on and
        // viewed gives INVISIBLE.
        if (Tools.getBooleanPref(this, PrefKey.SHOW_MY_PAY_NEW_UPDATE.getKey(), false)) {
            boolean viewedNewMyPayUpdate = Tools.getBooleanPref(this, PrefKey.VIEWED_MY_PAY_NEW_UPDATE.getKey(), false);
            if(!viewedNewMyPayUpdate){
                navBinding.dateCard.setVisibility(View.VISIBLE);
            } else {
                navBinding.dateCard.setVisibility(View.INVISIBLE);
            }
        } else {
            //hide the notification
            navBinding.dateCard.setVisibility(View.INVISIBLE);
        }

        //scrollView
        navBinding.topDivider.setAlpha(0);
        // The scroll listener is only attached on API 23 and above; on older devices the divider
        // stays at the alpha 0 set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs when a fade ends and snaps alpha to exactly 0 or 1 from the current scroll
            // position, so a scroll that changed during the animation still ends in the right
            // state and the exact-value checks in updateTopDivider can match again.
            DismissListener animateFinishedFunc = new DismissListener() {
                @Override
                public void onDismiss() {
                    if (navBinding.scrollView.getScrollY() == 0){
                        navBinding.topDivider.setAlpha(0);
                    }else{
                        navBinding.topDivider.setAlpha(1);
                    }
                }
            };

            // Fires on every scroll change, but updateTopDivider only starts an animation when
            // alpha is exactly 1 or 0, so calls during a running fade do nothing.
            navBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(
                    () -> updateTopDivider(NavDrawerActivity.this, animateFinishedFunc));
        }
    }

    // Fades the top divider according to the scroll position
    public static final void updateTopDivider(NavDrawerActivity activity, DismissListener animateFinishedFunc) {
        // At scrollY 0 with alpha 1 it calls fadeOutAndNotify; at, say, scrollY 40 with alpha 0 it
        // calls fadeOutWithAction; at any other alpha, such as 0.5 mid-fade, it does nothing until
        // the listener resets alpha.
        if (activity.getNavBinding().scrollView.getScrollY() == 0) {
            if (activity.getNavBinding().topDivider.getAlpha() == 1.0F) {
                View topDivider = activity.getNavBinding().topDivider;
                AppUtilsKt.fadeOutAndNotify(topDivider, animateFinishedFunc);
            }
        } else if (activity.getNavBinding().topDivider.getAlpha() == 0.0F) {
            View topDivider = activity.getNavBinding().topDivider;
            AppUtilsKt.fadeOutWithAction(topDivider, animateFinishedFunc);
        }
    }

    /**
     * The queue is prepared before either request is added; both requests go to the same profile
     * endpoint, and requestSummary also sends section=profile.
     */
    public final void refreshAll() {
        closeDrawer();
        initRequestQueue();
        requestProfile();
        requestSummary();
    }

    public final void openContactUs() {
        closeDrawer();
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    /**
     * "Guidelines" opens the fragment host on the training courses destination; any other string,
     * "Legal" included, opens LegalDocs with that string as the docType extra.
     */
    public final void openLegalDocs(String method) {
        closeDrawer();
        if (method.equals("Guidelines")) {
            Intent intent = new Intent(this, FragmentHostActivity.class);
            intent.putExtra("destination", FragmentDestination.TRAINING_COURSES.getValue());
            startActivity(intent);
        } else{
            Intent intent = new Intent(this, LegalDocs.class);
            intent.putExtra("docType", method);
            startActivity(intent);
        }
    }

    public final void openDocuments() {
        closeDrawer();
        Intent intent = new Intent(this, MyDocuments.class);
        startActivity(intent);
    }

    public final void openPay() {
        closeDrawer();
        Intent intent = new Intent(this, MyPay2.class);
        // REORDER_TO_FRONT brings an existing pay screen in the task forward instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        //hide the notification
        navBinding.dateCard.setVisibility(View.INVISIBLE);
        // The viewed flag is only written while the update flag is on, and initNavigation reads
        // the same pair of flags.
        if (Tools.getBooleanPref(this, PrefKey.SHOW_MY_PAY_NEW_UPDATE.getKey(), false)) {
            //set viewed flag to true
            Tools.setBooleanPreference(getApplicationContext(), PrefKey.VIEWED_MY_PAY_NEW_UPDATE.getKey(), true);
        }
    }

    public final void openSettings() {
        closeDrawer();
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Closes the drawer even when no callback is set.
     */
    public final void triggerCallbackB() {
        closeDrawer();
        if (callback != null){
            callback.onSecondaryAction();
        }
    }

    public final void openRefer() {
        closeDrawer();
        Intent intent = new Intent(this, ReferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Runs in this order: the server logout call, the preference reset, the cache reset, a
     * centered toast, then finish and navigation to the main screen.
     */
    public final void logout() {
        AuthApiKt.logout(this, null);

        // set all preferences to initial state
        Tools.clearUserData(this);
        // clear any saved shifts
        clearShiftCaches();
        // show toast
        Toast myToast = Toast.makeText(getApplicationContext(), getString(R.string.logout_successful), Toast.LENGTH_LONG);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
        // finish the current activity
        closeDrawer();
        // finish comes before goToMain, so this activity is already finishing when MainActivity
        // starts from its context.
        finish();

        // go to main
        goToMain();
    }

    /**
     * With false the dialog gets empty title and message strings and Yes does nothing; only true,
     * as used by showLogoutPrompt, leads to logout.
     */
    public final void showDialog(boolean logoutBool){
        String tempLabelS = "";
        String tempContextS = "";

        if (logoutBool){
            tempLabelS = getString(R.string.logout_label);
            tempContextS = getString(R.string.logout_prompt);
        }

        new AlertDialog.Builder(this)
                .setTitle(tempLabelS)
                .setMessage(tempContextS)
                .setPositiveButton(R.string.Yes, (dialogInterface, i) -> {
                    if (logoutBool){
                        logout();
                    }
                })
                .setNegativeButton(R.string.No, null)
                .show();
    }

    /**
     * Calls AppCompatActivity.onCreate itself and then stores the binding, so a subclass calls
     * this from onCreate in place of super.onCreate, and initNavigation must follow it.
     */
    public final void initActivity(Bundle bundle, ItemDetailBinding binding){
        super.onCreate(bundle);
        setNavBinding(binding);
    }
    
    public final void requestSummary(){
        // Both rows stay hidden until a response reaches updateLevelBadge and finds a level; if
        // none is found, they remain hidden.
        navBinding.priceLayout.setVisibility(View.GONE);
        navBinding.headerLayout.setVisibility(View.INVISIBLE);

        String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Map<String, String> params = new HashMap<>();

        // With no stored id the pref default of 0 is sent as "0".
        String providerId = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        params.put("pid", providerId);
        params.put("section", "profile");
        Request stringRequest = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> {
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // Tracks every case that should hide the overlay: a missing or null
                        // status, a status other than Inactive or Active, or a missing
                        // lastMinuteHero object, which makes getJSONObject throw into the inner
                        // catch.
                        boolean missValue = false;
                        try {
                            JSONObject overlay = jsonObj.getJSONObject("lastMinuteHero");
                            String status = "";
                            if (overlay.has("status") && !overlay.isNull("status")) {
                                status = overlay.getString("status");
                                if (status.equals("Inactive")) {
                                    navBinding.overlayImage.setVisibility(View.VISIBLE);
                                    navBinding.overlayImage.setImageResource(R.drawable.primary_level_1_2);
                                }
                                else if (status.equals("Active")){
                                    navBinding.overlayImage.setVisibility(View.VISIBLE);
                                    navBinding.overlayImage.setImageResource(R.drawable.primary_level_1_1);
                                }
                                else { missValue = true; }
                            } else { missValue = true;}
                        } catch (Exception e) {
                            missValue = true;
                        }

                        if (missValue){
                            navBinding.overlayImage.setVisibility(View.GONE);
                        }
                        // Sits outside the inner try, so the level badge is still updated when the
                        // overlay data is missing; its own JSONException goes to the outer catch
                        // and is logged.
                        updateLevelBadge(jsonObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    error.printStackTrace();
                }) ;

        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the level icon and name when Levels.level is present; otherwise only the header row is
     * hidden, and the price row keeps its current visibility.
     */
    public final void updateLevelBadge(JSONObject jsonObj) throws JSONException {
        // Unknown levels keep the bronze icon but still show their own text, for example "Diamond"
        // gives the bronze icon with "DIAMOND", while "Gold" gives the gold icon with "GOLD".
        int iconId = R.drawable.bronze_badge;
        if (jsonObj.has("Levels") && !jsonObj.isNull("Levels")) {
            JSONObject levels = jsonObj.getJSONObject("Levels");
            if (levels.has("level") && !levels.isNull("level")){
                String tempLevel = levels.getString("level");
                // Stores the raw level string before the switch, so any value, known or not, is
                // saved.
                Tools.putStringPref(this, PrefKey.INTELY_LEVEL.getKey(), tempLevel);

                switch (tempLevel) {
                    case "Bronze":
                        iconId = R.drawable.bronze_badge;
                        break;
                    case "Silver":
                        iconId = R.drawable.silver_badge;
                        break;
                    case "Gold":
                        iconId = R.drawable.gold_badge;
                        break;
                    case "Platinum":
                        iconId = R.drawable.platinum_badge;
                        break;
                }

                Drawable tempActive = ContextCompat.getDrawable(this,iconId);
                navBinding.headerIcon.setImageDrawable(tempActive);
                navBinding.subtitleText.setText(tempLevel.toUpperCase());
                navBinding.headerLayout.setVisibility(View.VISIBLE);
                navBinding.priceLayout.setVisibility(View.VISIBLE);

                // Both rows get the same action: close the drawer and call onAction if a callback
                // is set.
                navBinding.headerLayout.setOnClickListener(new Tools.ActionClickListener(this) {
                    @Override
                    public void onAction(View view) {
                        closeDrawer();
                        if (callback != null){
                            callback.onAction();
                        }
                    }
                });

                navBinding.priceLayout.setOnClickListener(new Tools.ActionClickListener(this) {
                    @Override
                    public void onAction(View view) {
                        closeDrawer();
                        if (callback != null){
                            callback.onAction();
                        }
                    }
                });
                // Returns so the header is not hidden by the fallback below.
                return;
            }
        }

        navBinding.headerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends only pid; the response is passed to onProfileResponse, which parses it and calls
     * updateProfile.
     */
    public final void requestProfile(){
        String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Map<String, String> params = new HashMap<>();

        String providerId = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        params.put("pid", providerId);
        Request stringRequest = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> onProfileResponse(this, response),
                error -> {
                    error.printStackTrace();
                }) ;

        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Reads only the first element of the PROFILE array. Everything runs inside one try, so an
     * exception at any field skips every later step, including the docAlert badge and the version
     * label.
     */
    public final void updateProfile(JSONObject jsonObj){
        try {
            if (jsonObj.has("PROFILE")) {
                JSONArray infoArray = AppUtilsKt.getJsonArrayOrWrap(jsonObj, "PROFILE");
                if (infoArray.length() > 0) {
                    JSONObject tempObj = infoArray.getJSONObject(0);
                    if (tempObj.has("S3B_profimg") && !tempObj.isNull("S3B_profimg")) {
                        String profileImage = tempObj.getString("S3B_profimg");
                        Tools.putStringPref(this, PrefKey.PROFILE_IMAGE.getKey(), profileImage);
                        // The placeholder shows while loading and the same avatar shows if loading
                        // fails; the raw image value is saved to preferences before the load
                        // starts.
                        Glide.with(this)
                                .load(AppUtilsKt.buildGlideUrl(this, profileImage))
                                .apply(
                                        new RequestOptions().placeholder(R.drawable.ic_avatar_lg_black_gray)
                                        .error(R.drawable.ic_avatar_lg_black_gray)
                                ).into(navBinding.constraintImage);

                    }
                    if (tempObj.has("rating")) {
                        boolean missValue = false;
                        String tempRate = tempObj.getString("rating");
                        if (Tools.isNotEmpty(tempRate)) {
                            // A non-numeric rating throws here, outside the inner try, so it
                            // reaches the outer catch and skips the rest of updateProfile; this
                            // display string uses the device locale.
                            String string = String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.parseDouble(tempRate)}, 1));

                            navBinding.constraintLabel.setText(string);
                            navBinding.bottomLayout.setVisibility(View.VISIBLE);

                            try {
                                // Reformats with Locale.US so the decimal separator is a dot that
                                // parseDouble accepts; in a locale that writes "4,7" the
                                // default-locale string would not parse.
                                double tempRating = Double.parseDouble(String.format(Locale.US, "%.1f", Double.parseDouble(tempRate)));
                                // For 3.7, count is 3: stars 0 to 2 become full, 3 and 4 become
                                // gray, and the 0.7 remainder turns stars[3] into a half star. For
                                // 4.96 the value rounds to 5.0, so all five are full with no
                                // remainder.
                                int count = (int) tempRating;

                                for (int j = 0; j < stars.length; j++){
                                    if (j < count) {
                                        stars[j].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_primary));
                                    } else {
                                        stars[j].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_dark_gray));
                                    }
                                }

                                double modRating = tempRating - (int) tempRating;
                                // For a rating such as 5.3, count is 5 and the remainder is
                                // nonzero, so stars[5] throws. The catch sets missValue, and the
                                // rating row is hidden.
                                if (modRating != 0) {
                                    stars[count].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_half_primary));
                                }
                            } catch (Exception e) {
                                missValue = true;
                            }
                        } else {
                            missValue = true;
                        }

                        if (missValue) {
                            navBinding.bottomLayout.setVisibility(View.GONE);
                        }
                    }
                    // Needs both name parts; type is read with getString, so a record with names
                    // but no type throws and skips the later fields.
                    if (tempObj.has("fname") && tempObj.has("lname")) {
                        String fname = tempObj.getString("fname");
                        String lname = tempObj.getString("lname");
                        String name = fname + " " + lname;
                        String type = tempObj.getString("type");

                        Tools.putStringPref(this, PrefKey.PROVIDER_NAME.getKey(), name);
                        Tools.putStringPref(this, PrefKey.PROVIDER_FIRST_NAME.getKey(), fname);
                        Tools.putStringPref(this, PrefKey.PROVIDER_LAST_NAME.getKey(), lname);
                        Tools.putStringPref(this, PrefKey.PROVIDER_TYPE.getKey(), type);

                        navBinding.constraintText.setText(name);
                    }
                    if (tempObj.has("status")) {
                        String status = tempObj.getString("status");
                        statusText = status;
                    }

                    // Checks the kept statusText, not just this response, so once "No" is seen the
                    // referral row is hidden; nothing here makes it visible again.
                    if ("No".equals(statusText)) {
                        navBinding.bottomContainer.setVisibility(View.GONE);
                    }
                    if (tempObj.has("tel")) {
                        String tel = tempObj.getString("tel");
                        if (tel != null) {
                            Tools.putStringPref(this, PrefKey.PROVIDER_PHONE_NUMBER.getKey(), tel);
                        }
                    }
                    if (tempObj.has("state")) {
                        String state = tempObj.getString("state");
                        Tools.putStringPref(this, PrefKey.PROVIDER_STATE.getKey(), state);
                    }
                    if (tempObj.has("zip")) {
                        String zip = tempObj.getString("zip");
                        Tools.putStringPref(this, PrefKey.PROVIDER_ZIP.getKey(), zip);
                    }
                    // The caption shows the raw label, but the stored pref swaps an empty string
                    // or the text "null" for a fixed default label.
                    if (tempObj.has("typeLabel") && !tempObj.isNull("typeLabel")) {
                        navBinding.constraintCaption.setText(tempObj.getString("typeLabel"));
                        navBinding.constraintCaption.setVisibility(View.VISIBLE);
                        String typeLabel = tempObj.getString("typeLabel");
                        if (typeLabel.equals("") || typeLabel.equals("null")) {
                            typeLabel = "IntelyPro";
                        }
                        Tools.putStringPref(this, PrefKey.PROVIDER_TYPE_LABEL.getKey(), typeLabel);

                    } else {
                        navBinding.constraintCaption.setVisibility(View.GONE);
                    }
                    // Stores the market name only when the helper returns non-null, so an earlier
                    // stored value survives a response without one.
                    String marketName = AppUtilsKt.getStringValueOrNull(tempObj, "marketName");
                    if (marketName != null) {
                        Tools.putStringPref(this, PrefKey.MARKET_NAME.getKey(), marketName);
                    }
                }
            }

            // A "Yes" alert shows the badge only while infoCard is GONE; in every other case the
            // badge is hidden.
            if (jsonObj.has("docAlert") && "Yes".equals(jsonObj.getString("docAlert"))) {
                if (navBinding.infoCard.getVisibility() == View.GONE) {
                    navBinding.badgeImage.setVisibility(View.VISIBLE);
                } else {
                    navBinding.badgeImage.setVisibility(View.GONE);
                }
            } else {
                navBinding.badgeImage.setVisibility(View.GONE);
            }

            //set version label
            String tempAppLabel = Tools.getVersionText();
            // With the dummy-mode pref set, the label gets a second line, for example the version
            // text followed by "View Mode".
            if (Tools.getBooleanPref(this, PrefKey.DUMMY_MODE.getKey(), false)) {
                //append new text
                String str = "\nView Mode";
                tempAppLabel = tempAppLabel + str;
            }
            navBinding.footerLabel.setText(tempAppLabel);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void openDrawer(){
        // Both drawer methods use the left edge and need drawer to be set.
        drawer.openDrawer(Gravity.LEFT);
    }

    public final void closeDrawer(){
        drawer.closeDrawer(Gravity.LEFT);
    }

    public final void goToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task; the
        // transition keeps the new screen still while the old one fades out.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }

    public final void openBadges() {
        closeDrawer();
        Intent intent = new Intent(this, MyBadgeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        navBinding.detailCard.setVisibility(View.INVISIBLE);
        // Stores the seen flag so initNavigation keeps the badge dot hidden on later screens.
        Tools.setBooleanPreference(this,PrefKey.SEE_MY_BADGE_IN_SIDE_MENU.getKey(), true);
    }

    /**
     * The button shows only when the account flag is true and a URL is stored, for example flag
     * true and URL null gives GONE.
     */
    public final void updateDirectDeposit(){
        boolean accountExist = Tools.getBooleanPref(this, PrefKey.HAS_ADP_ACCOUNT.getKey(), false);
        String url = Tools.getStringPref(this, PrefKey.ADP_PILOT_MARKET_NAVIGATION_URL.getKey(), null);
        navBinding.contentLabel.setText(getString(R.string.direct_deposit));
        int visible = (!accountExist || url == null) ? View.GONE : View.VISIBLE;
        navBinding.directDepositButton.setVisibility(visible);
        // The listener is set even when the button is hidden; the URL captured here is the one
        // read at this call.
        navBinding.directDepositButton.setOnClickListener(view -> {
            openUrl(url, this, view);
        });
    }

    /**
     * The stored URL is a path appended to the base URL; null does nothing.
     */
    public static final void openUrl(String url, NavDrawerActivity activity, View view) {
        if (url != null) {
            AppUtilsKt.openCookieWebView(activity, Global.getBaseUrl() + url);
        }
    }

    /**
     * Writes 0 to each of the four stored shift cache values so no cached shift data carries over
     * after logout.
     */
    public final void clearShiftCaches(){
        Tools.saveLong(this, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        Tools.saveLong(this, PrefKey.ACCEPTED_SHIFTS_CACHE.getKey(), 0L);
        Tools.saveLong(this, PrefKey.COMPLETED_SHIFTS_CACHE.getKey(), 0L);
        Tools.saveLong(this, PrefKey.FOR_YOU_CACHE.getKey(), 0L);
    }

    public final void setNavBinding(ItemDetailBinding binding){
        navBinding = binding;
    }

    public final void setDrawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    public final ItemDetailBinding getNavBinding(){
        return navBinding;
    }

    /**
     * The first call creates the queue; later calls keep the same queue and cancel its requests
     * tagged with this activity, so a refresh does not stack duplicate replies.
     */
    public final void initRequestQueue(){
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        else{
            requestQueue.cancelAll(this);
        }
    }

    /**
     * These static helpers take an activity and a view, matching a click-listener shape, and each
     * one only forwards to the instance method of the same purpose.
     */
    public static final void onGuidelinesClick(NavDrawerActivity activity, View view) {
        activity.openLegalDocs("Guidelines");
    }

    public static final void onLegalClick(NavDrawerActivity activity, View view) {
        activity.openLegalDocs("Legal");
    }

    public static final void onContactClick(NavDrawerActivity activity, View view) {
        activity.openContactUs();
    }

    public static final void onDocumentsClick(NavDrawerActivity activity, View view) {
        activity.openDocuments();
    }

    public static final void onPayClick(NavDrawerActivity activity, View view) {
        activity.openPay();
    }

    public static final void onSettingsClick(NavDrawerActivity activity, View view) {
        activity.openSettings();
    }

    public static final void onCallbackClick(NavDrawerActivity activity, View view) {
        activity.triggerCallbackB();
    }

    public static final void onReferClick(NavDrawerActivity activity, View view) {
        activity.openRefer();
    }

    public static final void onLogoutClick(NavDrawerActivity activity, View view) {
        activity.showLogoutPrompt();
    }

    public static final void onBadgesClick(NavDrawerActivity activity, View view) {
        activity.openBadges();
    }

    /**
     * Follows the same rule as the dialog's Yes button: it logs out only when the flag is true.
     */
    public static final void onLogoutConfirmed(boolean logoutBool, NavDrawerActivity activity, DialogInterface dialog, int which) {
        if (logoutBool) {
            activity.logout();
        }
    }

    /**
     * Only a parse failure is caught here; updateProfile logs its own errors.
     */
    public static final void onProfileResponse(NavDrawerActivity activity, String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            activity.updateProfile(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logError(VolleyError error) {
        error.printStackTrace();
    }

    /**
     * Applies the same overlay and level-badge handling as the inline handler in requestSummary,
     * except that a missing lastMinuteHero hides the overlay directly in the catch.
     */
    public static final void onSummaryResponse(NavDrawerActivity activity, String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            try {
                boolean missValue = false;
                JSONObject overlay = jsonObj.getJSONObject("lastMinuteHero");
                String status = "";
                if (overlay.has("status") && !overlay.isNull("status")) {
                    status = overlay.getString("status");
                    if ("Inactive".equals(status)) {
                        activity.getNavBinding().overlayImage.setVisibility(View.VISIBLE);
                        activity.getNavBinding().overlayImage.setImageResource(R.drawable.primary_level_1_2);
                    } else if ("Active".equals(status)) {
                        activity.getNavBinding().overlayImage.setVisibility(View.VISIBLE);
                        activity.getNavBinding().overlayImage.setImageResource(R.drawable.primary_level_1_1);
                    } else {
                        missValue = true;
                    }
                } else {
                    missValue = true;
                }

                if (missValue) {
                    activity.getNavBinding().overlayImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                activity.getNavBinding().overlayImage.setVisibility(View.GONE);
            }

            // Runs after the overlay block whatever happened there; a JSONException from it
            // reaches the outer catch.
            activity.updateLevelBadge(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logSummaryError(VolleyError error) {
        error.printStackTrace();
    }

    /**
     * Always opens the dialog in logout mode, so Yes leads to logout.
     */
    public final void showLogoutPrompt() {
        showDialog(true);
    }

    public final RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * A queue set here is reused by initRequestQueue, which then cancels on it instead of creating
     * a new one.
     */
    public final void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
