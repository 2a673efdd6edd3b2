/*
 * Handles the view-all tap by opening the fragment host activity with the contracts destination.
 * When the context is the home screen, the activity is launched through the home screen's result
 * launcher so that home can react to the result. Any other context starts it directly.
 */
package com.jalnolor.m.contracts.customViews.contractsHorizontalListView;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.Home;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentDestination;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity;

public final class ViewAllAction extends Lambda implements Function0 {
    /**
     * Used both to build the intent and to decide how it is launched.
     */
    public final Context context;

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        Intent intent = new Intent(this.context, (Class<?>) FragmentHostActivity.class);
        intent.putExtra("destination", FragmentDestination.CONTRACTS.getValue());
        Context context = this.context;
        if (context instanceof Home) {
            ((Home) context).getFragmentHostResultLauncher().launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public ViewAllAction(Context context) {
        super(0);
        this.context = context;
    }
}
