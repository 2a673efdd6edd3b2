/*
 * Picks the view for an in-app message from its layout type. Each LayoutType value maps to the
 * Layout class with the same number, which inflates its own resource and fills the parts the
 * message carries. The result is null when the context is null, the type has no case, or building
 * the view throws.
 */
package com.dorderia.inapp.controlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnolor.uk3;
import com.dorderia.inapp.layout.Layout1;
import com.dorderia.inapp.layout.Layout2;
import com.dorderia.inapp.layout.Layout3;
import com.dorderia.inapp.layout.Layout4;
import com.dorderia.inapp.layout.Layout5;
import com.dorderia.inapp.layout.Layout6;
import com.dorderia.inapp.models.InAppMessage;

public class InAppMessageView {
    /**
     * There is one constant per layout class. A new constant needs a matching case below, or it
     * falls to default and yields null.
     */
    public enum LayoutType {

        LAYOUT_1, LAYOUT_2, LAYOUT_3, LAYOUT_4, LAYOUT_5, LAYOUT_6;
    }

    public static View populateView(Context context, LayoutInflater inflater, InAppMessageDialogFragment fragment, InAppMessage inApp) {
        View layoutView = null;
        // When the caller passes getActivity() for a fragment that is not attached, this returns
        // no view instead of failing during inflation.
        if (context == null) {
            return null;
        }

        try {
            // A null type makes the enum switch throw a NullPointerException, which the catch
            // below turns into a null result.
            switch (inApp.getType()) {
                case LAYOUT_1:
                    layoutView = new Layout1(context, fragment, inApp).setLayout(inflater);
                    break;
                case LAYOUT_2:
                    layoutView = new Layout2(context, fragment, inApp).setLayout(inflater);
                    break;
                case LAYOUT_3:
                    layoutView = new Layout3(context, fragment, inApp).setLayout(inflater);
                    break;
                case LAYOUT_4:
                    layoutView = new Layout4(context, fragment, inApp).setLayout(inflater);
                    break;
                case LAYOUT_5:
                    layoutView = new Layout5(context, fragment, inApp).setLayout(inflater);
                    break;
                case LAYOUT_6:
                    layoutView = new Layout6(context, fragment, inApp).setLayout(inflater);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // layoutView is assigned only after setLayout returns, so a failure partway through
            // leaves it null. The exception message is then handed to uk3.J.
            uk3.J(ex.getMessage());
        }
        return layoutView;
    }

}
