/*
 * Handles a tap on an in-app message element. The stored action either just closes the dialog or
 * is opened as a URI through an ACTION_VIEW intent, after which the message state and a tap event
 * are recorded. Once performAction runs, the dialog fragment is dismissed whether the action
 * succeeds, closes early or throws, because the dismissal sits in a finally block.
 */
package com.dorderia.inapp.controlers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalnolor.uk3;
import com.dorderia.ab.MktoDataManager;
import com.dorderia.ab.MktoEventManager;
import com.dorderia.inapp.models.InAppMessage;

public class InAppEventHandler implements OnClickListener {
    String action;
    private final InAppMessageDialogFragment inAppMessageDialogFragment;
    private final InAppMessage inApp;

    public InAppEventHandler(String _action, InAppMessage inAppMessage, InAppMessageDialogFragment fragment) {
        action = _action;
        inAppMessageDialogFragment = fragment ;
        inApp = inAppMessage;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void performAction(View v) {
        try {
            // Matches "close" in any letter case and returns early. The finally block still
            // dismisses the dialog, and no tap is recorded.
            if (action.equalsIgnoreCase("close")) {
                return;
            }
            if (!action.contains("://")) {
                action = "http://" + action;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            intent.setData(Uri.parse(action));
            // The activity starts only when one can handle the intent, but the state update and
            // tap event below run either way.
            if (intent.resolveActivity(inAppMessageDialogFragment.getActivity().getPackageManager()) != null) {
                inAppMessageDialogFragment.getActivity().startActivity(intent);
            }
            inApp.updateStateOnInAppAction();
            MktoEventManager.getManager(null).inAppTapped(inApp.getCampaignId());
        } catch (Exception ex) {
            uk3.C("Failed to perform action received from In-App Message.");
        } finally {
            inAppMessageDialogFragment.dismissAllowingStateLoss();
        }

    }

    /**
     * A static helper that is not tied to one click; it hands the work to the MktoDataManager
     * shared instance for the given context.
     */
    public static void updateInAppSession(Context context) {
        MktoDataManager.getSharedInstance(context).updateAllInAppSession();

    }

    @Override
    public void onClick(View v) {
        if ( action == null && inAppMessageDialogFragment == null) {
            uk3.C("Failed to perform Action because of null Value");
        } else {
            performAction(v);
        }
    }
}
