/*
 * A compound view showing an integer between a minus and a plus button. The constructor inflates
 * its child layout into this LinearLayout and keeps the three children. The click handlers change
 * the number through setNumberValue, which writes the label, stores the value and restyles the
 * decrement button. Those handlers are attached in onLayout, so the buttons respond only after the
 * view has been laid out. Decrementing stops at zero, while incrementing has no upper bound.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.lyft.sdk.R;

import org.jetbrains.anko.Sdk27PropertiesKt;

public final class IntegerNumberPicker extends LinearLayout {
    public final TextView valueText;
    public final ImageButton incrementButton;
    public final ImageButton decrementButton;
    /**
     * Current number, starting at 0; setNumberValue keeps it in step with the label and the
     * decrement button styling.
     */
    public int value;

    public IntegerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the root, so the children are attached here and the returned
        // view is the picker itself, which is why the lookups below find them.
        View view = View.inflate(context, 2131558738, this);
        View valueView = view.findViewById(R.id.value);
        this.valueText = (TextView) valueView;
        View decrementView = view.findViewById(R.id.decrementButton);
        this.decrementButton = (ImageButton) decrementView;
        View incrementView = view.findViewById(R.id.incrementButton);
        this.incrementButton = (ImageButton) incrementView;
    }

    public final int getNumberValue() {
        return this.value;
    }

    public final void setNumberValue(int value) {
        // The field must be stored before updateDecrementButton runs, because that method reads
        // the field rather than the argument.
        this.valueText.setText(String.valueOf(value));
        this.value = value;
        this.updateDecrementButton();
    }

    // The decrement button only looks active while the value is above zero.
    public final void updateDecrementButton() {
        if (this.value > 0) {
            Sdk27PropertiesKt.setBackgroundResource(this.decrementButton, 2131230901);
            ImageView decrementButton = this.decrementButton;
            Context context = this.getContext();
            int color = ContextCompat.getColor(context, R.color.white);
            decrementButton.setImageTintList(ColorStateList.valueOf(color));
        } else {
            Sdk27PropertiesKt.setBackgroundResource(this.decrementButton, 2131230941);
            ImageView decrementButton2 = this.decrementButton;
            Context context = this.getContext();
            int color = ContextCompat.getColor(context, 2131099909);
            decrementButton2.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout pass installs fresh listeners; both read the field at click time rather than
        // a copied value.
        this.decrementButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The guard keeps the number from going below zero: at 0 a click does nothing, and
                // at 1 it sets 0, which switches the decrement button to the other look.
                if (value > 0) {
                    setNumberValue(value - 1);
                }

            }
        });
        this.incrementButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // There is no upper limit, and at Integer.MAX_VALUE adding 1 wraps to
                // Integer.MIN_VALUE.
                setNumberValue(value + 1);
            }
        });
    }
}
