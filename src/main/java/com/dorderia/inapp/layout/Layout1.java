/*
 * Builds the first in-app layout. setLayout inflates R.layout.layout1, and setView fills whichever
 * of background, image, close button, primary button, primary text and secondary text the message
 * carries, using helpers inherited from PrimaryLayout.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public final class Layout1 extends PrimaryLayout {

    public Layout1(Context context, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        super(context, fragment, inApp);
    }

    @Override
    public View setLayout(LayoutInflater inflator) {
        // No parent is passed, so the view is returned unattached for the dialog to place.
        View view = inflator.inflate(R.layout.layout1, null);
        setView(view);
        return view;
    }

    @Override
    public void setView(View view) {
        // Each part is filled only when the message has it, and a missing part leaves the inflated
        // element as it is. This layout never sets a secondary button.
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
        if (inAppMessage.getPrimaryText() != null) {
            setPrimaryTextView(view);
        }
        if (inAppMessage.getSecondaryText() != null) {
            setSecondaryTextView(view);
        }
    }

}
