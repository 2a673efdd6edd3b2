/*
 * Builds sections of a screen described by server data, creating Android views in code and
 * appending them to a caller-supplied vertical Anko _LinearLayout. Each builder creates its views
 * through Anko factories and inserts children with AnkoInternals.addView. Only after that does it
 * assign layout params typed for the parent now holding each view, and it attaches the finished
 * subtree to the caller's layout as its last step. Content comes from JSONObject or JSONArray
 * input, Gson-mapped models or plain strings, and taps go to Function callbacks or an
 * ActionListener. addStickyHeaderList and updateStickyHeader share a heading list, a
 * heading-to-row map and a holder for the pinned title, which scroll and click handlers read
 * later.
 */
package com.jalnolor;

import android.view.Gravity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jalnolor.m.ServerDrivenUI.Style;
import com.jalnolor.m.Tools;
import com.jalnolor.m.helper.IconSectionValue;
import com.jalnolor.m.helper.Region;
import com.jalnolor.m.helper.ReleasedShift;
import com.jalnolor.m.helper.Segment;
import com.jalnolor.m.library.WrapTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.cardview.v7.$$Anko$Factories$CardviewV7ViewGroup;
import org.jetbrains.anko.cardview.v7._CardView;
import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Holds only static builder methods and no fields, so every call works solely on the layout and
 * data passed in and keeps nothing between calls.
 */
public abstract class SectionViewsKt {
    /**
     * Appends a provider card: a 120dp banner, a round profile photo overlapping it, and the
     * provider's name and type beneath. region must hold a "value" object with the
     * providerProfileImage, providerFullName and providerType strings. A missing key makes
     * getJSONObject or getString throw JSONException before the card reaches layout, because the
     * outer column is attached only at the end.
     */
    public static final void buildProviderCard(_LinearLayout layout, JSONObject region) throws JSONException {
        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // Theme 0 makes wrapContextIfNeeded return the context unchanged. Every view in this class
        // is created this way, each taking its context from the group it will join.
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView bannerView = (ImageView) view2;
        CustomViewPropertiesKt.setBackgroundDrawable(bannerView, ContextCompat.getDrawable(bannerView.getContext(), 2131231461));
        // Attaching first and setting params afterwards is the order every builder here follows.
        // The params class must match the parent the view sits in, which is why this one gets
        // LinearLayout params.
        internals.addView(layout1, view2);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        Context context = layout1.getContext();
        // dip converts density-independent pixels to raw pixels using the screen density. At
        // density 2.0 this banner is 240px tall, and at 3.0 it is 360px.
        int dip = DimensionsKt.dip(context, 120);
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(matchParent, dip));
        // A FrameLayout stacks the ring image and the photo card at the same spot, drawing them in
        // the order they are added.
        View view5 = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _FrameLayout layout2 = (_FrameLayout) view5;
        View view6 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        ImageView frameView = (ImageView) view6;
        Sdk27PropertiesKt.setImageResource(frameView, 2131231001);
        internals.addView(layout2, view6);
        Context context1 = layout2.getContext();
        int dip1 = DimensionsKt.dip(context1, 72);
        Context context2 = layout2.getContext();
        int dip2 = DimensionsKt.dip(context2, 72);
        // The ring frame is 72dp and the photo card 68dp. With both centred, 2dp of the ring shows
        // on every side of the photo.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip1, dip2);
        params.gravity = Gravity.CENTER;
        frameView.setLayoutParams(params);
        View view9 = (View) $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _CardView cardView = (_CardView) view9;
        Context context3 = cardView.getContext();
        // A radius of 34dp is half the card's 68dp side, which turns the square card into a circle
        // that clips the photo. Elevation 0 removes the card's shadow.
        cardView.setRadius(DimensionsKt.dip(context3, 34));
        cardView.setElevation(0.0F);
        View view11 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(cardView), 0));
        ImageView profileView = (ImageView) view11;
        // This fixed id lets other code find the photo view by id within the view tree.
        profileView.setId(R.id.image_profile);
        // FIT_XY stretches the photo to the full 68dp square regardless of its aspect ratio, so
        // the circular clip is always filled.
        profileView.setScaleType(ImageView.ScaleType.FIT_XY);
        internals.addView(cardView, view11);
        Context context4 = cardView.getContext();
        int dip3 = DimensionsKt.dip(context4, 68);
        Context context5 = cardView.getContext();
        int dip4 = DimensionsKt.dip(context5, 68);
        profileView.setLayoutParams(new FrameLayout.LayoutParams(dip3, dip4));
        String imageUrl = region.getJSONObject("value").getString("providerProfileImage");
        // Glide.with(cardView) binds the request to the lifecycle of the screen that owns the
        // view. The placeholder resource shows until the image arrives. buildGlideUrl turns the
        // context and the raw path into the GlideUrl that is loaded.
        RequestManager manager = Glide.with(cardView);
        Context context6 = cardView.getContext();
        manager.load(AppUtilsKt.buildGlideUrl(context6, imageUrl)).apply(new RequestOptions().placeholder(2131231495)).into(profileView);
        // Added after the ring image, so inside the FrameLayout the photo card draws above the
        // ring.
        internals.addView(layout2, view9);
        // The cast only narrows the reference so FrameLayout params can be assigned for the card's
        // place in the frame.
        View view14 = (CardView) view9;
        Context context7 = layout2.getContext();
        int dip5 = DimensionsKt.dip(context7, 68);
        Context context8 = layout2.getContext();
        int dip6 = DimensionsKt.dip(context8, 68);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(dip5, dip6);
        params1.gravity = Gravity.CENTER;
        view14.setLayoutParams(params1);
        internals.addView(layout1, view5);
        View view15 = (FrameLayout) view5;
        Context context9 = layout1.getContext();
        int dip7 = DimensionsKt.dip(context9, 72);
        Context context10 = layout1.getContext();
        int dip8 = DimensionsKt.dip(context10, 72);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dip7, dip8);
        Context context11 = layout1.getContext();
        params2.setMarginStart(DimensionsKt.dip(context11, 27));
        Context context12 = layout1.getContext();
        // The -80dp top margin pulls the 72dp frame up into the 120dp banner. Its top sits at 40dp
        // and its bottom at 112dp, so the whole avatar lies over the banner and ends 8dp above its
        // lower edge. At density 2 the margin is -160px.
        params2.topMargin = DimensionsKt.dip(context12, -80);
        view15.setLayoutParams(params2);
        View view16 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView nameView = (TextView) view16;
        nameView.setText(region.getJSONObject("value").getString("providerFullName"));
        nameView.setTextSize(18.0F);
        Sdk27PropertiesKt.setTextColor(nameView, ContextCompat.getColor(nameView.getContext(), 2131100405));
        // The font file name comes from a string resource and is loaded from assets.
        // createFromAsset throws at runtime when no asset has that name, and each text view in
        // this class repeats the lookup.
        nameView.setTypeface(Typeface.createFromAsset(nameView.getContext().getAssets(),
                nameView.getContext().getString(2132017664)));
        internals.addView(layout1, view16);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, the same value getWrapContent returns
        // elsewhere.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
        Context context13 = layout1.getContext();
        params3.setMarginStart(DimensionsKt.dip(context13, 27));
        Context context14 = layout1.getContext();
        // The avatar frame ends at 112dp, so this 16dp margin places the name's top at 128dp, 8dp
        // below the banner.
        params3.topMargin = DimensionsKt.dip(context14, 16);
        nameView.setLayoutParams(params3);
        View view19 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView typeView = (TextView) view19;
        typeView.setText(region.getJSONObject("value").getString("providerType"));
        typeView.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(typeView, ContextCompat.getColor(typeView.getContext(), 2131099895));
        typeView.setTypeface(Typeface.createFromAsset(typeView.getContext().getAssets(),
                typeView.getContext().getString(2132017663)));
        internals.addView(layout1, view19);
        ViewGroup.MarginLayoutParams params4 = new LinearLayout.LayoutParams(-2, -2);
        Context context15 = layout1.getContext();
        params4.setMarginStart(DimensionsKt.dip(context15, 27));
        typeView.setLayoutParams(params4);
        // The card becomes part of layout only here, after all children are in place. An exception
        // thrown earlier in the method leaves layout untouched.
        internals.addView(layout, view);
        View view22 = (LinearLayout) view;
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        view22.setLayoutParams(new LinearLayout.LayoutParams(matchParent1, wrapContent));
    }

    /**
     * Adds a full-width text menu row whose tap reports action to onItemClick. With an iconUrl,
     * Glide fetches the icon and sets it as the left compound drawable once it is ready. Without
     * one, only the action "logout" gets a built-in icon, and every other row shows text alone.
     */
    public static final void addMenuItem(_LinearLayout layout, String textStr, String action, String iconUrl, Function1 onItemClick) {
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(textStr);
        textView.setTextSize(14.0F);
        Sdk27PropertiesKt.setTextColor(textView, ContextCompat.getColor(textView.getContext(), 2131099895));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), textView.getContext().getString(2132017663)));
        CustomTarget<Drawable> target;
        if (iconUrl != null) {
            RequestManager manager = Glide.with(textView.getContext());
            Context context = textView.getContext();
            // CustomTarget(100, 100) has Glide decode the icon at 100 by 100 pixels instead of the
            // view's size. into returns that same target object, so target is non-null exactly
            // when a load was started.
            target = manager.load(AppUtilsKt.buildGlideUrl(context, iconUrl)).into(new CustomTarget<Drawable>(100, 100) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Glide calls onLoadCleared when it releases the image. The possibly null
                    // placeholder it passes replaces the released drawable, so the TextView stops
                    // showing a resource Glide no longer holds.
                    textView.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
                }
            });
        } else {
            target = null;
        }
        // The built-in icon applies only when no remote icon was requested. With an iconUrl and
        // action "logout", the remote icon wins and this branch is skipped.
        if (target == null && Intrinsics.areEqual(action, "logout")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(2131231440, 0, 0, 0);
        }
        Context context = textView.getContext();
        // The 8dp gap between the left drawable and the text applies to both the remote icon and
        // the logout icon.
        textView.setCompoundDrawablePadding(DimensionsKt.dip(context, 8));
        // The click goes through invokeMenuItemClick, which hands the callback only the action
        // string and not the clicked view.
        textView.setOnClickListener(clicked -> invokeMenuItemClick(onItemClick, action, clicked));
        internals.addView(layout, view);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 12);
        textView.setLayoutParams(params);
    }

    /**
     * Only action reaches onItemClick. The view parameter exists so the method fits the
     * click-listener shape.
     */
    public static final void invokeMenuItemClick(Function1 onItemClick, String action, View view) {
        onItemClick.invoke(action);
    }

    /**
     * Adds an image of dip_width by dip_height dp, centred with a 16dp margin on every side, then
     * loads pathUrl into it with Glide. Height comes before width in the parameter list. For
     * example, 80 and 120 give a 120dp-wide, 80dp-tall view.
     */
    public static final void addCircleImage(_LinearLayout layout, String pathUrl, int dip_height, int dip_width) {
        Context context = layout.getContext();
        GlideUrl url = AppUtilsKt.buildGlideUrl(context, pathUrl);
        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) imageViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        ImageView imageView = (ImageView) view;
        // This bundled image is only the starting picture. Once the Glide request begins, the
        // spinner placeholder replaces it, followed by the loaded image or the error resource.
        Sdk27PropertiesKt.setImageResource(imageView, 2131231593);
        internals.addView(layout, view);
        Context context1 = layout.getContext();
        int dip = DimensionsKt.dip(context1, dip_width);
        Context context2 = layout.getContext();
        int dip1 = DimensionsKt.dip(context2, dip_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip1);
        params.gravity = Gravity.CENTER;
        Context context3 = layout.getContext();
        CustomLayoutPropertiesKt.setMargin(params, DimensionsKt.dip(context3, 16));
        imageView.setLayoutParams(params);
        // The animated spinner is the placeholder. Its stroke width of 5 and centre radius of 30
        // are raw pixels, not dp, so it looks smaller on denser screens. start() is required, or
        // the spinner would not animate.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(layout.getContext());
        progressDrawable.setStrokeWidth(5.0F);
        progressDrawable.setCenterRadius(30.0F);
        progressDrawable.start();
        // fitCenter scales the result to fit inside the view while keeping its aspect ratio. The
        // error resource replaces the spinner if the load fails.
        Glide.with(layout).load(url)
                .apply(new RequestOptions().placeholder(progressDrawable).error(2131755009)).fitCenter()
                .into(imageView);
    }

    /**
     * Adds a horizontal row with an optional HTML title and a rounded status badge whose text,
     * colours and optional checkmark come from the arguments. title and statusValue must be
     * non-null, because their lengths are compared further down. Colour strings go through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot read, such as
     * "#12".
     */
    public static final void addStatusRow(_LinearLayout layout, String fontColor, String title, String statusValue,
            String statusFontColor, String statusBgColor, String statusIcon) {
        $$Anko$Factories$Sdk27ViewGroup groupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        Function1 linearLayoutFactory = groupFactory.getLINEAR_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        // TextUtils.isEmpty treats null and empty text alike. A missing title drops the title
        // view, and the badge column then takes start gravity and the full width.
        if (!TextUtils.isEmpty(title)) {
            View titleView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
            TextView titleText = (TextView) titleView;
            // fontColor is parsed only on this branch, so when there is no title it is never read.
            Sdk27PropertiesKt.setTextColor(titleText, Color.parseColor(fontColor));
            titleText.setTextSize(14.0F);
            // Tools.fromHtml turns the title's markup into spans, and SPANNABLE keeps the text as
            // a Spannable on the view.
            titleText.setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE);
            titleText.setTypeface(Typeface.createFromAsset(titleText.getContext().getAssets(),
                    titleText.getContext().getString(2132017663)));
            internals.addView(layout1, titleView);
            int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
            int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent1);
            // 16 is Gravity.CENTER_VERTICAL, which keeps the title level with the badge beside it.
            params.gravity = 16;
            Context context = layout1.getContext();
            params.setMarginEnd(DimensionsKt.dip(context, 16));
            // Whichever text is longer gets weight 1 and takes the row's free width. For example,
            // title "Document" (8 chars) against status "Pending review" (14) gives the weight to
            // the badge column instead. A tie favours the title.
            if (title.length() >= statusValue.length()) {
                params.weight = 1.0F;
            }
            titleText.setLayoutParams(params);
        }
        View view2 = (View) groupFactory.getLINEAR_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        LinearLayout layout2 = (_LinearLayout) view2;
        // 8388611 is Gravity.START and 8388613 is Gravity.END. Without a title the badge sits at
        // the start of its column; with one, it is pushed to the end, beside the title.
        layout2.setGravity(TextUtils.isEmpty(title) ? 8388611 : 8388613);
        View view4 = (View) $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _CardView cardView = (_CardView) view4;
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE. Together with the 5dp corner radius, it gives the
        // badge its rounded outline.
        drawable.setShape(0);
        Context context = cardView.getContext();
        drawable.setCornerRadius(DimensionsKt.dip(context, 5));
        cardView.setClipChildren(true);
        View view6 = (View) groupFactory.getLINEAR_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(cardView), 0));
        _LinearLayout layout3 = (_LinearLayout) view6;
        Sdk27PropertiesKt.setBackgroundColor(layout3, Color.parseColor(statusBgColor));
        layout3.setGravity(16);
        Context context1 = layout3.getContext();
        // The status text is a WrapTextView built directly from its constructor. It is added with
        // the platform addView after its params are set, unlike the Anko addView used for the
        // other children.
        WrapTextView statusView = new WrapTextView(context1);
        statusView.setText(Tools.fromHtml(statusValue), TextView.BufferType.SPANNABLE);
        statusView.setTextSize(14.0F);
        statusView.setTextColor(Color.parseColor(statusFontColor));
        statusView.setTypeface(Typeface.createFromAsset(layout3.getContext().getAssets(),
                layout3.getContext().getString(2132017663)));
        // setMargins takes left, top, right, bottom. The values 8, 4, 8, 4 dp inset the text
        // inside the coloured badge.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        Context context2 = layout3.getContext();
        int dip = DimensionsKt.dip(context2, 8);
        Context context3 = layout3.getContext();
        int dip1 = DimensionsKt.dip(context3, 4);
        Context context4 = layout3.getContext();
        int dip2 = DimensionsKt.dip(context4, 8);
        Context context5 = layout3.getContext();
        params.setMargins(dip, dip1, dip2, DimensionsKt.dip(context5, 4));
        statusView.setLayoutParams(params);
        layout3.addView(statusView);
        // The checkmark appears when statusIcon is "checkmark" or the status is exactly
        // "Completed". The comparison is case-sensitive, so "completed" shows no checkmark unless
        // the icon flag asks for one.
        if (Intrinsics.areEqual(statusIcon, "checkmark") || Intrinsics.areEqual(statusValue, "Completed")) {
            View checkView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout3), 0));
            ImageView checkImage = (ImageView) checkView;
            checkImage.setId(R.id.img_checkMark);
            Sdk27PropertiesKt.setImageResource(checkImage, 2131230982);
            // Tinting with statusFontColor gives the checkmark the same colour as the badge text.
            checkImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(statusFontColor)));
            internals.addView(layout3, checkView);
            Context context6 = layout3.getContext();
            int dip3 = DimensionsKt.dip(context6, 16);
            Context context7 = layout3.getContext();
            int dip4 = DimensionsKt.dip(context7, 16);
            ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(dip3, dip4);
            Context context8 = layout3.getContext();
            params1.setMarginEnd(DimensionsKt.dip(context8, 8));
            checkImage.setLayoutParams(params1);
        }
        internals.addView(cardView, view6);
        View view8 = (LinearLayout) view6;
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        // The card is a FrameLayout subclass, so the inner row it holds needs FrameLayout params.
        view8.setLayoutParams(new FrameLayout.LayoutParams(wrapContent, wrapContent1));
        cardView.setBackground(drawable);
        internals.addView(layout2, view4);
        View view9 = (CardView) view4;
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        view9.setLayoutParams(new LinearLayout.LayoutParams(wrapContent2, wrapContent3));
        internals.addView(layout1, view2);
        View view10 = (LinearLayout) view2;
        // Without a title, the badge column spans the row, and its START gravity puts the badge at
        // the row's left edge. With a title, the column only wraps its content.
        int width = TextUtils.isEmpty(title) ? CustomLayoutPropertiesKt.getMatchParent() : CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, wrapContent4);
        // Mirrors the weight test above. When a title view exists, exactly one of the title and
        // the badge column gets weight 1, and the title wins on a tie.
        if (title.length() < statusValue.length()) {
            params1.weight = 1.0F;
        }
        view10.setLayoutParams(params1);
        internals.addView(layout, view);
        View view11 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent5 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(matchParent, wrapContent5);
        Context context6 = layout.getContext();
        // 16dp on all four sides means two consecutive status rows are 32dp apart, because
        // LinearLayout adds one row's bottom margin to the next row's top margin instead of
        // merging them.
        params2.topMargin = DimensionsKt.dip(context6, 16);
        Context context7 = layout.getContext();
        params2.bottomMargin = DimensionsKt.dip(context7, 16);
        Context context8 = layout.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context8, 16));
        Context context9 = layout.getContext();
        params2.setMarginStart(DimensionsKt.dip(context9, 16));
        view11.setLayoutParams(params2);
    }

    /**
     * Adds a RelativeLayout row with an 18dp bundled icon at the left and the title in 18sp blue
     * #2FA7E5 text after it, both vertically centred.
     */
    public static final void addIconTitleRow(_LinearLayout layout, String title) {
        Function1 relativeLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) relativeLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _RelativeLayout layout1 = (_RelativeLayout) view;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView iconView = (ImageView) view2;
        // The title's rule 17 (RelativeLayout.END_OF) is resolved against this id among the row's
        // children, which places the title after the icon.
        iconView.setId(com.dorderia.R.id.icon);
        Sdk27PropertiesKt.setImageResource(iconView, 2131230984);
        internals.addView(layout1, view2);
        Context context = layout1.getContext();
        int dip = DimensionsKt.dip(context, 18);
        Context context1 = layout1.getContext();
        int dip1 = DimensionsKt.dip(context1, 18);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip, dip1);
        Context context2 = layout1.getContext();
        params.setMarginEnd(DimensionsKt.dip(context2, 16));
        // 15 is RelativeLayout.CENTER_VERTICAL. The icon centres within the row height, and the
        // title's margins set that height.
        params.addRule(15);
        iconView.setLayoutParams(params);
        View view5 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view5;
        Sdk27PropertiesKt.setTextColor(titleView, Color.parseColor("#2FA7E5"));
        titleView.setTextSize(18.0F);
        titleView.setText(title);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view5);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(wrapContent, wrapContent1);
        params1.addRule(17, com.dorderia.R.id.icon);
        params1.addRule(15);
        Context context3 = layout1.getContext();
        // With 16dp above and below the wrap-height title, the row is the title's height plus
        // 32dp, and the icon centres inside it.
        params1.topMargin = DimensionsKt.dip(context3, 16);
        Context context4 = layout1.getContext();
        params1.bottomMargin = DimensionsKt.dip(context4, 16);
        titleView.setLayoutParams(params1);
        internals.addView(layout, view);
        View view8 = (RelativeLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(matchParent, wrapContent2);
        Context context5 = layout.getContext();
        params2.setMarginStart(DimensionsKt.dip(context5, 16));
        Context context6 = layout.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context6, 16));
        view8.setLayoutParams(params2);
    }

    /**
     * Adds a blue #2FA7E5 header block. A left column holds a white dot and a thin white vertical
     * line, and a right column holds the white title followed by whatever customize adds.
     * customize receives that inner column after the title is in it, so its views land below the
     * title on the same blue backdrop.
     */
    public static final void addCustomizableHeader(_LinearLayout layout, String title, Function1 customize) {
        $$Anko$Factories$Sdk27ViewGroup groupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        Function1 linearLayoutFactory = groupFactory.getLINEAR_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        // The outer block carries the container id, which the connector line's bottom rule further
        // down refers to.
        layout1.setId(zendesk.messaging.R.id.container);
        Sdk27PropertiesKt.setBackgroundColor(layout1, Color.parseColor("#2FA7E5"));
        View view1 = (View) groupFactory.getLINEAR_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _LinearLayout layout2 = (_LinearLayout) view1;
        View view2 = (View) groupFactory.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _RelativeLayout layout3 = (_RelativeLayout) view2;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view4 = (View) viewFactory.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout3), 0));
        view4.setId(com.dorderia.R.id.icon);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        Context context = view4.getContext();
        // A 9dp corner radius on an 18dp square makes the dot a circle. -1 is opaque white,
        // 0xFFFFFFFF, used for both the fill and the 2px stroke.
        drawable.setCornerRadius(DimensionsKt.dip(context, 9));
        drawable.setColor(-1);
        drawable.setStroke(2, -1);
        view4.setBackground(drawable);
        internals.addView(layout3, view4);
        Context context1 = layout3.getContext();
        int dip = DimensionsKt.dip(context1, 18);
        Context context2 = layout3.getContext();
        int dip1 = DimensionsKt.dip(context2, 18);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip, dip1);
        Context context3 = layout3.getContext();
        // The dot's 16dp top margin matches the 16dp top margin of the text column, so the dot
        // lines up with the first line of the title.
        params.topMargin = DimensionsKt.dip(context3, 16);
        view4.setLayoutParams(params);
        View view5 = (View) viewFactory.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout3), 0));
        Sdk27PropertiesKt.setBackgroundColor(view5, -1);
        internals.addView(layout3, view5);
        Context context4 = layout3.getContext();
        int dip2 = DimensionsKt.dip(context4, 2);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        // The line is 2dp wide and as tall as its column. Rule 14 is CENTER_HORIZONTAL, so the
        // line runs through the dot's centre; rule 6 is ALIGN_TOP on the dot, and rule 8 is
        // ALIGN_BOTTOM on the container id.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2, matchParent);
        params1.addRule(14);
        params1.addRule(6, com.dorderia.R.id.icon);
        params1.addRule(8, zendesk.messaging.R.id.container);
        view5.setLayoutParams(params1);
        internals.addView(layout2, view2);
        View view6 = (RelativeLayout) view2;
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(wrapContent, matchParent1);
        Context context5 = layout2.getContext();
        // A zero end margin leaves no gap between the connector column and the text column.
        params2.setMarginEnd(DimensionsKt.dip(context5, 0));
        view6.setLayoutParams(params2);
        View view7 = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _LinearLayout layout4 = (_LinearLayout) view7;
        View view8 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout4), 0));
        TextView titleView = (TextView) view8;
        Sdk27PropertiesKt.setTextColor(titleView, -1);
        titleView.setTextSize(18.0F);
        titleView.setText(title);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout4, view8);
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params3 = new LinearLayout.LayoutParams(wrapContent1, wrapContent2);
        Context context6 = layout4.getContext();
        params3.setMarginStart(DimensionsKt.dip(context6, 16));
        Context context7 = layout4.getContext();
        params3.setMarginEnd(DimensionsKt.dip(context7, 16));
        titleView.setLayoutParams(params3);
        // customize runs while the text column is still detached. Whatever it adds is measured
        // together with the column when it is attached just below.
        customize.invoke(layout4);
        internals.addView(layout2, view7);
        View view11 = (LinearLayout) view7;
        int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(matchParent2, wrapContent3);
        Context context8 = layout2.getContext();
        // 16dp above and below pads the text column inside the blue block. The block itself is
        // added to layout with no margins of its own.
        params4.topMargin = DimensionsKt.dip(context8, 16);
        Context context9 = layout2.getContext();
        params4.bottomMargin = DimensionsKt.dip(context9, 16);
        view11.setLayoutParams(params4);
        internals.addView(layout1, view1);
        View view12 = (LinearLayout) view1;
        int matchParent3 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params5 = new LinearLayout.LayoutParams(matchParent3, wrapContent4);
        Context context10 = layout1.getContext();
        // A single 16dp start margin insets everything from the block's left edge, while the right
        // side runs flush.
        params5.setMarginStart(DimensionsKt.dip(context10, 16));
        view12.setLayoutParams(params5);
        internals.addView(layout, view);
        View view13 = (LinearLayout) view;
        int matchParent4 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent5 = CustomLayoutPropertiesKt.getWrapContent();
        view13.setLayoutParams(new LinearLayout.LayoutParams(matchParent4, wrapContent5));
    }

    /**
     * Gray #DADCDB variant of the dot-and-line header, with no blue backdrop and no customize
     * hook. hasBottomLevel decides where the connector ends: at the dot's bottom when true, or at
     * the container id otherwise.
     */
    public static final void addGrayHeader(_LinearLayout layout, String title, boolean hasBottomLevel) {
        $$Anko$Factories$Sdk27ViewGroup groupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        Function1 linearLayoutFactory = groupFactory.getLINEAR_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        layout1.setId(zendesk.messaging.R.id.container);
        View view1 = (View) groupFactory.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _RelativeLayout layout2 = (_RelativeLayout) view1;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view3 = (View) viewFactory.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        view3.setId(com.dorderia.R.id.icon);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        Context context = view3.getContext();
        drawable.setCornerRadius(DimensionsKt.dip(context, 9));
        drawable.setColor(Color.parseColor("#DADCDB"));
        drawable.setStroke(2, Color.parseColor("#DADCDB"));
        view3.setBackground(drawable);
        internals.addView(layout2, view3);
        Context context1 = layout2.getContext();
        int dip = DimensionsKt.dip(context1, 18);
        Context context2 = layout2.getContext();
        int dip1 = DimensionsKt.dip(context2, 18);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip, dip1);
        // Unlike the blue header, the dot here is centred vertically in its column instead of
        // being placed by a top margin.
        params.addRule(15);
        view3.setLayoutParams(params);
        View view4 = (View) viewFactory.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        Sdk27PropertiesKt.setBackgroundColor(view4, Color.parseColor("#DADCDB"));
        internals.addView(layout2, view4);
        Context context3 = layout2.getContext();
        int dip2 = DimensionsKt.dip(context3, 2);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2, matchParent);
        // Rule 6 is ALIGN_TOP and rule 8 is ALIGN_BOTTOM. The line's top always follows the
        // container id, and its bottom follows the dot only when hasBottomLevel is true.
        params1.addRule(6, zendesk.messaging.R.id.container);
        params1.addRule(8, hasBottomLevel ? com.dorderia.R.id.icon : zendesk.messaging.R.id.container);
        params1.addRule(14);
        view4.setLayoutParams(params1);
        internals.addView(layout1, view1);
        View view5 = (RelativeLayout) view1;
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(wrapContent, matchParent1);
        Context context4 = layout1.getContext();
        // 16dp separates the dot column from the title that follows it.
        params2.setMarginEnd(DimensionsKt.dip(context4, 16));
        view5.setLayoutParams(params2);
        View view6 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view6;
        Sdk27PropertiesKt.setTextColor(titleView, Color.parseColor("#DADCDB"));
        titleView.setTextSize(18.0F);
        titleView.setText(title);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view6);
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(wrapContent1, wrapContent2);
        Context context5 = layout1.getContext();
        // The title's 16dp top and bottom margins set the row's height. The dot column fills that
        // height, so the centred dot sits level with the title.
        params3.topMargin = DimensionsKt.dip(context5, 16);
        Context context6 = layout1.getContext();
        params3.bottomMargin = DimensionsKt.dip(context6, 16);
        titleView.setLayoutParams(params3);
        internals.addView(layout, view);
        View view9 = (LinearLayout) view;
        int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params4 = new LinearLayout.LayoutParams(matchParent2, wrapContent3);
        Context context7 = layout.getContext();
        params4.setMarginStart(DimensionsKt.dip(context7, 16));
        Context context8 = layout.getContext();
        params4.setMarginEnd(DimensionsKt.dip(context8, 16));
        view9.setLayoutParams(params4);
    }

    /**
     * Adds a 36dp tall, full-width bar split into maxLevel equal segments. The first statusLevel
     * segments are filled with hexColorStr and the rest are white, with 1dp separators between
     * neighbours. For maxLevel 4 and statusLevel 2, the segments read colour, colour, white,
     * white, and the three separators white, white, gray. A maxLevel below 1 leaves the bar empty,
     * and statusLevel at or above maxLevel fills every segment.
     */
    public static final void addSegmentedProgressBar(_LinearLayout layout, int statusLevel, int maxLevel, String hexColorStr) {
        Function1 cardViewFactory = $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) cardViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _CardView cardView = (_CardView) view;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        Context context = cardView.getContext();
        drawable.setCornerRadius(DimensionsKt.dip(context, 5));
        View view2 = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(cardView), 0));
        _LinearLayout layout1 = (_LinearLayout) view2;
        // The guard, together with the break at level == maxLevel, makes the loop run for levels 1
        // through maxLevel inclusive.
        if (1 <= maxLevel) {
            int level = 1;
            while (true) {
                $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
                View segment = (View) viewFactory.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
                // hexColorStr is parsed only for filled segments. With statusLevel 0 it is never
                // read.
                Sdk27PropertiesKt.setBackgroundColor(segment, level <= statusLevel ? Color.parseColor(hexColorStr) : -1);
                internals.addView(layout1, segment);
                int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
                int matchParent = CustomLayoutPropertiesKt.getMatchParent();
                // Every segment carries weight 1 and no content, so LinearLayout gives each an
                // equal share of the width left after the separators. A 300px bar with four
                // segments and three 2px separators gives each segment 73.5px.
                segment.setLayoutParams(new LinearLayout.LayoutParams(wrapContent, matchParent, 1.0F));
                if (level < maxLevel) {
                    View separator = (View) viewFactory.getVIEW()
                            .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
                    // A separator is white when the segment to its left is filled and #DADCDB gray
                    // otherwise. It shows as a white gap between filled segments and as a gray
                    // line between empty white ones.
                    Sdk27PropertiesKt.setBackgroundColor(separator, level <= statusLevel ? -1 : Color.parseColor("#DADCDB"));
                    internals.addView(layout1, separator);
                    Context context1 = layout1.getContext();
                    int dip = DimensionsKt.dip(context1, 1);
                    int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
                    separator.setLayoutParams(new LinearLayout.LayoutParams(dip, matchParent1));
                }
                if (level == maxLevel) {
                    break;
                }
                level++;
            }
        }
        internals.addView(cardView, view2);
        View view3 = (LinearLayout) view2;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        view3.setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent1));
        // The rounded 5dp drawable becomes the card's background, and the inner row fills the card
        // through its match-parent params.
        cardView.setBackground(drawable);
        internals.addView(layout, view);
        View view4 = (CardView) view;
        int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
        Context context1 = layout.getContext();
        int dip = DimensionsKt.dip(context1, 36);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent2, dip);
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 16);
        Context context3 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context3, 16);
        Context context4 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context4, 16));
        Context context5 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context5, 16));
        view4.setLayoutParams(params);
    }

    /**
     * Adds a scrolling list built from jsonArray with a pinned bar above it. Entries that map to
     * StickyHeader become bold headings in the list and buttons in a hidden drop-down; every other
     * entry goes to customize along with the content column. The bar shows the current heading
     * from scroll position and covers an invisible checkbox that toggles between the content and
     * the drop-down. A JSONException from a missing type or value key ends the build before
     * anything reaches layout.
     */
    public static final void addStickyHeaderList(_LinearLayout layout, String hexColorStr, JSONArray jsonArray, Function2 customize)
            throws JSONException {
        // ObjectRef holds the bar's title view, so handlers created before that view exists can
        // read it later. It stays null until it is assigned near the end of this method, and every
        // reader checks for null.
        ObjectRef stickyHeaderRef = new ObjectRef();
        // Maps each heading text to its drop-down row, and the row matching the current heading is
        // hidden. A repeated heading keeps only its last row in the map, so earlier rows with the
        // same text keep the visibility they started with.
        Map headerViews = new HashMap<>();
        // Holds the heading TextViews of the content list in array order. Both the scroll listener
        // and the heading buttons search it.
        List stickyHeaders = new ArrayList<>();
        $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
        Function1 verticalLayoutFactory = customViews.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        $$Anko$Factories$Sdk27ViewGroup groupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        View view2 = (View) groupFactory.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _RelativeLayout layout2 = (_RelativeLayout) view2;
        View view3 = (View) groupFactory.getSCROLL_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _ScrollView view4 = (_ScrollView) view3;
        View view5 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(view4), 0));
        _LinearLayout layout3 = (_LinearLayout) view5;
        Context context = layout3.getContext();
        // 16dp left and right padding and 24dp bottom padding inset the content column inside its
        // scroll view.
        CustomViewPropertiesKt.setLeftPadding(layout3, DimensionsKt.dip(context, 16));
        Context context1 = layout3.getContext();
        CustomViewPropertiesKt.setRightPadding(layout3, DimensionsKt.dip(context1, 16));
        Context context2 = layout3.getContext();
        CustomViewPropertiesKt.setBottomPadding(layout3, DimensionsKt.dip(context2, 24));
        // Entries are processed in array order, so headings and customize output interleave
        // exactly as listed.
        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            // When fromValue yields null, the entry is treated as None and, like every type other
            // than StickyHeader, goes to customize.
            RegionType regionType = RegionType.Companion.fromValue(jsonArray.getJSONObject(index).getString("type"));
            if (regionType == null) {
                regionType = RegionType.None;
            }
            switch (regionType) {
                case StickyHeader: {
                    Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
                    View headerView = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout3), 0));
                    TextView headerText = (TextView) headerView;
                    // The heading is wrapped in <b> tags and rendered through fromHtml. Its plain
                    // text, read back later with getText().toString(), equals the raw value only
                    // while that value carries no markup of its own, and both lookups by text
                    // depend on that match.
                    headerText.setText(Tools.fromHtml("<b>" + jsonArray.getJSONObject(index).getString("value") + "</b>"),
                            TextView.BufferType.SPANNABLE);
                    headerText.setTextSize(16.0F);
                    Sdk27PropertiesKt.setTextColor(headerText, Color.parseColor("#000000"));
                    headerText.setTypeface(Typeface.createFromAsset(headerText.getContext().getAssets(),
                            headerText.getContext().getString(2132017663)));
                    headerText.setGravity(8388611);
                    internals.addView(layout3, headerView);
                    int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
                    int matchParent = CustomLayoutPropertiesKt.getMatchParent();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
                    Context context3 = layout3.getContext();
                    params.topMargin = DimensionsKt.dip(context3, 16);
                    params.gravity = Gravity.CENTER;
                    headerText.setLayoutParams(params);
                    stickyHeaders.add(headerText);
                    break;
                }
                default: {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    // customize gets the content column and the raw entry and must append its own
                    // views. What it adds sits between the headings in array order.
                    customize.invoke(layout3, jsonObject);
                    break;
                }
            }
        }
        internals.addView(view4, view5);
        LinearLayout layout4 = (LinearLayout) view5;
        internals.addView(layout2, view3);
        ScrollView scrollView = (ScrollView) view3;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(matchParent, wrapContent);
        // Rule 3 is RelativeLayout.BELOW. The content scroll view sits under the block with the
        // layoutTool id, which is assigned to the bar's column further down; rules are resolved by
        // id at layout time.
        params.addRule(3, R.id.layoutTool);
        scrollView.setLayoutParams(params);
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        // A ViewTreeObserver scroll listener fires when any view in this window's tree scrolls,
        // not only this scroll view. Each time, it re-runs updateStickyHeader over all headings.
        viewTreeObserver.addOnScrollChangedListener(() -> updateStickyHeader(scrollView, stickyHeaders, stickyHeaderRef, headerViews));
        View view7 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        _LinearLayout layout5 = (_LinearLayout) view7;
        layout5.setId(R.id.layoutTool);
        View view9 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout5), 0));
        _LinearLayout layout6 = (_LinearLayout) view9;
        View view11 = (View) groupFactory.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout6), 0));
        _RelativeLayout layout7 = (_RelativeLayout) view11;
        View view13 = (View) groupFactory.getSCROLL_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout7), 0));
        _ScrollView view14 = (_ScrollView) view13;
        // The drop-down of headings starts hidden. The toggle shows it when the checkbox becomes
        // checked.
        view14.setVisibility(View.GONE);
        View view15 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(view14), 0));
        _LinearLayout layout8 = (_LinearLayout) view15;
        int length1 = jsonArray.length();
        // firstTitle keeps the first heading's text for the bar's opening label. When the array
        // has no headings, it keeps its initial empty value.
        String firstTitle = "";
        boolean isFirst = true;
        int index = 0;
        // Builds one drop-down row per heading, in array order, matching the headings placed in
        // the content list.
        while (index < length1) {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            // This pass compares the raw type string with "stickyHeader" instead of going through
            // RegionType. The two passes agree only while that string is the one RegionType maps
            // to StickyHeader.
            if (Intrinsics.areEqual(jsonObject.getString("type"), "stickyHeader")) {
                if (isFirst) {
                    firstTitle = jsonObject.getString("value");
                }
                View view16 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                        .invoke(internals.wrapContextIfNeeded(internals.getContext(layout8), 0));
                _LinearLayout layout9 = (_LinearLayout) view16;
                // 8 is View.GONE and 0 is View.VISIBLE. The first heading's row starts hidden
                // because that heading is already showing in the bar.
                layout9.setVisibility(isFirst ? 8 : 0);
                $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
                View view19 = (View) viewFactory.getBUTTON()
                        .invoke(internals.wrapContextIfNeeded(internals.getContext(layout9), 0));
                Button button = (Button) view19;
                button.setText(jsonObject.getString("value"));
                button.setAllCaps(false);
                // -3355444 is 0xFFCCCCCC, a light gray. A background colour of 0 is fully
                // transparent, so the button reads as plain gray text.
                Sdk27PropertiesKt.setTextColor(button, -3355444);
                Sdk27PropertiesKt.setBackgroundColor(button, 0);
                // Text alignment 2 is TEXT_ALIGNMENT_TEXT_START. With START gravity, the label
                // hugs the left edge instead of sitting in the centre as button text usually does.
                button.setTextAlignment(2);
                button.setGravity(8388611);
                // Selecting a header shows it in the bar, scrolls to it and closes the header list
                final class HeaderClickAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        try {
                            // Sets the bar label to the chosen heading in the same bold markup the
                            // scroll updater uses. The null check covers the holder before it is
                            // filled.
                            TextView stickyText = (TextView) stickyHeaderRef.element;
                            if (stickyText != null) {
                                stickyText.setText(Tools.fromHtml("<b>" + jsonObject.getString("value") + "</b>"),
                                        TextView.BufferType.SPANNABLE);
                            }
                            // Hides the chosen heading's drop-down row and shows all the others,
                            // the same visibility rule updateStickyHeader applies.
                            Iterator iterator = headerViews.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                String key = (String) entry.getKey();
                                View value = (View) entry.getValue();
                                value.setVisibility(Intrinsics.areEqual(key, jsonObject.getString("value")) ? 8 : 0);
                            }
                            // Finds the content heading whose plain text equals the chosen value
                            // and scrolls so its bottom meets the top of the list. It then taps
                            // the hidden toggle, found by id from the parent layout, so that id
                            // must be unique there. With duplicate heading texts, each match
                            // scrolls and taps the toggle again, flipping the checkbox each time.
                            for (TextView header : (List<TextView>) stickyHeaders) {
                                if (Intrinsics.areEqual(header.getText().toString(), jsonObject.getString("value"))) {
                                    scrollView.smoothScrollTo(0, header.getBottom());
                                    ((CheckBox) layout.findViewById(R.id.toggleToolTip)).performClick();
                                }
                            }
                        } catch (JSONException e) {
                            // getString declares the checked JSONException, which Function0.invoke
                            // cannot throw, so it is rethrown unchecked. This same object's value
                            // key was already read successfully while the button was built.
                            throw new RuntimeException(e);
                        }
                    }

                    /**
                     * super(0) sets the Kotlin lambda's arity to zero arguments, matching
                     * Function0.
                     */
                    public HeaderClickAction() {
                        super(0);
                    }
                }
                AppUtilsKt.setOnClickAction(button, new HeaderClickAction());
                internals.addView(layout9, view19);
                View view21 = (View) viewFactory.getVIEW()
                        .invoke(internals.wrapContextIfNeeded(internals.getContext(layout9), 0));
                Sdk27PropertiesKt.setBackgroundColor(view21, -3355444);
                internals.addView(layout9, view21);
                int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
                Context context4 = layout9.getContext();
                int dip = DimensionsKt.dip(context4, 1);
                view21.setLayoutParams(new LinearLayout.LayoutParams(matchParent1, dip));
                // Each drop-down row holds the button and a 1dp light gray rule under it. The row,
                // not the button, goes into headerViews, so hiding a row also hides its rule.
                internals.addView(layout8, view16);
                LinearLayout layout10 = (LinearLayout) view16;
                String value = jsonObject.getString("value");
                headerViews.put(value, layout10);
                isFirst = false;
            }
            index++;
        }
        internals.addView(view14, view15);
        LinearLayout tooltipList = (LinearLayout) view15;
        internals.addView(layout7, view13);
        ScrollView headerScrollView = (ScrollView) view13;
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(matchParent1, wrapContent1);
        // The heading list sits BELOW the divider, and the divider sits BELOW the bar content.
        // RelativeLayout sorts siblings by these rules, so they work even though the list is added
        // before either sibling.
        params1.addRule(3, R.id.tooltipDivider);
        headerScrollView.setLayoutParams(params1);
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view18 = (View) viewFactory.getVIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout7), 0));
        view18.setId(R.id.tooltipDivider);
        Sdk27PropertiesKt.setBackgroundColor(view18, -3355444);
        internals.addView(layout7, view18);
        Context context3 = layout7.getContext();
        int dip = DimensionsKt.dip(context3, 1);
        int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(matchParent2, dip);
        params2.addRule(3, R.id.layoutContent);
        view18.setLayoutParams(params2);
        View view19 = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout7), 0));
        _RelativeLayout layout10 = (_RelativeLayout) view19;
        layout10.setId(R.id.layoutContent);
        View view20 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout10), 0));
        ImageView toggleIcon = (ImageView) view20;
        toggleIcon.setId(com.dorderia.R.id.icon);
        Sdk27PropertiesKt.setImageResource(toggleIcon, 2131231330);
        // -7829368 is 0xFF888888, a mid gray. The toggle swaps the icon resource, but this tint
        // stays on the view, so both icons show in gray.
        toggleIcon.setImageTintList(ColorStateList.valueOf(-7829368));
        internals.addView(layout10, view20);
        Context context4 = layout10.getContext();
        int dip1 = DimensionsKt.dip(context4, 16);
        Context context5 = layout10.getContext();
        int dip2 = DimensionsKt.dip(context5, 16);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dip1, dip2);
        // Rule 11 is ALIGN_PARENT_RIGHT and rule 15 is CENTER_VERTICAL, pinning the 16dp icon to
        // the bar's right side with a 16dp end margin.
        params3.addRule(11);
        params3.addRule(15);
        Context context6 = layout10.getContext();
        params3.setMarginEnd(DimensionsKt.dip(context6, 16));
        toggleIcon.setLayoutParams(params3);
        View view23 = (View) viewFactory.getCHECK_BOX()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout10), 0));
        CheckBox toggleCheckBox = (CheckBox) view23;
        toggleCheckBox.setId(R.id.toggleToolTip);
        // Alpha 0 and a transparent background make the checkbox invisible while it still takes
        // taps. At full width and 40dp tall it covers the bar. The title added after it is not
        // clickable, so taps on the label fall through to the checkbox.
        toggleCheckBox.setAlpha(0.0F);
        toggleCheckBox.setChecked(false);
        Sdk27PropertiesKt.setBackgroundColor(toggleCheckBox, 0);
        // Switches between the header list and the content list
        final class ToggleAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // Reads isChecked when it runs. Checked shows the heading list and hides the
                // content, unchecked does the reverse, and the icon switches between two resources
                // to match.
                headerScrollView.setVisibility(toggleCheckBox.isChecked() ? 0 : 8);
                toggleIcon.setImageResource(toggleCheckBox.isChecked() ? 2131231881 : 2131231330);
                scrollView.setVisibility(toggleCheckBox.isChecked() ? 8 : 0);
            }

            public ToggleAction() {
                super(0);
            }
        }
        AppUtilsKt.setOnClickAction(toggleCheckBox, new ToggleAction());
        internals.addView(layout10, view23);
        Context context7 = layout10.getContext();
        int dip3 = DimensionsKt.dip(context7, 40);
        int matchParent3 = CustomLayoutPropertiesKt.getMatchParent();
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(matchParent3, dip3);
        params4.addRule(15);
        toggleCheckBox.setLayoutParams(params4);
        View view25 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout10), 0));
        TextView stickyTitle = (TextView) view25;
        // The bar opens on the first heading, in the same bold markup used for later updates, but
        // coloured with hexColorStr instead of the black used for headings in the list.
        stickyTitle.setText(Tools.fromHtml("<b>" + firstTitle + "</b>"), TextView.BufferType.SPANNABLE);
        stickyTitle.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(stickyTitle, Color.parseColor(hexColorStr));
        stickyTitle.setTypeface(Typeface.createFromAsset(stickyTitle.getContext().getAssets(),
                stickyTitle.getContext().getString(2132017663)));
        stickyTitle.setGravity(8388611);
        internals.addView(layout10, view25);
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(wrapContent3, wrapContent2);
        Context context8 = layout10.getContext();
        CustomLayoutPropertiesKt.setMargin(params5, DimensionsKt.dip(context8, 16));
        // Rule 16 is START_OF the toggle icon and rule 9 is ALIGN_PARENT_LEFT, so a long title
        // ends before the icon instead of running under it. The 16dp margin applies on all sides.
        params5.addRule(16, com.dorderia.R.id.icon);
        params5.addRule(9);
        stickyTitle.setLayoutParams(params5);
        // Assigning the holder here is what lets the scroll listener and heading buttons update
        // the bar. Before this point, their null checks skip the update.
        stickyHeaderRef.element = stickyTitle;
        internals.addView(layout7, view19);
        View view28 = (RelativeLayout) view19;
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent4 = CustomLayoutPropertiesKt.getMatchParent();
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(matchParent4, wrapContent4);
        // Rules 10, 9 and 11 pin the bar to the top, left and right edges of its RelativeLayout.
        params6.addRule(10);
        params6.addRule(9);
        params6.addRule(11);
        view28.setLayoutParams(params6);
        internals.addView(layout6, view11);
        View view29 = (RelativeLayout) view11;
        int wrapContent5 = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent5 = CustomLayoutPropertiesKt.getMatchParent();
        view29.setLayoutParams(new LinearLayout.LayoutParams(matchParent5, wrapContent5));
        internals.addView(layout5, view9);
        View view30 = (LinearLayout) view9;
        int wrapContent6 = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent6 = CustomLayoutPropertiesKt.getMatchParent();
        view30.setLayoutParams(new LinearLayout.LayoutParams(matchParent6, wrapContent6));
        internals.addView(layout2, view7);
        View view31 = (LinearLayout) view7;
        int matchParent7 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent7 = CustomLayoutPropertiesKt.getWrapContent();
        view31.setLayoutParams(new RelativeLayout.LayoutParams(matchParent7, wrapContent7));
        internals.addView(layout1, view2);
        View view32 = (RelativeLayout) view2;
        int matchParent8 = CustomLayoutPropertiesKt.getMatchParent();
        int matchParent9 = CustomLayoutPropertiesKt.getMatchParent();
        // The outer RelativeLayout fills the column in both directions, giving the bar and the
        // content list the full area to share.
        view32.setLayoutParams(new LinearLayout.LayoutParams(matchParent8, matchParent9));
        internals.addView(layout, view);
        LinearLayout layout11 = (LinearLayout) view;
    }

    /**
     * Kotlin default-argument bridge. When bit 0 of mask is set, the caller left out hexColorStr,
     * and the bar title falls back to black "#000000". marker plays no part.
     */
    public static void addStickyHeaderList$default(_LinearLayout layout, String hexColorStr, JSONArray jsonArray, Function2 customize,
            int mask, Object marker) throws JSONException {
        addStickyHeaderList(layout, (mask & 1) != 0 ? "#000000" : hexColorStr, jsonArray, customize);
    }

    /**
     * Picks the heading the user has scrolled past and shows it in the bar. Each heading whose Y
     * in the content column lies above the scroll offset rewrites the bar, so the last one in list
     * order wins. For headings at Y 16, 400 and 900 and scrollY 500, the second stays. While
     * scrollY is at or below the first heading's Y, nothing changes and the bar keeps its last
     * label.
     */
    public static final void updateStickyHeader(ScrollView scrollView, List stickyHeaders, ObjectRef stickyHeaderText,
            Map headerViews) {
        int scrollY = scrollView.getScrollY();
        for (TextView header : (List<TextView>) stickyHeaders) {
            if (scrollY > header.getY()) {
                TextView textView = (TextView) stickyHeaderText.element;
                if (textView != null) {
                    textView.setText(Tools.fromHtml("<b>" + header.getText() + "</b>"), TextView.BufferType.SPANNABLE);
                }
                // This pass over the map runs once for every heading already scrolled past. The
                // last pass leaves only the winning heading's row hidden and all other rows shown.
                for (Map.Entry entry : (Set<Map.Entry>) headerViews.entrySet()) {
                    String key = (String) entry.getKey();
                    ((View) entry.getValue()).setVisibility(Intrinsics.areEqual(key, header.getText().toString()) ? 8 : 0);
                }
            }
        }
    }

    /**
     * Adds full-width, start-aligned HTML text at 14sp with 16dp side and top margins, coloured
     * #141414 when textColor is null. An unreadable colour makes parseColor throw.
     */
    public static final void addLeftHtmlText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setTextSize(14.0F);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017664)));
        textView.setGravity(8388611);
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 16);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    /**
     * Wrap-width variant centred in the parent: the view is only as wide as its text. Text
     * alignment 4, TEXT_ALIGNMENT_CENTER, centres each line once the text wraps. The colour
     * defaults to #141414.
     */
    public static final void addCenteredHtmlText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        // Alignment is set before the text, but the order does not matter, because TextView
        // applies alignment at layout time.
        textView.setTextAlignment(4);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTextSize(14.0F);
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017664)));
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent1);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 16);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    /**
     * 18sp form of the centred text. Text alignment 4 and CENTER gravity both centre the lines
     * inside the wrap-width view.
     */
    public static final void addLargeCenteredHtmlText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setTextAlignment(4);
        textView.setGravity(Gravity.CENTER);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTextSize(18.0F);
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017664)));
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent1);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 16);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    /**
     * 18sp full-width body text with 16dp side and top margins. Unlike the other HTML helpers, it
     * sets no gravity, so lines follow the platform's default start alignment.
     */
    public static final void addBodyHtmlText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setTextSize(18.0F);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017664)));
        internals.addView(layout, view);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 16);
        textView.setLayoutParams(params);
    }

    /**
     * Wraps whatever customize builds in a rounded, translucent panel. #26FFFFFF is white at alpha
     * 0x26, which is 38 of 255 or about 15 percent, drawn with a 5dp corner radius. The panel
     * takes 16dp top and side margins in layout.
     */
    public static final void addCardSection(_LinearLayout layout, Function1 customize) {
        $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
        Function1 verticalLayoutFactory = customViews.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        Context context = layout1.getContext();
        drawable.setCornerRadius(DimensionsKt.dip(context, 5));
        drawable.setColor(Color.parseColor("#26FFFFFF"));
        layout1.setBackground(drawable);
        View view1 = (View) customViews.getVERTICAL_LAYOUT_FACTORY()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        // customize runs before the inner column is attached to the panel, so it should only add
        // children to the column it receives.
        customize.invoke((_LinearLayout) view1);
        internals.addView(layout1, view1);
        View view2 = (LinearLayout) view1;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        view2.setLayoutParams(new LinearLayout.LayoutParams(matchParent, wrapContent));
        internals.addView(layout, view);
        View view3 = (LinearLayout) view;
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent1, wrapContent1);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 16);
        Context context2 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context2, 16));
        Context context3 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context3, 16));
        view3.setLayoutParams(params);
    }

    /**
     * Adds a centred, tappable row with a title and a white 16dp arrow. The action string and val
     * are captured as given; on tap, ActionType.Companion.fromValue maps action to a type. When it
     * maps, delegate.onAction gets that type and val; when it yields null, the tap does nothing.
     */
    public static final void addActionRow(_LinearLayout layout, String title, String action, String val, ActionListener delegate) {
        Function1 linearLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        Context context = layout1.getContext();
        CustomViewPropertiesKt.setTopPadding(layout1, DimensionsKt.dip(context, 8));
        Context context1 = layout1.getContext();
        CustomViewPropertiesKt.setBottomPadding(layout1, DimensionsKt.dip(context1, 8));
        // CENTER gravity places the title and arrow together as one group in the middle of the
        // full-width row.
        layout1.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setBackgroundDrawable(layout1, ContextCompat.getDrawable(layout1.getContext(), 2131231764));
        Context context2 = layout1.getContext();
        layout1.setOnClickListener(new Tools.ActionClickListener(context2) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue(action);
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, val);
            }
        });
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view2;
        titleView.setText(title);
        titleView.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), 2131100900));
        titleView.setAllCaps(false);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view2);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(wrapContent, wrapContent1));
        View view5 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView arrowView = (ImageView) view5;
        Sdk27PropertiesKt.setImageResource(arrowView, 2131231205);
        // A tint of -1 paints the arrow opaque white over the row's background drawable.
        arrowView.setImageTintList(ColorStateList.valueOf(-1));
        internals.addView(layout1, view5);
        Context context3 = layout1.getContext();
        int dip = DimensionsKt.dip(context3, 16);
        Context context4 = layout1.getContext();
        int dip1 = DimensionsKt.dip(context4, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip1);
        Context context5 = layout1.getContext();
        params.leftMargin = DimensionsKt.dip(context5, 4);
        Context context6 = layout1.getContext();
        params.rightMargin = DimensionsKt.dip(context6, 4);
        arrowView.setLayoutParams(params);
        internals.addView(layout, view);
        View view8 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(matchParent, wrapContent2);
        Context context7 = layout.getContext();
        params1.topMargin = DimensionsKt.dip(context7, 16);
        Context context8 = layout.getContext();
        params1.bottomMargin = DimensionsKt.dip(context8, 16);
        Context context9 = layout.getContext();
        params1.setMarginStart(DimensionsKt.dip(context9, 16));
        Context context10 = layout.getContext();
        params1.setMarginEnd(DimensionsKt.dip(context10, 16));
        view8.setLayoutParams(params1);
    }

    /**
     * Same action routing as addActionRow, but as a single full-width Button with the same
     * background drawable. setStateListAnimator(null) removes the button's default press elevation
     * animation, so it stays flat.
     */
    public static final void addActionButton(_LinearLayout layout, String title, String action, String val, ActionListener delegate) {
        Function1 buttonFactory = $$Anko$Factories$Sdk27View.INSTANCE.getBUTTON();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) buttonFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        Button button = (Button) view;
        button.setText(title);
        button.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(button, ContextCompat.getColor(button.getContext(), 2131100900));
        button.setAllCaps(false);
        button.setTypeface(Typeface.createFromAsset(button.getContext().getAssets(),
                button.getContext().getString(2132017663)));
        CustomViewPropertiesKt.setBackgroundDrawable(button, ContextCompat.getDrawable(button.getContext(), 2131231764));
        button.setStateListAnimator(null);
        Context context = button.getContext();
        button.setOnClickListener(new Tools.ActionClickListener(context) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue(action);
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, val);
            }
        });
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 16);
        Context context2 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context2, 16);
        Context context3 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context3, 16));
        Context context4 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context4, 16));
        button.setLayoutParams(params);
    }

    /**
     * Adds an 11sp label showing the version text. When the boolean preference under
     * PrefKey.DUMMY_MODE is true (false when it is absent), a second line reading "View Mode" is
     * added.
     */
    public static final void addModeLabel(_LinearLayout layout) {
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        String versionText = Tools.getVersionText();
        textView.setText(Tools.getBooleanPref(textView.getContext(), PrefKey.DUMMY_MODE.getKey(), false) ? versionText + "\nView Mode" : versionText);
        textView.setTextSize(11.0F);
        Sdk27PropertiesKt.setTextColor(textView, ContextCompat.getColor(textView.getContext(), 2131099895));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017663)));
        internals.addView(layout, view);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout.getContext();
        params.topMargin = DimensionsKt.dip(context, 8);
        textView.setLayoutParams(params);
    }

    /**
     * Applies a segment's optional style to an existing layout: a background colour when one is
     * given, and an orientation when a layout name is given. Only the exact string "horizontal"
     * gives HORIZONTAL (0); any other non-null name, "Horizontal" included, gives VERTICAL (1). A
     * null style or field leaves that property unchanged, and an unreadable colour makes
     * parseColor throw.
     */
    public static final void applySegmentStyle(_LinearLayout layout, Segment segment) {
        Style style = segment.getStyle();
        if (style != null) {
            String backgroundColor = style.getBackgroundColor();
            if (backgroundColor != null) {
                Sdk27PropertiesKt.setBackgroundColor(layout, Color.parseColor(backgroundColor));
            }
        }
        Style style1 = segment.getStyle();
        if (style1 != null) {
            String layoutName = style1.getLayout();
            if (layoutName != null) {
                layout.setOrientation(!Intrinsics.areEqual(layoutName, "horizontal") ? 1 : 0);
            }
        }
    }

    /**
     * Reads each padding as whole dp from the style's strings and applies them in top, bottom,
     * left, right order. All four share one try block whose catch drops every exception, so one
     * bad value stops the rest. With top "8" and bottom "8.5", the top gets 8dp, then parseInt
     * throws and left and right stay as they were. A null style or field is skipped.
     */
    public static final void applySegmentPadding(_LinearLayout layout, Segment segment) {
        try {
            Style style = segment.getStyle();
            if (style != null) {
                String topPadding = style.getTopPadding();
                if (topPadding != null) {
                    // parseInt accepts only plain integer text such as "12". Values like "12dp" or
                    // " 12" throw NumberFormatException.
                    int parseInt = Integer.parseInt(topPadding);
                    Context context = layout.getContext();
                    CustomViewPropertiesKt.setTopPadding(layout, DimensionsKt.dip(context, parseInt));
                }
                String bottomPadding = style.getBottomPadding();
                if (bottomPadding != null) {
                    int parseInt = Integer.parseInt(bottomPadding);
                    Context context = layout.getContext();
                    CustomViewPropertiesKt.setBottomPadding(layout, DimensionsKt.dip(context, parseInt));
                }
                String leftPadding = style.getLeftPadding();
                if (leftPadding != null) {
                    int parseInt = Integer.parseInt(leftPadding);
                    Context context = layout.getContext();
                    CustomViewPropertiesKt.setLeftPadding(layout, DimensionsKt.dip(context, parseInt));
                }
                String rightPadding = style.getRightPadding();
                if (rightPadding != null) {
                    int parseInt = Integer.parseInt(rightPadding);
                    Context context = layout.getContext();
                    CustomViewPropertiesKt.setRightPadding(layout, DimensionsKt.dip(context, parseInt));
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Adds a tappable, underlined title followed by an arrow, both in the colorPrimary colour and
     * centred as a group, with taps routed as in addActionRow. The title is wrapped in <u> tags
     * and passed to HtmlCompat.fromHtml, so any markup inside the title is interpreted too.
     */
    public static final void addLinkHeader(_LinearLayout layout, String title, String action, String val, ActionListener delegate) {
        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        CustomViewPropertiesKt.setBackgroundDrawable(layout1, ContextCompat.getDrawable(layout1.getContext(), 2131231765));
        Context context = layout1.getContext();
        layout1.setOnClickListener(new Tools.ActionClickListener(context) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue(action);
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, val);
            }
        });
        View view1 = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _RelativeLayout layout2 = (_RelativeLayout) view1;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view3 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        TextView titleView = (TextView) view3;
        // The arrow's rule 17, END_OF, refers to this id, placing the arrow right after the text
        // with the text's 8dp end margin between them.
        titleView.setId(R.id.tv_seeAll);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), zendesk.messaging.R.color.colorPrimary));
        titleView.setTextSize(16.0F);
        // Mode 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        titleView.setText(HtmlCompat.fromHtml("<u>" + title + "</u>", 0));
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout2, view3);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(wrapContent, wrapContent1);
        Context context1 = layout2.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 8));
        titleView.setLayoutParams(params);
        View view6 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        ImageView arrowView = (ImageView) view6;
        Sdk27PropertiesKt.setImageResource(arrowView, 2131231205);
        arrowView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(arrowView.getContext(), zendesk.messaging.R.color.colorPrimary)));
        internals.addView(layout2, view6);
        Context context2 = layout2.getContext();
        int dip = DimensionsKt.dip(context2, 16);
        Context context3 = layout2.getContext();
        int dip1 = DimensionsKt.dip(context3, 16);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip, dip1);
        params1.addRule(15);
        params1.addRule(17, R.id.tv_seeAll);
        arrowView.setLayoutParams(params1);
        internals.addView(layout1, view1);
        View view9 = (RelativeLayout) view1;
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(wrapContent2, wrapContent3);
        Context context4 = layout1.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context4, 16));
        Context context5 = layout1.getContext();
        params2.setMarginStart(DimensionsKt.dip(context5, 16));
        Context context6 = layout1.getContext();
        params2.topMargin = DimensionsKt.dip(context6, 8);
        Context context7 = layout1.getContext();
        params2.bottomMargin = DimensionsKt.dip(context7, 8);
        // Layout gravity 1 is CENTER_HORIZONTAL, centring the wrap-width title-and-arrow group
        // inside the full-width clickable block.
        params2.gravity = 1;
        view9.setLayoutParams(params2);
        internals.addView(layout, view);
        View view10 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(matchParent, wrapContent4);
        Context context8 = layout.getContext();
        params3.topMargin = DimensionsKt.dip(context8, 16);
        Context context9 = layout.getContext();
        params3.bottomMargin = DimensionsKt.dip(context9, 16);
        Context context10 = layout.getContext();
        params3.setMarginStart(DimensionsKt.dip(context10, 16));
        Context context11 = layout.getContext();
        params3.setMarginEnd(DimensionsKt.dip(context11, 16));
        view10.setLayoutParams(params3);
    }

    /**
     * Variant of addLinkHeader without the full-width clickable block: the wrap-width
     * RelativeLayout itself takes the tap. Title and arrow share colorHex, which is black when
     * null. Because the row only wraps its content, only the text and arrow area responds to taps.
     */
    public static final void addColoredLinkHeader(_LinearLayout layout, String title, String action, String val, String colorHex,
            ActionListener delegate) {
        if (colorHex == null) {
            colorHex = "#000000";
        }
        Function1 relativeLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) relativeLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _RelativeLayout layout1 = (_RelativeLayout) view;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view2;
        titleView.setId(R.id.tv_seeAll);
        Sdk27PropertiesKt.setTextColor(titleView, Color.parseColor(colorHex));
        titleView.setTextSize(16.0F);
        titleView.setText(HtmlCompat.fromHtml("<u>" + title + "</u>", 0));
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view2);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(wrapContent, wrapContent1);
        Context context = layout1.getContext();
        params.setMarginEnd(DimensionsKt.dip(context, 8));
        titleView.setLayoutParams(params);
        View view5 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView arrowView = (ImageView) view5;
        Sdk27PropertiesKt.setImageResource(arrowView, 2131231205);
        arrowView.setImageTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
        internals.addView(layout1, view5);
        Context context1 = layout1.getContext();
        int dip = DimensionsKt.dip(context1, 16);
        Context context2 = layout1.getContext();
        int dip1 = DimensionsKt.dip(context2, 16);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip, dip1);
        params1.addRule(15);
        params1.addRule(17, R.id.tv_seeAll);
        arrowView.setLayoutParams(params1);
        Context context3 = layout1.getContext();
        layout1.setOnClickListener(new Tools.ActionClickListener(context3) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue(action);
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, val);
            }
        });
        internals.addView(layout, view);
        View view8 = (RelativeLayout) view;
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(wrapContent2, wrapContent3);
        Context context4 = layout.getContext();
        params2.topMargin = DimensionsKt.dip(context4, 16);
        Context context5 = layout.getContext();
        params2.bottomMargin = DimensionsKt.dip(context5, 16);
        Context context6 = layout.getContext();
        params2.setMarginStart(DimensionsKt.dip(context6, 16));
        Context context7 = layout.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context7, 16));
        view8.setLayoutParams(params2);
    }

    /**
     * Adds a full-width image from pathUrl that keeps its aspect ratio. adjustViewBounds lets the
     * wrap-content height follow the image, and CENTER_INSIDE never scales it up. The bundled
     * resource set first also serves as the error image.
     */
    public static final void addLeftImage(_LinearLayout layout, String pathUrl) {
        Context context = layout.getContext();
        GlideUrl url = AppUtilsKt.buildGlideUrl(context, pathUrl);
        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) imageViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        ImageView imageView = (ImageView) view;
        Sdk27PropertiesKt.setImageResource(imageView, 2131231227);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        internals.addView(layout, view);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        params.gravity = Gravity.CENTER;
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 16);
        imageView.setLayoutParams(params);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(layout.getContext());
        progressDrawable.setStrokeWidth(5.0F);
        progressDrawable.setCenterRadius(30.0F);
        progressDrawable.start();
        Glide.with(layout).load(url).apply(new RequestOptions().placeholder(progressDrawable).error(2131231227))
                .into(imageView);
    }

    /**
     * Underlined title in a clickable block. The action name is fixed in the code rather than
     * taken from an argument, and screenId is what reaches delegate.onAction. When the fixed name
     * maps to no ActionType, the tap does nothing.
     */
    public static final void addClickableTitle(_LinearLayout layout, String title, ActionListener delegate, String screenId) {
        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        CustomViewPropertiesKt.setBackgroundDrawable(layout1, ContextCompat.getDrawable(layout1.getContext(), 2131231765));
        Context context = layout1.getContext();
        layout1.setOnClickListener(new Tools.ActionClickListener(context) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue("");
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, screenId);
            }
        });
        View view1 = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view1;
        titleView.setId(R.id.tv_seeAll);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), zendesk.messaging.R.color.colorPrimary));
        titleView.setTextSize(16.0F);
        titleView.setText(HtmlCompat.fromHtml("<u>" + title + "</u>", 0));
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view1);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(wrapContent, wrapContent1));
        internals.addView(layout, view);
        View view4 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent2);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 16);
        Context context2 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context2, 16);
        Context context3 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context3, 16));
        Context context4 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context4, 16));
        view4.setLayoutParams(params);
    }

    /**
     * 75dp square, centred image loaded from pathUrl, using the same starting image, spinner and
     * error resource as addCircleImage. It has only a 16dp top margin instead of margins on every
     * side.
     */
    public static final void addPhotoView(_LinearLayout layout, String pathUrl) {
        Context context = layout.getContext();
        GlideUrl url = AppUtilsKt.buildGlideUrl(context, pathUrl);
        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) imageViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        ImageView imageView = (ImageView) view;
        Sdk27PropertiesKt.setImageResource(imageView, 2131231593);
        internals.addView(layout, view);
        Context context1 = layout.getContext();
        int dip = DimensionsKt.dip(context1, 75);
        Context context2 = layout.getContext();
        int dip1 = DimensionsKt.dip(context2, 75);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip1);
        params.gravity = Gravity.CENTER;
        Context context3 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context3, 16);
        imageView.setLayoutParams(params);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(layout.getContext());
        progressDrawable.setStrokeWidth(5.0F);
        progressDrawable.setCenterRadius(30.0F);
        progressDrawable.start();
        Glide.with(layout).load(url).apply(new RequestOptions().placeholder(progressDrawable).error(2131755009))
                .into(imageView);
    }

    /**
     * Adds a 300dp tall, full-width area playing a Lottie animation from the app's assets. A
     * repeat count of -1 is LottieDrawable.INFINITE, so it loops without end, and CENTER_CROP
     * fills the area by cropping whatever overflows.
     */
    public static final void addConfettiAnimation(_LinearLayout layout) {
        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        LottieAnimationView animationView = new LottieAnimationView(layout1.getContext());
        animationView.setAnimation("lottiefiles/custom_confetti.json");
        animationView.setRepeatCount(-1);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.playAnimation();
        // Plain ViewGroup params of -1 by -1 (MATCH_PARENT) are accepted, because LinearLayout
        // converts params of a foreign type when the view is added.
        animationView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout1.addView(animationView);
        internals.addView(layout, view);
        View view2 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        Context context = layout.getContext();
        int dip = DimensionsKt.dip(context, 300);
        view2.setLayoutParams(new LinearLayout.LayoutParams(matchParent, dip));
    }

    /**
     * Title-only form of addActionRow, with the same padding, background and margins but no arrow.
     * Like addClickableTitle, it uses a fixed action name and passes screenId to the delegate.
     */
    public static final void addTitleActionRow(_LinearLayout layout, String title, ActionListener delegate, String screenId) {
        Function1 linearLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        Context context = layout1.getContext();
        CustomViewPropertiesKt.setTopPadding(layout1, DimensionsKt.dip(context, 8));
        Context context1 = layout1.getContext();
        CustomViewPropertiesKt.setBottomPadding(layout1, DimensionsKt.dip(context1, 8));
        layout1.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setBackgroundDrawable(layout1, ContextCompat.getDrawable(layout1.getContext(), 2131231764));
        Context context2 = layout1.getContext();
        layout1.setOnClickListener(new Tools.ActionClickListener(context2) {
            @Override
            public void onAction(View v) {
                ActionType actionType = ActionType.Companion.fromValue("");
                if (actionType == null) {
                    return;
                }
                delegate.onAction(actionType, screenId);
            }
        });
        View view1 = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view1;
        titleView.setText(title);
        titleView.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), 2131100900));
        titleView.setAllCaps(false);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view1);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(wrapContent, wrapContent1));
        internals.addView(layout, view);
        View view4 = (LinearLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent2);
        Context context3 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context3, 16);
        Context context4 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context4, 16);
        Context context5 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context5, 16));
        Context context6 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context6, 16));
        view4.setLayoutParams(params);
    }

    /**
     * 16sp centred caption in a wrap-width view centred in the parent, with 12dp above and 4dp
     * below. The colour defaults to #141414.
     */
    public static final void addCaptionText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAlignment(4);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTextSize(16.0F);
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017663)));
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent1);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 12);
        Context context3 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context3, 4);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    /**
     * Full-width, start-aligned form of addCaptionText with the same text size, colour default and
     * margins.
     */
    public static final void addTopCaptionText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#141414" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017663)));
        textView.setGravity(8388611);
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 12);
        Context context3 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context3, 4);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    /**
     * 1dp full-width line in a colour resource, 8dp below the previous view. The zero side and
     * bottom margins keep it edge to edge within the parent's padding.
     */
    public static final void addDivider(_LinearLayout layout) {
        Function1 viewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getVIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View divider = (View) viewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), 2131100870));
        internals.addView(layout, divider);
        Context context = layout.getContext();
        int dip = DimensionsKt.dip(context, 1);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, dip);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 8);
        Context context2 = layout.getContext();
        params.leftMargin = DimensionsKt.dip(context2, 0);
        Context context3 = layout.getContext();
        params.rightMargin = DimensionsKt.dip(context3, 0);
        Context context4 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context4, 0);
        divider.setLayoutParams(params);
    }

    /**
     * A status counts as pending unless it is exactly "Approved", "Completed" or "In Review". The
     * check is case-sensitive, and null counts as pending because Intrinsics.areEqual compares
     * null safely. "Rejected" and "approved" both give true.
     */
    public static final boolean isPendingStatus(String statusValue) {
        return !Intrinsics.areEqual(statusValue, "Approved") && !Intrinsics.areEqual(statusValue, "Completed") && !Intrinsics.areEqual(statusValue, "In Review");
    }

    /**
     * Adds a document row with a title, an optional camera icon, an add icon, a status title and a
     * coloured status badge. The tap handler goes on the parent layout, not on the row, so a later
     * call on the same layout replaces it and only the last document's behaviour remains. A
     * pending status calls onButtonClick; any other status shows a long Toast naming it.
     */
    public static final void addDocumentRow(_LinearLayout layout, String title, String statusTitle, String statusValue, String iconStyle,
            String fontColor, String bgColor, String docTypeID, String docSchema, Function0 onButtonClick) {
        if (isPendingStatus(statusValue)) {
            Context context = layout.getContext();
            layout.setOnClickListener(new Tools.ActionClickListener(context) {
                @Override
                public void onAction(View v) {
                    onButtonClick.invoke();
                }
            });
        } else {
            Context context = layout.getContext();
            layout.setOnClickListener(new Tools.ActionClickListener(context) {
                @Override
                public void onAction(View v) {
                    // Duration 1 is Toast.LENGTH_LONG. The message is read from statusValue, which
                    // was captured when the row was built.
                    Toast.makeText(layout.getContext(), "Your Document Status Is " + statusValue, 1).show();
                }
            });
        }
        $$Anko$Factories$Sdk27ViewGroup groupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        Function1 relativeLayoutFactory = groupFactory.getRELATIVE_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) relativeLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _RelativeLayout layout1 = (_RelativeLayout) view;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view2;
        titleView.setId(R.id.tv_seeAll);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), com.lyft.sdk.R.color.black));
        titleView.setTextSize(16.0F);
        titleView.setText(title);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view2);
        Context context = layout1.getContext();
        int dip = DimensionsKt.dip(context, 300);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip, wrapContent);
        // Rule 20 is ALIGN_PARENT_START and rule 16 is START_OF the scan icon, anchoring the title
        // between the row's start and that icon.
        params.addRule(20);
        params.addRule(16, R.id.image_scan);
        titleView.setLayoutParams(params);
        View view5 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView scanView = (ImageView) view5;
        scanView.setId(R.id.image_scan);
        if (Intrinsics.areEqual(iconStyle, "camera")) {
            Sdk27PropertiesKt.setImageResource(scanView, 2131231384);
        } else {
            // Any iconStyle other than "camera", null included, removes the scan icon from the
            // layout entirely.
            scanView.setVisibility(View.GONE);
        }
        internals.addView(layout1, view5);
        Context context1 = layout1.getContext();
        int dip1 = DimensionsKt.dip(context1, 18);
        Context context2 = layout1.getContext();
        int dip2 = DimensionsKt.dip(context2, 18);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip1, dip2);
        params1.addRule(15);
        params1.addRule(16, R.id.btn_barcode);
        scanView.setLayoutParams(params1);
        View view8 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView addView = (ImageView) view8;
        addView.setId(R.id.btn_barcode);
        Sdk27PropertiesKt.setImageResource(addView, 2131231356);
        // 4 is View.INVISIBLE. For a status that is not pending, the add icon keeps its space, so
        // the scan icon placed START_OF it does not shift.
        addView.setVisibility(isPendingStatus(statusValue) ? 0 : 4);
        internals.addView(layout1, view8);
        Context context3 = layout1.getContext();
        int dip3 = DimensionsKt.dip(context3, 18);
        Context context4 = layout1.getContext();
        int dip4 = DimensionsKt.dip(context4, 18);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip3, dip4);
        Context context5 = layout1.getContext();
        params2.setMarginStart(DimensionsKt.dip(context5, 16));
        params2.addRule(15);
        // Rule 21 is ALIGN_PARENT_END, pinning the add icon to the row's end, and rule 15 centres
        // it vertically.
        params2.addRule(21);
        addView.setLayoutParams(params2);
        View view11 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView statusTitleView = (TextView) view11;
        statusTitleView.setId(R.id.tv_underReview);
        Sdk27PropertiesKt.setTextColor(statusTitleView, ContextCompat.getColor(statusTitleView.getContext(), 2131099911));
        statusTitleView.setTextSize(14.0F);
        statusTitleView.setText(statusTitle);
        statusTitleView.setTypeface(Typeface.createFromAsset(statusTitleView.getContext().getAssets(),
                statusTitleView.getContext().getString(2132017663)));
        internals.addView(layout1, view11);
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(wrapContent1, wrapContent2);
        Context context6 = layout1.getContext();
        params3.topMargin = DimensionsKt.dip(context6, 6);
        // Rule 3 puts the status title BELOW the title. The badge card is also BELOW the title and
        // END_OF the status title, so the two sit side by side on a second line.
        params3.addRule(3, R.id.tv_seeAll);
        statusTitleView.setLayoutParams(params3);
        View view14 = (View) $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        _CardView cardView = (_CardView) view14;
        cardView.setId(R.id.container_approval);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        Context context7 = cardView.getContext();
        drawable.setCornerRadius(DimensionsKt.dip(context7, 5));
        cardView.setClipChildren(true);
        View view16 = (View) groupFactory.getLINEAR_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(cardView), 0));
        _LinearLayout layout2 = (_LinearLayout) view16;
        // bgColor, and fontColor below, go through parseColor, so both must be readable colour
        // strings.
        Sdk27PropertiesKt.setBackgroundColor(layout2, Color.parseColor(bgColor));
        View view17 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
        TextView statusView = (TextView) view17;
        Sdk27PropertiesKt.setTextColor(statusView, Color.parseColor(fontColor));
        statusView.setTextSize(13.0F);
        statusView.setText(statusValue);
        statusView.setTypeface(Typeface.createFromAsset(statusView.getContext().getAssets(),
                statusView.getContext().getString(2132017663)));
        internals.addView(layout2, view17);
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(wrapContent3, wrapContent4);
        Context context8 = layout2.getContext();
        params4.setMarginStart(DimensionsKt.dip(context8, 8));
        Context context9 = layout2.getContext();
        params4.setMarginEnd(DimensionsKt.dip(context9, 8));
        Context context10 = layout2.getContext();
        params4.topMargin = DimensionsKt.dip(context10, 4);
        Context context11 = layout2.getContext();
        params4.bottomMargin = DimensionsKt.dip(context11, 4);
        statusView.setLayoutParams(params4);
        internals.addView(cardView, view16);
        LinearLayout layout3 = (LinearLayout) view16;
        cardView.setBackground(drawable);
        internals.addView(layout1, view14);
        View view20 = (CardView) view14;
        int wrapContent5 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent6 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(wrapContent5, wrapContent6);
        Context context12 = layout1.getContext();
        params5.setMarginStart(DimensionsKt.dip(context12, 16));
        Context context13 = layout1.getContext();
        params5.topMargin = DimensionsKt.dip(context13, 6);
        params5.addRule(3, R.id.tv_seeAll);
        params5.addRule(17, R.id.tv_underReview);
        view20.setLayoutParams(params5);
        internals.addView(layout, view);
        View view21 = (RelativeLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent7 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(matchParent, wrapContent7);
        Context context14 = layout.getContext();
        params6.setMarginEnd(DimensionsKt.dip(context14, 16));
        Context context15 = layout.getContext();
        params6.setMarginStart(DimensionsKt.dip(context15, 16));
        Context context16 = layout.getContext();
        params6.topMargin = DimensionsKt.dip(context16, 8);
        Context context17 = layout.getContext();
        params6.bottomMargin = DimensionsKt.dip(context17, 8);
        params6.gravity = Gravity.CENTER;
        view21.setLayoutParams(params6);
    }

    public static final void addIconImage(_LinearLayout layout, String pathUrl) {
        Context context = layout.getContext();
        GlideUrl url = AppUtilsKt.buildGlideUrl(context, pathUrl);
        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) imageViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        ImageView imageView = (ImageView) view;
        Sdk27PropertiesKt.setImageResource(imageView, 2131231570);
        internals.addView(layout, view);
        Context context1 = layout.getContext();
        int dip = DimensionsKt.dip(context1, 75);
        Context context2 = layout.getContext();
        int dip1 = DimensionsKt.dip(context2, 75);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip1);
        Context context3 = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context3, 16));
        Context context4 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context4, 16));
        Context context5 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context5, 16);
        params.gravity = 8388611;
        imageView.setLayoutParams(params);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(layout.getContext());
        progressDrawable.setStrokeWidth(5.0F);
        progressDrawable.setCenterRadius(30.0F);
        progressDrawable.start();
        Glide.with(layout).load(url).apply(new RequestOptions().placeholder(progressDrawable).error(2131755009))
                .into(imageView);
    }

    /**
     * Maps region's "value" object with Gson to IconSectionValue and adds a row with a 44dp icon
     * and a column holding the title and description as HTML. The row joins layout only at the
     * very end. Any exception on the way, such as a missing "value" key or malformed JSON, is
     * printed, and layout is left unchanged.
     */
    public static final void addIconSection(_LinearLayout layout, JSONObject region) {
        try {
            // Gson matches JSON keys to the class's fields by name. Keys absent from the JSON
            // leave the matching fields at their defaults.
            IconSectionValue value = (IconSectionValue) new Gson()
                    .fromJson(region.getJSONObject("value").toString(), IconSectionValue.class);
            Function1 linearLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
            AnkoInternals internals = AnkoInternals.INSTANCE;
            View view = (View) linearLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            _LinearLayout layout1 = (_LinearLayout) view;
            Context context = layout1.getContext();
            String icon = value.getIcon();
            // A null icon path becomes an empty string before buildGlideUrl, so null is never
            // passed in.
            GlideUrl url = AppUtilsKt.buildGlideUrl(context, icon == null ? "" : icon);
            $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
            View view2 = (View) viewFactory.getIMAGE_VIEW()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
            ImageView iconView = (ImageView) view2;
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Sdk27PropertiesKt.setImageResource(iconView, 2131231593);
            internals.addView(layout1, view2);
            Context context1 = layout1.getContext();
            int dip = DimensionsKt.dip(context1, 44);
            Context context2 = layout1.getContext();
            int dip1 = DimensionsKt.dip(context2, 44);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip1);
            Context context3 = layout1.getContext();
            // The 32dp start margin here matches the texts' 32dp right margin. The icon's 8dp end
            // margin plus the texts' 8dp left margin gives a 16dp gap between them.
            params.setMarginStart(DimensionsKt.dip(context3, 32));
            Context context4 = layout1.getContext();
            params.setMarginEnd(DimensionsKt.dip(context4, 8));
            params.gravity = Gravity.CENTER;
            iconView.setLayoutParams(params);
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(layout1.getContext());
            progressDrawable.setStrokeWidth(5.0F);
            progressDrawable.setCenterRadius(30.0F);
            progressDrawable.start();
            Glide.with(layout1).load(url)
                    .apply(new RequestOptions().placeholder(progressDrawable).error(2131755009)).into(iconView);
            View view5 = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
            _LinearLayout layout2 = (_LinearLayout) view5;
            View view6 = (View) viewFactory.getTEXT_VIEW()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
            TextView titleView = (TextView) view6;
            titleView.setText(Tools.fromHtml(value.getTitle()), TextView.BufferType.SPANNABLE);
            titleView.setTextSize(12.0F);
            Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), com.lyft.sdk.R.color.black));
            titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                    titleView.getContext().getString(2132017664)));
            titleView.setGravity(8388611);
            internals.addView(layout2, view6);
            int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
            int matchParent = CustomLayoutPropertiesKt.getMatchParent();
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(matchParent, wrapContent);
            Context context5 = layout2.getContext();
            params1.leftMargin = DimensionsKt.dip(context5, 8);
            Context context6 = layout2.getContext();
            params1.rightMargin = DimensionsKt.dip(context6, 32);
            params1.gravity = 8388611;
            titleView.setLayoutParams(params1);
            View view9 = (View) viewFactory.getTEXT_VIEW()
                    .invoke(internals.wrapContextIfNeeded(internals.getContext(layout2), 0));
            TextView descriptionView = (TextView) view9;
            descriptionView.setText(Tools.fromHtml(value.getDescription()), TextView.BufferType.SPANNABLE);
            descriptionView.setTextSize(12.0F);
            Sdk27PropertiesKt.setTextColor(descriptionView, ContextCompat.getColor(descriptionView.getContext(), com.lyft.sdk.R.color.black));
            descriptionView.setTypeface(Typeface.createFromAsset(descriptionView.getContext().getAssets(),
                    descriptionView.getContext().getString(2132017663)));
            descriptionView.setGravity(8388611);
            internals.addView(layout2, view9);
            int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
            int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(matchParent1, wrapContent1);
            Context context7 = layout2.getContext();
            params2.leftMargin = DimensionsKt.dip(context7, 8);
            Context context8 = layout2.getContext();
            params2.rightMargin = DimensionsKt.dip(context8, 32);
            params2.gravity = 8388611;
            descriptionView.setLayoutParams(params2);
            internals.addView(layout1, view5);
            View view12 = (LinearLayout) view5;
            int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
            int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
            view12.setLayoutParams(new LinearLayout.LayoutParams(matchParent2, wrapContent2));
            internals.addView(layout, view);
            View view13 = (LinearLayout) view;
            int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
            int matchParent3 = CustomLayoutPropertiesKt.getMatchParent();
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(matchParent3, wrapContent3);
            Context context9 = layout.getContext();
            params3.topMargin = DimensionsKt.dip(context9, 24);
            view13.setLayoutParams(params3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a 48dp icon loaded from iconPath, followed by the title in hexColorStr at 18sp. No
     * vertical rule is set, so the title aligns with the icon's top.
     */
    public static final void addIconTitleHeader(_LinearLayout layout, String iconPath, String title, String hexColorStr) {
        Function1 relativeLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) relativeLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _RelativeLayout layout1 = (_RelativeLayout) view;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view2 = (View) viewFactory.getIMAGE_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        ImageView iconView = (ImageView) view2;
        iconView.setId(com.dorderia.R.id.icon);
        internals.addView(layout1, view2);
        Context context = layout1.getContext();
        int dip = DimensionsKt.dip(context, 48);
        Context context1 = layout1.getContext();
        int dip1 = DimensionsKt.dip(context1, 48);
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(dip, dip1);
        Context context2 = layout1.getContext();
        params.setMarginEnd(DimensionsKt.dip(context2, 16));
        iconView.setLayoutParams(params);
        RequestManager manager = Glide.with(layout1);
        Context context3 = layout1.getContext();
        // With no placeholder or error image, the icon stays empty until the load succeeds, and it
        // stays empty if the load fails.
        manager.load(AppUtilsKt.buildGlideUrl(context3, iconPath)).into(iconView);
        View view5 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view5;
        Sdk27PropertiesKt.setTextColor(titleView, Color.parseColor(hexColorStr));
        titleView.setTextSize(18.0F);
        titleView.setText(title);
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view5);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(wrapContent, wrapContent1);
        params1.addRule(17, com.dorderia.R.id.icon);
        titleView.setLayoutParams(params1);
        internals.addView(layout, view);
        View view8 = (RelativeLayout) view;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(matchParent, wrapContent2);
        Context context4 = layout.getContext();
        params2.topMargin = DimensionsKt.dip(context4, 16);
        Context context5 = layout.getContext();
        params2.bottomMargin = DimensionsKt.dip(context5, 16);
        Context context6 = layout.getContext();
        params2.setMarginStart(DimensionsKt.dip(context6, 16));
        Context context7 = layout.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context7, 16));
        view8.setLayoutParams(params2);
    }

    /**
     * 13sp full-width, start-aligned note with 12dp above and 4dp below. Unlike the other text
     * helpers, its default colour for a null textColor is black #000000.
     */
    public static final void addNoteText(_LinearLayout layout, String htmlText, String textColor) {
        String textColor2 = textColor == null ? "#000000" : textColor;
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) textViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        TextView textView = (TextView) view;
        textView.setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        textView.setTextSize(13.0F);
        Sdk27PropertiesKt.setTextColor(textView, Color.parseColor(textColor2));
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),
                textView.getContext().getString(2132017663)));
        textView.setGravity(8388611);
        internals.addView(layout, view);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 16));
        Context context1 = layout.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context2, 12);
        Context context3 = layout.getContext();
        params.bottomMargin = DimensionsKt.dip(context3, 4);
        textView.setLayoutParams(params);
    }

    /**
     * Adds a card for one released shift. The care date and shift time sit on the left, each with
     * a leading icon and struck through, and the status text sits at the right end. The date comes
     * from Tools.shortDate, and the time from Tools.convertToShift using the care time and hours.
     */
    public static final void addReleasedShiftCard(_LinearLayout layout, ReleasedShift releasedShift) {
        Function1 cardViewFactory = $$Anko$Factories$CardviewV7ViewGroup.INSTANCE.getCARD_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) cardViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _CardView cardView = (_CardView) view;
        cardView.setElevation(0.0F);
        cardView.setBackground(ContextCompat.getDrawable(cardView.getContext(), 2131230973));
        View view2 = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(cardView), 0));
        _RelativeLayout layout1 = (_RelativeLayout) view2;
        layout1.setBackground(ContextCompat.getDrawable(layout1.getContext(), 2131230973));
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View view4 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView dateView = (TextView) view4;
        dateView.setId(R.id.careDate);
        dateView.setTextSize(14.0F);
        dateView.setText(Tools.shortDate(releasedShift.getCaredate()));
        Sdk27PropertiesKt.setTextColor(dateView, ContextCompat.getColor(dateView.getContext(), 2131099694));
        dateView.setTypeface(Typeface.createFromAsset(dateView.getContext().getAssets(),
                dateView.getContext().getString(2132017664)));
        dateView.setCompoundDrawablesWithIntrinsicBounds(2131231244, 0, 0, 0);
        // Compound drawable padding of 24 is raw pixels, not dp, so the gap between icon and text
        // shrinks on denser screens.
        dateView.setCompoundDrawablePadding(24);
        // OR-ing in 0x10, Paint.STRIKE_THRU_TEXT_FLAG, draws a line through the date while keeping
        // the other paint flags.
        dateView.setPaintFlags(dateView.getPaintFlags() | 0x10);
        internals.addView(layout1, view4);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wrapContent, wrapContent1);
        Context context = layout1.getContext();
        int dip = DimensionsKt.dip(context, 2);
        // The 2dp padding applies to the whole inner RelativeLayout, even though it is set while
        // configuring the date's params.
        layout1.setPadding(dip, dip, dip, dip);
        Context context1 = layout1.getContext();
        params.bottomMargin = DimensionsKt.dip(context1, 4);
        Context context2 = layout1.getContext();
        params.setMarginStart(DimensionsKt.dip(context2, 8));
        Context context3 = layout1.getContext();
        params.setMarginEnd(DimensionsKt.dip(context3, 8));
        // Rule 16 is START_OF the status view and rule 20 is ALIGN_PARENT_START, keeping the date
        // between the left edge and the status text. The time row below spans the full width
        // instead.
        params.addRule(16, R.id.tv_underReview);
        params.addRule(20);
        dateView.setLayoutParams(params);
        View view7 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView timeView = (TextView) view7;
        timeView.setId(R.id.releasedTime);
        Sdk27PropertiesKt.setTextColor(timeView, ContextCompat.getColor(timeView.getContext(), 2131099694));
        timeView.setTextSize(14.0F);
        timeView.setTypeface(Typeface.createFromAsset(timeView.getContext().getAssets(),
                timeView.getContext().getString(2132017664)));
        timeView.setCompoundDrawablesWithIntrinsicBounds(2131231286, 0, 0, 0);
        timeView.setCompoundDrawablePadding(24);
        timeView.setText(Tools.convertToShift(releasedShift.getCaretime(), releasedShift.getHours()));
        timeView.setPaintFlags(timeView.getPaintFlags() | 0x10);
        internals.addView(layout1, view7);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent2 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(matchParent, wrapContent2);
        // Rule 3 puts the time BELOW the date, with the same 8dp side margins.
        params1.addRule(3, R.id.careDate);
        Context context4 = layout1.getContext();
        params1.setMarginStart(DimensionsKt.dip(context4, 8));
        Context context5 = layout1.getContext();
        params1.setMarginEnd(DimensionsKt.dip(context5, 8));
        timeView.setLayoutParams(params1);
        View view10 = (View) viewFactory.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView statusView = (TextView) view10;
        statusView.setId(R.id.tv_underReview);
        statusView.setText(releasedShift.getStatusText());
        statusView.setTextSize(13.0F);
        Sdk27PropertiesKt.setTextColor(statusView, ContextCompat.getColor(statusView.getContext(), 2131100479));
        statusView.setTypeface(Typeface.createFromAsset(statusView.getContext().getAssets(),
                statusView.getContext().getString(2132017664)));
        statusView.setGravity(8388613);
        internals.addView(layout1, view10);
        int wrapContent3 = CustomLayoutPropertiesKt.getWrapContent();
        int wrapContent4 = CustomLayoutPropertiesKt.getWrapContent();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(wrapContent3, wrapContent4);
        Context context6 = layout1.getContext();
        params2.setMarginEnd(DimensionsKt.dip(context6, 8));
        // Rule 21 is ALIGN_PARENT_END, and END gravity (8388613) right-aligns the status text
        // within its own bounds.
        params2.addRule(21);
        statusView.setLayoutParams(params2);
        internals.addView(cardView, view2);
        View view13 = (RelativeLayout) view2;
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent5 = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(matchParent1, wrapContent5);
        Context context7 = cardView.getContext();
        // 8dp top and bottom margins inset the inner layout inside the card, whose background is
        // the same drawable as the layout's.
        params3.topMargin = DimensionsKt.dip(context7, 8);
        Context context8 = cardView.getContext();
        params3.bottomMargin = DimensionsKt.dip(context8, 8);
        view13.setLayoutParams(params3);
        internals.addView(layout, view);
        View view14 = (CardView) view;
        int matchParent2 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent6 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(matchParent2, wrapContent6);
        Context context9 = layout.getContext();
        params4.setMarginStart(DimensionsKt.dip(context9, 16));
        Context context10 = layout.getContext();
        params4.setMarginEnd(DimensionsKt.dip(context10, 16));
        Context context11 = layout.getContext();
        params4.bottomMargin = DimensionsKt.dip(context11, 16);
        Context context12 = layout.getContext();
        params4.topMargin = DimensionsKt.dip(context12, 16);
        view14.setLayoutParams(params4);
    }

    /**
     * Maps regionJsonObj to a Region with Gson and adds a panel containing its title and one
     * released-shift card per entry, in list order. A null or empty shift list leaves just the
     * title in the panel.
     */
    public static final void addRegionSection(_LinearLayout layout, JSONObject regionJsonObj) {
        // Gson fills fields by matching names. A missing shift list stays null, which the check
        // below handles.
        Region region = (Region) new Gson().fromJson(regionJsonObj.toString(), Region.class);
        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) verticalLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        _LinearLayout layout1 = (_LinearLayout) view;
        CustomViewPropertiesKt.setBackgroundDrawable(layout1, ContextCompat.getDrawable(layout1.getContext(), 2131230950));
        View view1 = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW()
                .invoke(internals.wrapContextIfNeeded(internals.getContext(layout1), 0));
        TextView titleView = (TextView) view1;
        titleView.setId(R.id.tv_partialTag);
        titleView.setText(region.getTitle());
        titleView.setGravity(8388611);
        titleView.setTextSize(16.0F);
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), com.lyft.sdk.R.color.black));
        titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(),
                titleView.getContext().getString(2132017663)));
        internals.addView(layout1, view1);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
        Context context = layout1.getContext();
        params.setMarginStart(DimensionsKt.dip(context, 32));
        Context context1 = layout1.getContext();
        params.setMarginEnd(DimensionsKt.dip(context1, 16));
        Context context2 = layout1.getContext();
        params.topMargin = DimensionsKt.dip(context2, 24);
        titleView.setLayoutParams(params);
        List<ReleasedShift> releasedShifts = region.getReleasedShifts();
        if (releasedShifts != null) {
            for (ReleasedShift shift : releasedShifts) {
                // Cards go into the panel's column, not into layout. Each card's own 16dp side
                // margins add to the panel's 16dp margins, so the cards sit 32dp in from layout's
                // edges.
                addReleasedShiftCard(layout1, shift);
            }
        }
        AnkoInternals.INSTANCE.addView(layout, view);
        View view4 = (LinearLayout) view;
        int matchParent1 = CustomLayoutPropertiesKt.getMatchParent();
        int wrapContent1 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(matchParent1, wrapContent1);
        Context context3 = layout.getContext();
        params1.setMarginStart(DimensionsKt.dip(context3, 16));
        Context context4 = layout.getContext();
        params1.setMarginEnd(DimensionsKt.dip(context4, 16));
        Context context5 = layout.getContext();
        params1.bottomMargin = DimensionsKt.dip(context5, 24);
        Context context6 = layout.getContext();
        params1.topMargin = DimensionsKt.dip(context6, 24);
        view4.setLayoutParams(params1);
    }

    /**
     * 6dp tall, full-width image used as a divider 16dp below the previous view. FIT_XY stretches
     * the bundled image to fill that strip.
     */
    public static final void addDividerImage(_LinearLayout layout) {
        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        View view = (View) imageViewFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
        ImageView imageView = (ImageView) view;
        Sdk27PropertiesKt.setImageResource(imageView, 2131231806);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        internals.addView(layout, view);
        Context context = layout.getContext();
        int dip = DimensionsKt.dip(context, 6);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, dip);
        Context context1 = layout.getContext();
        params.topMargin = DimensionsKt.dip(context1, 16);
        imageView.setLayoutParams(params);
    }
}
