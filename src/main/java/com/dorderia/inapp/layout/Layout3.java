/*
 * Builds the third in-app layout from R.layout.layout3. It fills the background, close button,
 * both buttons and both texts, but no image, each only when the message supplies it.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public final class Layout3 extends PrimaryLayout {

    public Layout3(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        // The view is inflated with a null root and filled at once by setView before it is
        // returned.
        View view = inflator.inflate(R.layout.layout3, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {
        if (inAppMessage.getBackground() != null) {
            setBackgroundView(view);
        }
        if (inAppMessage.getCloseButton() != null) {
            setCloseButtonView(view);
        }
        if (inAppMessage.getPrimaryButton() != null) {
            setPrimaryButton(view);
        }
        // Among the layouts, only this one and Layout6 set a secondary button.
        if (inAppMessage.getSecondaryButton() != null) {
            setSecondaryButton(view);
        }
        if (inAppMessage.getPrimaryText() != null) {
            setPrimaryTextView(view);
        }
        if (inAppMessage.getSecondaryText() != null) {
            setSecondaryTextView(view);
        }
    }

}
