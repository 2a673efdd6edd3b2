/*
 * A compound button view that inflates its own layout into itself and keeps references to an inner
 * clickable layout, a label and a right-hand icon. Text, icon visibility and click listeners are
 * routed to those children. Every constructor ends in inflateLayout, so the child fields are set
 * before any other method runs. Each method that touches a child checks it for null first and does
 * nothing when it is missing.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CtaCosmoButton
extends LinearLayout {
    /**
     * These child references are filled by inflateLayout. They stay null if the inflated layout
     * lacks the matching id, and the setters below can swap them.
     */
    public ImageView buttonRightIcon;
    public LinearLayout catCosmoButton;
    public TextView buttonTextView;

    public CtaCosmoButton(Context context) {
        super(context);
        this.inflateLayout(null, 0);
    }

    public CtaCosmoButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(attributeSet, 0);
    }

    public CtaCosmoButton(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.inflateLayout(attributeSet, n);
    }

    /**
     * This view is passed as the root, so View.inflate attaches the layout's children to it and
     * returns this view itself. The android:text attribute is then copied onto the label. With a
     * null AttributeSet, as from the one-argument constructor, the string is null and the label is
     * left empty.
     */
    public final View inflateLayout(AttributeSet attributeSet, int n) {
        View view = View.inflate(this.getContext(), 2131558605, this);
        this.catCosmoButton = (LinearLayout) this.findViewById(2131362277);
        this.buttonTextView = (TextView) this.findViewById(2131362208);
        this.buttonRightIcon = (ImageView) this.findViewById(2131362204);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.CtaCosmoButton);
        try {
            String string = typedArray.getString(R.styleable.CtaCosmoButton_android_text);
            TextView textView = this.buttonTextView;
            if (textView != null) {
                textView.setText(string);
            }
        }
        finally {
            // Recycling in finally returns the TypedArray even if setText throws.
            typedArray.recycle();
        }
        return view;
    }

    public final void showRightIcon(boolean bl) {
        ImageView imageView = this.buttonRightIcon;
        if (imageView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so hiding the icon also frees its space in
            // the row.
            int n = bl ? 0 : 8;
            imageView.setVisibility(n);
        }
    }

    public final ImageView getButtonRightIcon() {
        return this.buttonRightIcon;
    }

    public final TextView getButtonTextView() {
        return this.buttonTextView;
    }

    public final LinearLayout getCatCosmoButton() {
        return this.catCosmoButton;
    }

    /**
     * Replacing a reference redirects later setText, showRightIcon and setOnClickListener calls to
     * the new view. The previous child stays where it is in the layout.
     */
    public final void setButtonRightIcon(ImageView imageView) {
        this.buttonRightIcon = imageView;
    }

    public final void setButtonTextView(TextView textView) {
        this.buttonTextView = textView;
    }

    public final void setCatCosmoButton(LinearLayout linearLayout) {
        this.catCosmoButton = linearLayout;
    }

    // clicks go to the inner button layout, not to this view
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // If no inner layout was found, the listener is dropped silently instead of being attached
        // to this view.
        View view = this.catCosmoButton;
        if (view == null) return;
        view.setOnClickListener(onClickListener);
    }

    public final void setText(CharSequence charSequence) {
        TextView textView = this.buttonTextView;
        if (textView == null) return;
        textView.setText(charSequence);
    }
}
