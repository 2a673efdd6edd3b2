/*
 * Builds the fifth in-app layout from R.layout.layout5. It fills the image, close button, both
 * texts and the primary button when the message has them, and never uses the background or
 * secondary button.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public final class Layout5 extends PrimaryLayout {

    public Layout5(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        // No parent is given, so the dialog attaches the returned view.
        View view = inflator.inflate(R.layout.layout5, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {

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
        // A message with a secondary button still shows only the primary one here.
        if (inAppMessage.getPrimaryButton() != null) {
            setPrimaryButton(view);
        }
    }

}
