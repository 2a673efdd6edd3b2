/*
 * Holds the card's views as final fields for generated subclasses. Subclasses pass the views up
 * through the constructor, along with the binding component and root that ViewDataBinding needs.
 */
package com.jalnolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base of the card layout: the card, its image, text and horizontal view.
 */
public abstract class BaseCardLayoutBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView cardImage;
    public final TextView cardText;
    public final View horizontalView;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the views are stored as given.
     */
    protected BaseCardLayoutBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
                                    ImageView cardImage, TextView cardText, View horizontalView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.cardImage = cardImage;
        this.cardText = cardText;
        this.horizontalView = horizontalView;
    }
}
