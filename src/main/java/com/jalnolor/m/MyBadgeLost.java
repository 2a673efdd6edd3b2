/*
 * Shows a screen for ordering a replacement badge: it fetches the screen's content from the
 * server, builds the page from the JSON, and posts the order. onCreate inflates the view binding,
 * hides the banner, order button and agreement sections, then calls loadBadgeDetails, passing the
 * order number if one was handed in. onBadgeDetailsResponse fills or hides each section and sets
 * hasAgreement, which onPlaceOrderClick checks before submitBadgeOrder posts the order. If the
 * order is accepted, onOrderResponse starts a new copy of this screen with a message and the order
 * number and finishes the current one, so the new copy loads that order's details.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jalnolor.ActivityBadgeBinding;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.content.res.ResourcesCompat;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.android.volley.RequestQueue;
import androidx.viewbinding.ViewBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.lyft.sdk.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MyBadgeLost extends AppCompatActivity {
    /**
     * Uses -1 to mean no order number; onCreate turns -1 into null so the details request then
     * carries no orderNum parameter.
     */
    public int orderNum = -1;

    /**
     * Stays false until a details response carries a placeOrder.acknowledgment, so the checkbox
     * check in onPlaceOrderClick is skipped when no agreement was shown.
     */
    public boolean hasAgreement;

    /**
     * NONE mode does no locking; the first getBinding call runs BindingInflater, and later calls
     * return that same binding.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Error callback for the order POST: it closes the progress dialog opened in submitBadgeOrder
     * and only logs the error, with no message to the user.
     */
    public static final void onOrderError(VolleyError error) {
        Tools.hideProgress();
        error.printStackTrace();
    }

    /**
     * Any code other than 400, including no code at all, counts as success. For example,
     * {"code":200,"message":"Done","orderNum":"17"} reopens the screen with message "Done" and
     * orderNum 17, while {"code":400,"message":"Limit reached"} keeps the user here and shows
     * "Limit reached".
     */
    public static final void onOrderResponse(MyBadgeLost myBadgeLost, String response) {
        try {
            Tools.hideProgress();
            JSONObject json = new JSONObject(response);
            Integer code = AppUtilsKt.getIntOrNull(json, "code");
            if (code == null || code.intValue() != 400) {
                // Reopen this screen with the confirmation message and the new order number
                Intent intent = new Intent(myBadgeLost, (Class<?>) MyBadgeLost.class);
                String message = AppUtilsKt.getStringValueOrNull(json, "message");
                // Falls back to a default confirmation text when the response has no message.
                if (message == null || intent.putExtra("message", message) == null) {
                    intent.putExtra("message", "Your order for a new badge has been submitted.");
                }
                try {
                    // The order number is read as a string and then parsed; a non-numeric value
                    // throws, the exception is swallowed and the extra is left out, so the
                    // reopened screen loads without an order number.
                    String orderNumString = AppUtilsKt.getStringValueOrNull(json, "orderNum");
                    if (orderNumString != null) {
                        intent.putExtra("orderNum", Integer.parseInt(orderNumString));
                    }
                } catch (Exception ignored) {
                }
                // The new instance shows the message and loads the order, and finish removes this
                // copy so only one copy stays on the back stack.
                myBadgeLost.startActivity(intent);
                myBadgeLost.finish();
                return;
            }
            // Error path for code 400: the message appears both as a bottom toast and as a popup
            // on the content view, and nothing is shown if the message is missing.
            String errorMessage = AppUtilsKt.getStringValueOrNull(json, "message");
            if (errorMessage != null) {
                myBadgeLost.showCenteredToast(errorMessage);
                View contentView = myBadgeLost.findViewById(android.R.id.content);
                AppUtilsKt.showPopupMessage(contentView, errorMessage, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Reached when the body is not valid JSON; the progress dialog is closed again so it
            // cannot stay on screen.
            Tools.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * The pid and uid stored in preferences go in the query string, defaulting to 0 when missing,
     * while the form body map is empty. A new request queue is created on every call.
     */
    public final void submitBadgeOrder() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String baseUrl = Global.getBaseUrl() + ApiEndpoint.BADGE_ORDER.getPath();
        Tools.showProgress(this, "", getString(2132017722));
        String url = baseUrl + "?pid=" + Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0) + "&uid=" + Tools.getIntPref(getApplicationContext(), PrefKey.UID.getKey(), 0);
        Map params = new HashMap();
        FormPostRequest formPostRequest = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> MyBadgeLost.onOrderResponse(this, (String) response),
                error -> MyBadgeLost.onOrderError(error));
        // Volley retry policy: the first attempt waits 60000 ms, up to 2 retries follow, and each
        // retry's timeout grows by the backoff multiplier of 2.0.
        formPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(formPostRequest);
    }

    public final void showCenteredToast(String str) {
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(this, str, 1);
        // Gravity 80 is Gravity.BOTTOM, and the y offset lifts the toast 300 px above the bottom
        // edge.
        toast.setGravity(80, 0, 300);
        toast.show();
    }

    public final ActivityBadgeBinding getBinding() {
        return (ActivityBadgeBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding's root must be set as the content view before any view lookup, because the
        // popup helpers search android.R.id.content.
        setContentView(getBinding().getRoot());
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        final ActivityBadgeBinding activityBadgeBinding = getBinding();
        activityBadgeBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyBadgeLost.onBackClick(MyBadgeLost.this, view);
            }
        });
        // These three sections start hidden, and only the details response can make them visible.
        activityBadgeBinding.firstTwoBadgesFreeConstraint.setVisibility(View.GONE);
        activityBadgeBinding.placeOrderLayout.setVisibility(View.GONE);
        activityBadgeBinding.acknowledgmentLayout.setVisibility(View.GONE);
        // The hasExtra check keeps the -1 default when no order number was passed in.
        if (getIntent().hasExtra("orderNum")) {
            this.orderNum = getIntent().getIntExtra("orderNum", -1);
        }
        int currentOrderNum = this.orderNum;
        loadBadgeDetails(currentOrderNum != -1 ? Integer.valueOf(currentOrderNum) : null);
        if (getIntent().hasExtra("message")) {
            final String stringExtra = getIntent().getStringExtra("message");
            // Posting defers the popup until after onCreate returns, rather than showing it while
            // the activity is still being built.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public final void run() {
                    MyBadgeLost.showIntentMessage(MyBadgeLost.this, stringExtra);
                }
            });
        }
        // The listener keeps a reference to the binding so that onPlaceOrderClick can read the
        // agreement checkbox.
        activityBadgeBinding.placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyBadgeLost.onPlaceOrderClick(MyBadgeLost.this, activityBadgeBinding, view);
            }
        });
    }

    public static final void onBackClick(MyBadgeLost myBadgeLost, View view) {
        myBadgeLost.finish();
    }

    public static final void showIntentMessage(MyBadgeLost myBadgeLost, String str) {
        View contentView = myBadgeLost.findViewById(android.R.id.content);
        AppUtilsKt.showPopupMessage(contentView, str, Toast.LENGTH_LONG);
    }

    /**
     * hasAgreement comes from the last details response; if that request failed, it is false and
     * the order goes through without a checkbox check.
     */
    public static final void onPlaceOrderClick(MyBadgeLost myBadgeLost, ActivityBadgeBinding activityBadgeBinding, View view) {
        // The agreement must be accepted before ordering when one is shown
        if (myBadgeLost.hasAgreement && !activityBadgeBinding.acknowledgmentCheckBox.isChecked()) {
            View contentView = myBadgeLost.findViewById(android.R.id.content);
            AppUtilsKt.showPopupMessage(contentView, "Please check the agreement first.", Toast.LENGTH_LONG);
            return;
        }
        myBadgeLost.submitBadgeOrder();
    }

    /**
     * Each view gets a generated id because ConstraintSet links views by id. A null text becomes
     * an empty string, the total row uses the other font, and the view is added to the layout
     * before the caller wires its constraints.
     */
    public final TextView createSummaryTextView(ConstraintLayout orderSummaryConstraint, String text, boolean isTotalRow) {
        TextView textView = new TextView(this);
        textView.setId(View.generateViewId());
        if (text == null) {
            text = "";
        }
        textView.setText(text);
        textView.setTypeface(ResourcesCompat.getFont(this, isTotalRow ? 2131296262 : 2131296261));
        Sdk27PropertiesKt.setTextColor(textView, ContextCompat.getColor(this, 2131100405));
        textView.setTextSize(14.0f);
        orderSummaryConstraint.addView(textView);
        return textView;
    }

    /**
     * The label and the value both use the total font only when the label is exactly "TOTAL". The
     * label view is returned so the next row can anchor below it. If an exception occurs, the old
     * anchor is returned, so the next row stacks under the same view.
     */
    public final View addOrderSummaryRow(ConstraintLayout orderSummaryConstraint, View lastBottomAnchor, String label, String value) {
        try {
            TextView labelView = createSummaryTextView(orderSummaryConstraint, label, Intrinsics.areEqual(label, "TOTAL"));
            // The label is padded 48dp from the start edge and 22dp from the row above; the value
            // gets the same top gap and 16dp from the end edge.
            labelView.setPadding(DimensionsKt.dip(this, 48), DimensionsKt.dip(this, 22), 0, 0);
            TextView valueView = createSummaryTextView(orderSummaryConstraint, value, Intrinsics.areEqual(label, "TOTAL"));
            valueView.setPadding(0, DimensionsKt.dip(this, 22), DimensionsKt.dip(this, 16), 0);
            // Place the row below the previous anchor: label at the start, value at the end
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the constraints already in the layout, so earlier rows keep their
            // positions when this set is applied.
            constraintSet.clone(orderSummaryConstraint);
            // Side 3 is ConstraintSet.TOP and side 4 is BOTTOM, so the label's top is tied to the
            // anchor's bottom.
            constraintSet.connect(labelView.getId(), 3, lastBottomAnchor.getId(), 4);
            // Side 6 is ConstraintSet.START, which pins the label to the layout's start edge.
            constraintSet.connect(labelView.getId(), 6, orderSummaryConstraint.getId(), 6);
            constraintSet.connect(valueView.getId(), 3, lastBottomAnchor.getId(), 4);
            // Side 7 is ConstraintSet.END, which pins the value to the layout's end edge, so label
            // and value share one line.
            constraintSet.connect(valueView.getId(), 7, orderSummaryConstraint.getId(), 7);
            // Must run after both views have been added, or their ids have no views to constrain.
            constraintSet.applyTo(orderSummaryConstraint);
            return labelView;
        } catch (Exception e) {
            e.printStackTrace();
            return lastBottomAnchor;
        }
    }

    /**
     * Issues a GET with pid and uid from preferences, plus orderNum only when it is not null. The
     * progress dialog opened here is closed by whichever callback runs.
     */
    public final void loadBadgeDetails(Integer orderNum) {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = Global.getBaseUrl() + ApiEndpoint.BADGE_REQUEST_DETAILS.getPath();
        Map params = new HashMap();
        params.put("pid", String.valueOf(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0)));
        params.put("uid", String.valueOf(Tools.getIntPref(getApplicationContext(), PrefKey.UID.getKey(), 0)));
        if (orderNum != null) {
            params.put("orderNum", orderNum.toString());
        }
        Tools.showProgress(this, "", "Loading! Please wait…");
        FormPostRequest formPostRequest = new FormPostRequest(this, Request.Method.GET, url, params,
                response -> MyBadgeLost.onBadgeDetailsResponse(this, (String) response),
                error -> MyBadgeLost.onRequestError(this, error));
        queue.add(formPostRequest);
    }

    /**
     * Each section follows one rule: when its key is present and not null, it is filled and shown,
     * otherwise it is hidden. Any exception, such as a color string that Color.parseColor rejects,
     * skips every section after it, which keeps whatever visibility it already had.
     */
    public static final void onBadgeDetailsResponse(MyBadgeLost myBadgeLost, String response) {
        Tools.hideProgress();
        try {
            ActivityBadgeBinding binding = myBadgeLost.getBinding();
            JSONObject json = new JSONObject(response);
            String pageTitle = AppUtilsKt.getStringValueOrNull(json, "pageTitle");
            if (pageTitle != null) {
                binding.pageTitle.setText(pageTitle);
            }
            if (json.has("banner") && !json.isNull("banner")) {
                JSONObject banner = json.getJSONObject("banner");
                String fontColor = AppUtilsKt.getStringValueOrNull(banner, "fontColor");
                if (fontColor == null) {
                    // Default banner colors are used when the banner leaves them out.
                    fontColor = "#009AE9";
                }
                String backgroundColor = AppUtilsKt.getStringValueOrNull(banner, "backgroundColor");
                if (backgroundColor == null) {
                    backgroundColor = "#F1FAFE";
                }
                binding.firstTwoBadgesFreeConstraint.setVisibility(View.VISIBLE);
                // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws on anything else, which
                // ends the whole parse.
                Sdk27PropertiesKt.setBackgroundColor(binding.firstTwoBadgesFreeConstraint, Color.parseColor(backgroundColor));
                if (banner.has("title") && !banner.isNull("title")) {
                    binding.firstTwoBadgesFreeTitle.setText(banner.getString("title"));
                    Sdk27PropertiesKt.setTextColor(binding.firstTwoBadgesFreeTitle, Color.parseColor(fontColor));
                }
                if (banner.has("description") && !banner.isNull("description")) {
                    binding.firstTwoBadgesFreeDesc.setText(banner.getString("description"));
                    Sdk27PropertiesKt.setTextColor(binding.firstTwoBadgesFreeDesc, Color.parseColor(fontColor));
                } else {
                    // Without a description, only the title line of the banner stays visible.
                    binding.firstTwoBadgesFreeDesc.setVisibility(View.GONE);
                }
            } else {
                binding.firstTwoBadgesFreeConstraint.setVisibility(View.GONE);
            }
            if (json.has("badgeOrder") && !json.isNull("badgeOrder")) {
                JSONObject badgeOrder = json.getJSONObject("badgeOrder");
                if (badgeOrder.has("icon") && !badgeOrder.isNull("icon")) {
                    String icon = badgeOrder.getString("icon");
                    ImageView badgeOrderIcon;
                    Drawable drawable;
                    // "activeBadgeOrder" and "inactiveBadgeOrder" each choose a drawable, any
                    // other value hides the icon, and a missing icon key leaves it unchanged.
                    if (Intrinsics.areEqual(icon, "activeBadgeOrder")) {
                        badgeOrderIcon = binding.badgeOrderIcon;
                        drawable = ContextCompat.getDrawable(myBadgeLost.getApplicationContext(), 2131231189);
                        badgeOrderIcon.setImageDrawable(drawable);
                    } else if (!Intrinsics.areEqual(icon, "inactiveBadgeOrder")) {
                        binding.badgeOrderIcon.setVisibility(View.GONE);
                    } else {
                        badgeOrderIcon = binding.badgeOrderIcon;
                        drawable = ContextCompat.getDrawable(myBadgeLost.getApplicationContext(), 2131231391);
                        badgeOrderIcon.setImageDrawable(drawable);
                    }
                }
                if (badgeOrder.has("title") && !badgeOrder.isNull("title")) {
                    binding.badgeOrderTitle.setText(badgeOrder.getString("title"));
                }
                if (badgeOrder.has("subtitle") && !badgeOrder.isNull("subtitle")) {
                    binding.badgeOrderSubtitle.setText(badgeOrder.getString("subtitle"));
                } else {
                    // A missing subtitle hides its view so no blank line is left.
                    binding.badgeOrderSubtitle.setVisibility(View.GONE);
                }
                binding.badgeOrderLayout.setVisibility(View.VISIBLE);
            } else {
                binding.badgeOrderLayout.setVisibility(View.GONE);
            }
            if (json.has("orderSummary") && !json.isNull("orderSummary")) {
                JSONObject orderSummary = json.getJSONObject("orderSummary");
                if (orderSummary.has("itemName") && !orderSummary.isNull("itemName")) {
                    binding.orderItemName.setText(orderSummary.getString("itemName"));
                }
                if (orderSummary.has("itemQty") && !orderSummary.isNull("itemQty")) {
                    // The quantity is read as an int and shown as text.
                    binding.orderItemQty.setText(String.valueOf(orderSummary.getInt("itemQty")));
                }
                if (orderSummary.has("price") && !orderSummary.isNull("price")) {
                    binding.orderItemPrice.setText(orderSummary.getString("price"));
                }
                if (orderSummary.has("items") && !orderSummary.isNull("items")) {
                    JSONArray items = orderSummary.getJSONArray("items");
                    int length = items.length();
                    // Each row is anchored below the previously added one, starting under the badge icon
                    View anchor = binding.jalnoLorBadgeIcon;
                    for (int index = 0; index < length; index++) {
                        JSONObject item = items.getJSONObject(index);
                        anchor = myBadgeLost.addOrderSummaryRow(binding.orderSummaryConstraint, anchor, AppUtilsKt.getStringValueOrNull(item, "title"), AppUtilsKt.getStringValueOrNull(item, "price"));
                    }
                }
            } else {
                binding.orderSummaryConstraint.setVisibility(View.GONE);
            }
            if (json.has("paymentMethod") && !json.isNull("paymentMethod")) {
                JSONObject paymentMethod = json.getJSONObject("paymentMethod");
                if (paymentMethod.has("title") && !paymentMethod.isNull("title")) {
                    String title = paymentMethod.getString("title");
                    // The layout is shown only when a title exists, while the description's
                    // visibility is decided on its own below.
                    binding.paymentMethodLayout.setVisibility(View.VISIBLE);
                    binding.paymentMethodTitle.setText(title);
                } else {
                    binding.paymentMethodLayout.setVisibility(View.GONE);
                }
                if (paymentMethod.has("description") && !paymentMethod.isNull("description")) {
                    String description = paymentMethod.getString("description");
                    binding.paymentMethodDescription.setVisibility(View.VISIBLE);
                    binding.paymentMethodDescription.setText(description);
                } else {
                    binding.paymentMethodDescription.setVisibility(View.GONE);
                }
            } else {
                binding.paymentMethodLayout.setVisibility(View.GONE);
            }
            if (json.has("shippingAddress") && !json.isNull("shippingAddress")) {
                JSONObject shippingAddress = json.getJSONObject("shippingAddress");
                if (shippingAddress.has("address") && !shippingAddress.isNull("address")) {
                    String address = shippingAddress.getString("address");
                    // The layout is made visible only when an address is given, and otherwise
                    // keeps its layout default.
                    binding.shippingAddressLayout.setVisibility(View.VISIBLE);
                    binding.shippingAddressText.setText(address);
                }
                if (shippingAddress.has("description") && !shippingAddress.isNull("description")) {
                    binding.shippingAddressDescription.setText(shippingAddress.getString("description"));
                } else {
                    binding.shippingAddressDescription.setVisibility(View.GONE);
                }
            } else {
                binding.shippingAddressLayout.setVisibility(View.GONE);
            }
            if (json.has("orderDelivery") && !json.isNull("orderDelivery")) {
                JSONObject orderDelivery = json.getJSONObject("orderDelivery");
                // The delivery layout is shown as soon as the object exists, even if both its
                // title and its description are missing.
                binding.orderDeliveryLayout.setVisibility(View.VISIBLE);
                if (orderDelivery.has("title") && !orderDelivery.isNull("title")) {
                    binding.orderDeliveryTitle.setText(orderDelivery.getString("title"));
                }
                if (orderDelivery.has("description") && !orderDelivery.isNull("description")) {
                    String description = orderDelivery.getString("description");
                    binding.orderDeliveryDescription.setVisibility(View.VISIBLE);
                    binding.orderDeliveryDescription.setText(description);
                }
            } else {
                binding.orderDeliveryLayout.setVisibility(View.GONE);
            }
            if (json.has("placeOrder") && !json.isNull("placeOrder")) {
                JSONObject placeOrder = json.getJSONObject("placeOrder");
                if (placeOrder.has("acknowledgment") && !placeOrder.isNull("acknowledgment")) {
                    String acknowledgment = placeOrder.getString("acknowledgment");
                    // Records that an agreement is on screen, so placing the order now requires
                    // the checkbox.
                    myBadgeLost.hasAgreement = true;
                    binding.acknowledgmentLayout.setVisibility(View.VISIBLE);
                    binding.acknowledgmentCheckBox.setText(acknowledgment);
                } else {
                    myBadgeLost.hasAgreement = false;
                    binding.acknowledgmentLayout.setVisibility(View.GONE);
                }
                // Without the flag, the order button stays hidden as set in onCreate; this return
                // skips nothing else because this is the last section.
                if (!placeOrder.has("hasPlaceOrderButton") || placeOrder.isNull("hasPlaceOrderButton")) {
                    return;
                }
                if (placeOrder.getBoolean("hasPlaceOrderButton")) {
                    binding.placeOrderLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.placeOrderLayout.setVisibility(View.GONE);
                }
            } else {
                // No placeOrder object means no agreement and no button, but hasAgreement keeps
                // its earlier value.
                binding.acknowledgmentLayout.setVisibility(View.GONE);
                binding.placeOrderLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error callback for the details GET: it closes the progress dialog and shows the error text
     * in a toast with duration 0, which is Toast.LENGTH_SHORT.
     */
    public static final void onRequestError(MyBadgeLost myBadgeLost, VolleyError error) {
        Tools.hideProgress();
        error.printStackTrace();
        Toast.makeText(myBadgeLost, error.toString(), 0).show();
    }

    /**
     * Acts as the Function0 initializer for the lazy binding field: invoke inflates
     * ActivityBadgeBinding with the activity's own layout inflater and no parent view.
     */
    public static final class BindingInflater extends Lambda implements Function0 {
        public final AppCompatActivity activity;

        public BindingInflater(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            return ActivityBadgeBinding.inflate(layoutInflater);
        }
    }
}
