/*
 * Builds the second in-app layout from R.layout.layout2. It fills only the background, image,
 * close button and primary button, each when present, and ignores the message's texts and
 * secondary button.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public final class Layout2 extends PrimaryLayout {

    public Layout2(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        // The view is inflated without a parent and filled before it is returned, so callers get a
        // ready view.
        View view = inflator.inflate(R.layout.layout2, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {
        if (inAppMessage.getBackground() != null) {
            setBackgroundView(view);
        }
        if (inAppMessage.getInAppImage() != null) {
            setImageView(view);
        }
        if (inAppMessage.getCloseButton() != null) {
            setCloseButtonView(view);
        }
        if (inAppMessage.getPrimaryButton() != null) {
            setPrimaryButton(view);
        }
    }

}
