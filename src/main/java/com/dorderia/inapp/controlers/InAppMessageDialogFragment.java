/*
 * Shows one in-app message as a dialog without a title. The message travels in the fragment
 * arguments, is read back in onCreate, and is turned into a view by InAppMessageView. Dismissing
 * the dialog clears the event manager's shown flag.
 */
package com.dorderia.inapp.controlers;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorderia.R;
import com.dorderia.ab.MktoEventManager;
import com.dorderia.inapp.models.InAppMessage;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InAppMessageDialogFragment extends DialogFragment {

    InAppMessage inAppMessage;

    public static InAppMessageDialogFragment newInstance(InAppMessage inapp) {
        InAppMessageDialogFragment muPageDialogFragment = new InAppMessageDialogFragment();
        Bundle args = new Bundle();
        // The "inapp" key must match the one read in onCreate. Keeping the message in the
        // arguments lets the framework restore it when the fragment is recreated.
        args.putParcelable("inapp", inapp);
        muPageDialogFragment.setArguments(args);
        muPageDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.InAppTheme);
        return muPageDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        inAppMessage = getArguments().getParcelable("inapp");
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // This may return null, for example when getActivity() is null or the message type has no
        // matching layout.
        return InAppMessageView.populateView(getActivity(), inflator, this, inAppMessage);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the dismissAllowingStateLoss call from
        // InAppEventHandler, so the shown flag is reset however the dialog closes.
        MktoEventManager.getManager(null).setInAppShown(false);

    }
}
