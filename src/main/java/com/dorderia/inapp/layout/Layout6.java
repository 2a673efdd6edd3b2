package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

/**
 * Builds the sixth in-app layout from R.layout.layout6. It fills the image, close button, both
 * texts and both buttons, each only when the message supplies it, and leaves out the background.
 */
public final class Layout6 extends PrimaryLayout {

    public Layout6(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        // The view is inflated without a parent and filled by setView before it is returned.
        View view = inflator.inflate(R.layout.layout6, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {
        // There is no background check here, so a message background is never applied in this
        // layout.
        if (inAppMessage.getInAppImage() != null) {
            setImageView(view);
        }
        if (inAppMessage.getCloseButton() != null) {
            setCloseButtonView(view);
        }
        if (inAppMessage.getPrimaryText() != null) {
            setPrimaryTextView(view);
        }
        if (inAppMessage.getSecondaryText() != null) {
            setSecondaryTextView(view);
        }
        if (inAppMessage.getPrimaryButton() != null) {
            setPrimaryButton(view);
        }
        if (inAppMessage.getSecondaryButton() != null) {
            setSecondaryButton(view);
        }
    }

}
