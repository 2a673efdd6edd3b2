/*
 * Dagger factory that builds a HelpPresenter by taking a HelpFragment from its provider and
 * passing it to HelpModule.createPresenter. The static helpers let callers create the factory, or
 * build a presenter directly, without holding an instance.
 */
package com.jalnolor;

import com.jalnolor.m.singleactivityarch.ui.help.HelpFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HelpPresenterFactory implements Factory<HelpPresenter> {
    public final HelpModule module;
    public final Provider<HelpFragment> fragmentProvider;

    public HelpPresenterFactory(HelpModule module, Provider<HelpFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static HelpPresenterFactory create(HelpModule module, Provider<HelpFragment> fragmentProvider) {
        return new HelpPresenterFactory(module, fragmentProvider);
    }

    public static HelpPresenter provideHelpPresenter(HelpModule module, HelpFragment fragment) {
        // checkNotNull throws if the module returns null, so get never yields null.
        return (HelpPresenter) Preconditions.checkNotNull(module.createPresenter(fragment));
    }

    @Override
    public HelpPresenter get() {
        // The fragment is fetched from the provider on every get call; nothing is cached here.
        return provideHelpPresenter(module, (HelpFragment) fragmentProvider.get());
    }
}
