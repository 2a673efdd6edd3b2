/*
 * Data binding class for a card layout that binds no variables and keeps its pending work in a
 * dirty-flag bitmask. The constructor maps the inflated views into slots, caches the root, and
 * requests a first rebind, after which executeBindings only clears the flags.
 */
package com.jalnolor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardLayoutBinding extends BaseCardLayoutBinding {
    /**
     * Maps each child view id to its slot in the bindings array, so card_view lands in slot 1 and
     * horizontal_view in slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings is true until executeBindings runs.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootView;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void initialize() {
        synchronized (this) {
            // Marks one pending bit under the same lock used by hasPendingBindings and
            // executeBindings, so the flag is never read halfway through an update.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.card_image, 2);
        sViewsWithIds.put(R.id.card_text, 3);
        sViewsWithIds.put(R.id.horizontal_view, 4);
    }

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for five slots: slot 0 holds the root layout and slots 1 to 4 hold the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; running the bindings only marks them as up to date.
            this.dirtyFlags = 0;
        }
    }
}
