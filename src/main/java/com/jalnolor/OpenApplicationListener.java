/*
 * Dialog button callback that opens WebBrowser on the application URL. invoke reads the URL from
 * the shared Ref holder at click time, so it sees whatever the presenter stored there first. It
 * also adds a cookie-insertion flag. The presenter's view reference is read through
 * LoginPresenter.viewReferenceOf, and the activity only starts while the fragment is attached.
 */
package com.jalnolor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnolor.m.WebBrowser;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/** Opens the application form in the in-app browser. */
public final class OpenApplicationListener extends Lambda implements Function1 {
    public final LoginPresenter presenter;
    public final Ref.ObjectRef<String> urlRef;

    @Override
    public Object invoke(Object dialog) {
        invoke((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
        LoginFragment fragment = (LoginFragment) LoginPresenter.viewReferenceOf(presenter).get();
        // With the fragment gone the intent gets a null context, but the check below then keeps it
        // from being started.
        Intent intent = new Intent(fragment != null ? fragment.requireContext() : null, WebBrowser.class);
        intent.putExtra(IntentExtraKey.SIGN_DOC_URL.getKey(), urlRef.element);
        intent.putExtra(IntentExtraKey.INSERT_COOKIE.getKey(), true);
        LoginFragment fragment1 = (LoginFragment) LoginPresenter.viewReferenceOf(presenter).get();
        if (fragment1 != null) {
            Context context = fragment1.requireContext();
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    public OpenApplicationListener(LoginPresenter presenter, Ref.ObjectRef<String> urlRef) {
        super(1);
        this.presenter = presenter;
        this.urlRef = urlRef;
    }
}
