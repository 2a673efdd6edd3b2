package com.jalnolor.m.singleactivityarch.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import dagger.android.support.AndroidSupportInjection;

/**
 * Common parent for fragments; the hook before super.onAttach runs before any subclass attach
 * logic.
 */
public class BaseFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Must stay before super.onAttach so whatever it sets up exists when the fragment
        // attaches.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
