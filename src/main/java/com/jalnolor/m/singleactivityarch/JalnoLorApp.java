/*
 * Acts as Dagger's HasAndroidInjector without a generated component: androidInjector returns a
 * method reference to inject, which checks the concrete type of each screen handed to it and gives
 * it a newly built view model, through a public field or a setter. MainFragment and
 * GeoLocationPromptFragment get theirs from the two factories the app holds for its lifetime; the
 * other screens get objects built on the spot, several wrapping a presenter that holds the
 * fragment itself.
 */
package com.jalnolor.m.singleactivityarch;

import android.app.Application;

import com.jalnolor.ForgotPassViewModel;
import com.jalnolor.FormViewModel;
import com.jalnolor.GeoLocationPromptFactory;
import com.jalnolor.HelpPresenter;
import com.jalnolor.HelpViewModel;
import com.jalnolor.LoginPresenter;
import com.jalnolor.MainModule;
import com.jalnolor.NotificationPromptViewModel;
import com.jalnolor.PinEnterPresenter;
import com.jalnolor.PinPromptPresenter;
import com.jalnolor.PinViewModel;
import com.jalnolor.ResetPassViewModel;
import com.jalnolor.m.singleactivityarch.ui.forgot.ForgotPassFragment;
import com.jalnolor.m.singleactivityarch.ui.help.HelpFragment;
import com.jalnolor.m.singleactivityarch.ui.intro.geolocation.GeoLocationPromptFragment;
import com.jalnolor.m.singleactivityarch.ui.intro.notifications.NotificationPromptFragment;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;
import com.jalnolor.m.singleactivityarch.ui.main.MainFragment;
import com.jalnolor.m.singleactivityarch.ui.pin.enter.PinEnterFragment;
import com.jalnolor.m.singleactivityarch.ui.pin.prompt.PinPromptFragment;
import com.jalnolor.m.singleactivityarch.ui.reset.ResetPassFragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: injects the single activity's screens with their view models.
 */
public final class JalnoLorApp extends Application implements HasAndroidInjector {
    private final MainModule mainModule = new MainModule();
    private final GeoLocationPromptFactory geoLocationPromptFactory = new GeoLocationPromptFactory();

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Every injection builds new objects, so a recreated fragment gets a new view model.
        return this::inject;
    }

    /**
     * An instance of any type not listed is left untouched, with no error.
     */
    private void inject(Object instance) {
        if (instance instanceof MainFragment) {
            MainFragment fragment = (MainFragment) instance;
            // The use case is built from the fragment first, then the view model from the
            // application and that use case.
            fragment.viewModel = mainModule.createViewModel(this, mainModule.createUseCase(fragment));
        } else if (instance instanceof GeoLocationPromptFragment) {
            GeoLocationPromptFragment fragment = (GeoLocationPromptFragment) instance;
            // The presenter built from the use case is what the fragment receives as its view
            // model.
            fragment.setViewModel(geoLocationPromptFactory.createPresenter(geoLocationPromptFactory.createUseCase(fragment)));
        } else if (instance instanceof NotificationPromptFragment) {
            ((NotificationPromptFragment) instance).viewModel = new NotificationPromptViewModel((NotificationPromptFragment) instance);
        } else if (instance instanceof LoginFragment) {
            ((LoginFragment) instance).viewModel = new FormViewModel(new LoginPresenter((LoginFragment) instance));
        } else if (instance instanceof ForgotPassFragment) {
            ((ForgotPassFragment) instance).setViewModel(new ForgotPassViewModel(this));
        } else if (instance instanceof ResetPassFragment) {
            ((ResetPassFragment) instance).setViewModel(new ResetPassViewModel());
        } else if (instance instanceof HelpFragment) {
            ((HelpFragment) instance).viewModel = new HelpViewModel(new HelpPresenter((HelpFragment) instance));
        } else if (instance instanceof PinPromptFragment) {
            ((PinPromptFragment) instance).viewModel = new PinViewModel(new PinPromptPresenter((PinPromptFragment) instance), null);
        } else if (instance instanceof PinEnterFragment) {
            ((PinEnterFragment) instance).setViewModel(new PinViewModel(null, new PinEnterPresenter((PinEnterFragment) instance)));
        }
    }
}
