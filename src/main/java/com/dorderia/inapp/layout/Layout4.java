/*
 * Builds the fourth in-app layout from R.layout.layout4, the smallest of the set. Only the image
 * and close button are filled, each when the message has it.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public final class Layout4 extends PrimaryLayout {

    public Layout4(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        View view = inflator.inflate(R.layout.layout4, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {
        // This layout ignores the message's background, texts and buttons.
        if (inAppMessage.getInAppImage() != null) {
            setImageView(view);
        }
        if (inAppMessage.getCloseButton() != null) {
            setCloseButtonView(view);
        }
    }
}
