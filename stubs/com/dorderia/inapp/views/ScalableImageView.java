// Stand-in for the in-app messaging SDK's ScalableImageView (com.dorderia's own, not in the tree):
// the in-app message's image view, filling both sides or keeping the image's proportions.
package com.dorderia.inapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorderia.inapp.models.InAppImage;

public class ScalableImageView extends ImageView {
    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(InAppImage.Scale scale) {
        setAdjustViewBounds(scale != InAppImage.Scale.BOTH);
        setScaleType(scale == InAppImage.Scale.BOTH ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
    }
}
