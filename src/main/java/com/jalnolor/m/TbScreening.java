/*
 * Shows the TB screening status and uploaded documents. Each onStart posts the stored pid to the
 * TB status endpoint, and the success handler hides the progress dialog and passes the parsed JSON
 * to populateStatus. populateStatus fills the status header, clears the old document cards and
 * builds one card for each entry of the data object's current and previous arrays. Each card is
 * built by mapping its JSON entry to DocumentListData with Gson. Its text and indicator tint come
 * from the document's status and expiry date, and tapping it opens DocumentDetails. A failure
 * while parsing or filling the screen, or a network error, ends in a short toast.
 */
package com.jalnolor.m;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.jalnolor.ApiEndpoint;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DocumentCardBinding;
import androidx.core.graphics.drawable.DrawableCompat;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.TbScreeningBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.helper.DocumentListData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TbScreening extends AppCompatActivity {
    /**
     * Inflated on the first getBinding call, which onCreate makes through setContentView. The NONE
     * mode does no locking, so the binding is meant to be read on the main thread only.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TbScreeningBindingInflater(this));
    public final String screenName = "TBScreening";

    /**
     * Back button handler: closes the screen without returning a result.
     */
    public static final void onCreate$lambda$0(TbScreening this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setupWindow(this);
        setContentView(getBinding().getRoot());
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TbScreening.onCreate$lambda$0(TbScreening.this, view);
            }
        });
        Tools.trackScreen(this, this.screenName, null);
    }

    public final TbScreeningBinding getBinding() {
        return (TbScreeningBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onDestroy() {
        // The request callbacks are the only other place that hides the progress dialog, so it is
        // hidden here as well in case the screen is destroyed while a status request is still in
        // flight.
        Tools.hideProgress();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so coming back from DocumentDetails reloads
        // the status. populateStatus clears the earlier cards, so they are not doubled.
        refreshStatus();
    }

    public final void refreshStatus() {
        fetchTbStatus();
    }

    public final void fetchTbStatus() {
        // A new Volley queue is built on every call instead of being shared, so each refresh has
        // its own queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String sUrl = Global.getBaseUrl() + ApiEndpoint.GET_TB_STATUS.getPath();
        Tools.showProgress(this, "", getString(2132017730));
        Map<String, String> params = new HashMap<>();
        // The pid preference falls back to 0, so a missing value is sent as "0" rather than being
        // left out.
        String cPid = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(cPid);
        params.put("pid", cPid);
        Request stringRequest = new FormPostRequest(this, Request.Method.POST, sUrl, params,
                response -> fetchTbStatus$lambda$1(this, (String) response),
                error -> fetchTbStatus$lambda$2(this, error));
        // The first attempt times out after 60 s and up to two retries follow. Volley grows the
        // timeout by the 2.0 multiplier, giving 60 s, then 180 s, then 540 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(stringRequest);
    }

    /**
     * Success callback. Any exception from the JSON parse or from populateStatus is caught here,
     * including a ParseException from a malformed expiry date. The progress dialog is therefore
     * hidden on both paths, and Tools.parseError's text is shown as a toast.
     */
    public static final void fetchTbStatus$lambda$1(TbScreening this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            Tools.hideProgress();
            this$0.populateStatus(new JSONObject(response));
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            String cError = Tools.parseError(this$0, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(cError, "parseError(...)");
            this$0.showError(cError);
        }
    }

    /**
     * Network failure callback. It handles the error the same way as the success path, except that
     * it passes true to Tools.parseError where that path passes false.
     */
    public static final void fetchTbStatus$lambda$2(TbScreening this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String cError = Tools.parseError(this$0, error.toString(), true);
        Intrinsics.checkNotNullExpressionValue(cError, "parseError(...)");
        this$0.showError(cError);
    }

    /**
     * Nothing changes at all when the body has no non-null data object, so the previous contents
     * stay on screen. A missing or null status hides the whole status section. Otherwise the type
     * line and the expiry line are filled independently of each other.
     */
    public final void populateStatus(JSONObject body) throws ParseException, JSONException {
        if (body.has("data") && !body.isNull("data")) {
            JSONObject data = body.getJSONObject("data");
            if (data.has("status") && !data.isNull("status")) {
                JSONObject status = data.getJSONObject("status");
                getBinding().sectionStatus.setVisibility(View.VISIBLE);
                if (status.has("type") && !status.isNull("type")) {
                    String sType = status.getString("type");
                    String typeLabel;
                    if (sType != null) {
                        // Example: a type of "Stage 2" is labelled "TB Skin Test Two-Step (Stage
                        // 2)", while an unlisted value such as "Blood Test" is shown exactly as
                        // sent.
                        switch (sType) {
                            case "Stage 1":
                                typeLabel = "TB Skin Test Stage 1";
                                break;
                            case "Stage 2":
                                typeLabel = "TB Skin Test Two-Step (Stage 2)";
                                break;
                            case "X-Ray Chest":
                                typeLabel = "TB Chest X-Ray";
                                break;
                            default:
                                typeLabel = status.getString("type");
                                break;
                        }
                    } else {
                        typeLabel = status.getString("type");
                    }
                    getBinding().titleType.setText(typeLabel);
                }
                // A missing expiry hides the line, so a date from an earlier refresh is not left
                // showing.
                if (status.has("exp") && !status.isNull("exp")) {
                    String sExp = status.getString("exp");
                    Intrinsics.checkNotNullExpressionValue(sExp, "getString(...)");
                    TextView titleExpiresDate = getBinding().titleExpiresDate;
                    Intrinsics.checkNotNullExpressionValue(titleExpiresDate, "titleExpiresDate");
                    setExpirationText(sExp, titleExpiresDate);
                    titleExpiresDate.setVisibility(View.VISIBLE);
                } else {
                    getBinding().titleExpiresDate.setVisibility(View.GONE);
                }
            } else {
                getBinding().sectionStatus.setVisibility(View.GONE);
            }
            // The first two children of each section are its fixed header views
            getBinding().sectionCurrentUploads.removeViews(2, getBinding().sectionCurrentUploads.getChildCount() - 2);
            getBinding().sectionPassUploads.removeViews(2, getBinding().sectionPassUploads.getChildCount() - 2);
            // Each lookup returns null when its key is absent or JSON null, and that section then
            // simply gets no cards.
            ArrayList currentUploads = getDocumentArray(body, "current");
            ArrayList passedUploads = getDocumentArray(body, "previous");
            if (currentUploads != null) {
                LinearLayout sectionCurrentUploads = getBinding().sectionCurrentUploads;
                Intrinsics.checkNotNullExpressionValue(sectionCurrentUploads, "sectionCurrentUploads");
                addDocumentCards(sectionCurrentUploads, currentUploads);
            }
            if (passedUploads != null) {
                LinearLayout sectionPassUploads = getBinding().sectionPassUploads;
                Intrinsics.checkNotNullExpressionValue(sectionPassUploads, "sectionPassUploads");
                addDocumentCards(sectionPassUploads, passedUploads);
            }
            // More than the two header children means at least one card was added. So a section's
            // title and divider appear only when its list is not empty.
            if (getBinding().sectionCurrentUploads.getChildCount() > 2) {
                getBinding().titleCurrentUploads.setVisibility(View.VISIBLE);
                getBinding().currentUploadsDivider.setVisibility(View.VISIBLE);
            } else {
                getBinding().titleCurrentUploads.setVisibility(View.GONE);
                getBinding().currentUploadsDivider.setVisibility(View.GONE);
            }
            if (getBinding().sectionPassUploads.getChildCount() > 2) {
                getBinding().titlePastUploads.setVisibility(View.VISIBLE);
                getBinding().pastUploadsDivider.setVisibility(View.VISIBLE);
            } else {
                getBinding().titlePastUploads.setVisibility(View.GONE);
                getBinding().pastUploadsDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads data[arrayKey] as a list of JSONObjects. Returns null when data or the key is missing
     * or JSON null. An element that is not an object makes toObjectList throw JSONException, which
     * reaches the success callback's catch.
     */
    public final ArrayList getDocumentArray(JSONObject body, String arrayKey) throws JSONException {
        if (body.has("data") && !body.isNull("data")) {
            JSONObject data = body.getJSONObject("data");
            if (data.has(arrayKey) && !data.isNull(arrayKey)) {
                JSONArray dataArray = data.getJSONArray(arrayKey);
                Intrinsics.checkNotNull(dataArray);
                return toObjectList(dataArray);
            }
            return null;
        }
        return null;
    }

    /**
     * Turns each JSONObject back into a string so Gson can map it onto DocumentListData, then
     * appends one card per entry in array order.
     */
    public final void addDocumentCards(LinearLayout section, ArrayList uploads) throws ParseException {
        Iterator<JSONObject> it = ((ArrayList<JSONObject>) uploads).iterator();
        while (it.hasNext()) {
            JSONObject jsonObject = it.next();
            DocumentListData cObjDoc = (DocumentListData) new Gson().fromJson(jsonObject.toString(), DocumentListData.class);
            Intrinsics.checkNotNull(cObjDoc);
            addDocumentCard(section, cObjDoc);
        }
    }

    /**
     * Inflates a card, adds it as the last child of section, fills it in and returns its root. The
     * expiry line shows the Queued/Review text, else the Rejected text, else the formatted expiry
     * date; a document with none of these keeps the layout's default text. The date checks run
     * before the status tint, so a Rejected document with a past expiry date takes the past-date
     * tint, not its status tint.
     */
    public final View addDocumentCard(ViewGroup section, final DocumentListData docObject) throws ParseException {
        // attachToRoot is false, so the card takes its layout params from section, and the
        // explicit addView below is what adds it.
        DocumentCardBinding cardBinding = DocumentCardBinding.inflate(LayoutInflater.from(this), section, false);
        Intrinsics.checkNotNullExpressionValue(cardBinding, "inflate(...)");
        section.addView(cardBinding.getRoot());
        Tools.setFont(this, cardBinding.cardName, getString(2132017663));
        Tools.setFont(this, cardBinding.cardExpiration, getString(2132017663));
        if (docObject.getDocName() != null) {
            cardBinding.cardName.setText(docObject.getDocName());
        }
        if (Intrinsics.areEqual(docObject.getDocStatus(), "Queued") || Intrinsics.areEqual(docObject.getDocStatus(), "Review")) {
            cardBinding.cardExpiration.setText(getString(2132018223));
        } else if (Intrinsics.areEqual(docObject.getDocStatus(), "Rejected")) {
            cardBinding.cardExpiration.setText(getString(2132018350));
        } else if (docObject.getExpdate() != null) {
            String expdate = docObject.getExpdate();
            TextView cardExpiration = cardBinding.cardExpiration;
            Intrinsics.checkNotNullExpressionValue(cardExpiration, "cardExpiration");
            setExpirationText(expdate, cardExpiration);
        }
        // A past date tints the indicator red, a future one with the valid colour; only a card
        // with neither takes its status tint.
        if (isDateBeforeToday(docObject)) {
            Drawable indicatorDrawable = cardBinding.docStatusIndicator.getDrawable();
            DrawableCompat.setTint(indicatorDrawable, Color.parseColor("#CA0419"));
        } else if (isDateAfterToday(docObject)) {
            Drawable indicatorDrawable = cardBinding.docStatusIndicator.getDrawable();
            DrawableCompat.setTint(indicatorDrawable, ContextCompat.getColor(this, 2131100475));
        } else if (docObject.getDocStatus() != null) {
            String status = docObject.getDocStatus();
            Intrinsics.checkNotNull(status);
            ImageView docStatusIndicator = cardBinding.docStatusIndicator;
            Intrinsics.checkNotNullExpressionValue(docStatusIndicator, "docStatusIndicator");
            tintStatusIcon(status, docStatusIndicator);
        }
        cardBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TbScreening.addDocumentCard$lambda$7(TbScreening.this, docObject, view);
            }
        });
        ConstraintLayout root = cardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Starts DocumentDetails with the document's id, list id and schema. The docJsonString extra
     * carries the object's toString form, whatever DocumentListData.toString produces.
     */
    public static final void addDocumentCard$lambda$7(TbScreening this$0, DocumentListData docObject, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(docObject, "$docObject");
        AnkoInternals.internalStartActivity(this$0, DocumentDetails.class, new Pair[]{TuplesKt.to("docID", docObject.getDocID()), TuplesKt.to("docListID", docObject.getDocListID()), TuplesKt.to("schema", docObject.getDocSchema()), TuplesKt.to("docJsonString", docObject.toString())});
    }

    /**
     * Switches on the hash code first and then confirms with equals, so a different string with
     * the same hash gets the same neutral tint as an unknown status. Approved and Chained share
     * one tint, Queued and Review a second, and Missing and Rejected a third. Retired, Past and
     * every other value get the neutral tint.
     */
    public final void tintStatusIcon(String status, ImageView icon) {
        switch (status.hashCode()) {
            case -1891512576: {
                if (status.equals("Chained")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#79CA38"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case -1864829549: {
                if (status.equals("Queued")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#FED900"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case -1850481800: {
                if (status.equals("Review")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#FED900"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case -1560864442: {
                if (status.equals("Missing")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#CA0419"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case -1532195959: {
                if (status.equals("Retired")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case -543852386: {
                if (status.equals("Rejected")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#CA0419"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case 2480178: {
                if (status.equals("Past")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            case 1249888983: {
                if (status.equals("Approved")) {
                    Drawable drawable = icon.getDrawable();
                    DrawableCompat.setTint(drawable, Color.parseColor("#79CA38"));
                    return;
                }
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
            default: {
                Drawable drawable = icon.getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor("#D7D7D7"));
                return;
            }
        }
    }

    /**
     * Returns false when the document has no expiry date, so such a card falls through to its
     * status tint. Otherwise Tools.isDateExpired decides, reading the date as yyyy-MM-dd.
     */
    public final boolean isDateBeforeToday(DocumentListData docObject) {
        Intrinsics.checkNotNullParameter(docObject, "docObject");
        String expdate = docObject.getExpdate();
        if (expdate != null) {
            return Tools.isDateExpired(expdate, "yyyy-MM-dd");
        }
        return false;
    }

    /**
     * Uses the same null rule as isDateBeforeToday, but calls Tools.isFutureDate. A date that
     * neither check accepts also falls through to the status tint.
     */
    public final boolean isDateAfterToday(DocumentListData docObject) {
        Intrinsics.checkNotNullParameter(docObject, "docObject");
        String expdate = docObject.getExpdate();
        if (expdate != null) {
            return Tools.isFutureDate(expdate, "yyyy-MM-dd");
        }
        return false;
    }

    /**
     * Parses a yyyy-MM-dd date and writes it with the full month name, a two-digit day and the
     * year, using the device locale. The text starts with "Expires" when Tools.isFutureDate
     * accepts the date and "Expired" otherwise. A date that does not match the pattern throws
     * ParseException, which is passed up to the caller.
     */
    public final void setExpirationText(String date, TextView dest) throws ParseException {
        DateFormat iOSDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat readableDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        dest.setText((Tools.isFutureDate(date, "yyyy-MM-dd") ? "Expires" : "Expired") + " " + readableDate.format(iOSDate.parse(date)));
    }

    /**
     * Copies the elements in index order. An empty array gives an empty list, and a non-object
     * element throws JSONException.
     */
    public final ArrayList toObjectList(JSONArray array) throws JSONException {
        ArrayList result = new ArrayList();
        int length = array.length();
        for (int index = 0; index < length; index++) {
            result.add(array.getJSONObject(index));
        }
        return result;
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT.
     */
    public final void showError(String message) {
        Toast toast = Toast.makeText(this, message, 0);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
    }
}
