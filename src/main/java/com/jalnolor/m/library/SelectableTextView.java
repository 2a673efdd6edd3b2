/*
 * A TextView that toggles between a checked and an unchecked look when clicked: the left compound
 * icon, the background card and the text color all switch with the checked flag. The style key
 * customAtt is read from XML in the attribute constructors, and loadDrawables uses it to decide
 * whether the unchecked icon is visible. init then sizes the icons and paints the unchecked state.
 * Each click goes through performClick to setStatus, which flips the flag and calls
 * updateAppearance. A text value can be stored alongside with setValue and getValue.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalnolor.m.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import org.jetbrains.anko.Sdk27PropertiesKt;

public final class SelectableTextView extends TextView implements View.OnClickListener {

    public interface StatusListener {
    }

    /**
     * Default style key, used when no XML attribute overrides it; it is only read in loadDrawables
     * during init, so setting it later changes nothing until the drawables are loaded again.
     */
    public String customAtt = "half_circle_check_plus";

    public Drawable mCurrentDrawable;

    public Drawable mCheckedDrawable;

    public Drawable mUncheckedDrawable;

    public Drawable cardDarkCheck;

    public Drawable cardDarkUnCheck;

    /**
     * Read by updateAppearance; setChecked changes it without repainting, while setStatus
     * repaints.
     */
    public boolean checked;

    public String value = "";

    public final String getCustomAtt() {
        return this.customAtt;
    }

    public final void setCustomAtt(String customAtt) {
        this.customAtt = customAtt;
    }

    public final StatusListener getMth() {
        return null;
    }

    public final void setMth(StatusListener value) {
    }

    @Override
    public void onClick(View v) {
    }

    public SelectableTextView(Context context) {
        super(context);
        this.init(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectableTextView);
        // Index 0 is the first attribute of the SelectableTextView styleable; an absent attribute
        // yields null and keeps the default key.
        String customAttValue = typedArray.getString(0);
        // customAtt has to be set before init runs, since loadDrawables reads it there.
        if (customAttValue != null) {
            this.customAtt = customAttValue;
        }

        typedArray.recycle();
        this.init(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectableTextView);
        String customAttValue = typedArray.getString(0);
        if (customAttValue != null) {
            this.customAtt = customAttValue;
        }

        this.init(context);
    }

    public final void init(final Context context) {
        this.loadDrawables();
        // Both icons get the same bounds so the text does not shift when toggling.
        Drawable uncheckedDrawable = this.mUncheckedDrawable;
        int uncheckedWidth = uncheckedDrawable != null ? uncheckedDrawable.getIntrinsicWidth() : 0;
        Drawable checkedDrawable = this.mCheckedDrawable;
        int checkedWidth = checkedDrawable != null ? checkedDrawable.getIntrinsicWidth() : 0;
        // For example, icons of 24x24 and 32x20 both get bounds of 32x24, and a missing drawable
        // counts as 0 in each dimension.
        int width = Math.max(uncheckedWidth, checkedWidth);
        int uncheckedHeight = uncheckedDrawable != null ? uncheckedDrawable.getIntrinsicHeight() : 0;
        int checkedHeight = checkedDrawable != null ? checkedDrawable.getIntrinsicHeight() : 0;
        int height = Math.max(uncheckedHeight, checkedHeight);
        if (uncheckedDrawable != null) {
            uncheckedDrawable.setBounds(0, 0, width, height);
        }

        if (checkedDrawable != null) {
            checkedDrawable.setBounds(0, 0, width, height);
        }

        // A new view has checked false, so updateAppearance below paints the unchecked icon,
        // background and text color.
        this.mCurrentDrawable = this.mUncheckedDrawable;
        this.updateAppearance();
        // This view registers itself as its own click listener; the toggle is done in
        // performClick, not in onClick.
        super.setOnClickListener(this);
    }

    @Override
    public boolean performClick() {
        // The flag is flipped and repainted before super.performClick, so the listener called from
        // the super call already sees the new state.
        this.setStatus(!this.checked);
        return super.performClick();
    }

    public final void setChecked(boolean value) {
        this.checked = value;
    }

    public final void setStatus(boolean value) {
        this.checked = value;
        this.updateAppearance();
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void updateAppearance() {
        this.mCurrentDrawable = this.checked ? this.mCheckedDrawable : this.mUncheckedDrawable;
        Drawable[] compoundDrawables = this.getCompoundDrawables();
        // Only the left slot is replaced and the other three compound drawables are kept;
        // setCompoundDrawables relies on the bounds set in init.
        this.setCompoundDrawables(this.mCurrentDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        Context context;
        int color;
        if (this.checked) {
            this.setBackground(this.cardDarkCheck);
            context = this.getContext();
            color = ContextCompat.getColor(context, 2131099924);
            Sdk27PropertiesKt.setTextColor(this, color);
        } else {
            this.setBackground(this.cardDarkUnCheck);
            context = this.getContext();
            color = ContextCompat.getColor(context, 2131100479);
            Sdk27PropertiesKt.setTextColor(this, color);
        }

    }

    public final void loadDrawables() {
        String customAtt = this.customAtt;
        // Only the plain "half_circle_check" style hides the unchecked icon.
        if (Intrinsics.areEqual(customAtt, "half_circle_check_plus") || !Intrinsics.areEqual(customAtt, "half_circle_check")) {
            this.mCheckedDrawable = ContextCompat.getDrawable(this.getContext(), 2131231276);
            this.mUncheckedDrawable = ContextCompat.getDrawable(this.getContext(), 2131231488);
        } else {
            this.mCheckedDrawable = ContextCompat.getDrawable(this.getContext(), 2131231276);
            // mutate gives this view its own drawable state, so alpha 0 hides the icon here
            // without affecting other users of the same resource, while the icon still takes up
            // its width and the text stays in place.
            Drawable drawable = ContextCompat.getDrawable(this.getContext(), 2131231488).mutate();
            this.mUncheckedDrawable = drawable;
            drawable.setAlpha(0);
        }

        this.cardDarkCheck = ContextCompat.getDrawable(this.getContext(), 2131230907);
        this.cardDarkUnCheck = ContextCompat.getDrawable(this.getContext(), 2131230941);
    }
}
