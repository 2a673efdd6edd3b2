package com.jalnolor.m.singleactivityarch;

import android.app.Application;

import com.jalnolor.MainModule;
import com.jalnolor.m.singleactivityarch.ui.main.MainFragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: injects the single activity's screens with their view models.
 */
public final class JalnoLorApp extends Application implements HasAndroidInjector {
    private final MainModule mainModule = new MainModule();

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this::inject;
    }

    private void inject(Object instance) {
        if (instance instanceof MainFragment) {
            MainFragment fragment = (MainFragment) instance;
            fragment.viewModel = mainModule.createViewModel(this, mainModule.createUseCase(fragment));
        }
    }
}
