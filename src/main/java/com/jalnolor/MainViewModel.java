/*
 * An AndroidViewModel that keeps the application and a MainUseCase. Because its constructor takes
 * a use case, the default AndroidViewModelFactory cannot create it, and a custom factory must
 * provide both.
 */
package com.jalnolor;

import androidx.lifecycle.AndroidViewModel;

import com.jalnolor.m.singleactivityarch.JalnoLorApp;

/**
 * View model of the start screen; hands the way on to its use case.
 */
public final class MainViewModel extends AndroidViewModel {
    private final MainUseCase useCase;

    public MainViewModel(JalnoLorApp application, MainUseCase useCase) {
        super(application);
        this.useCase = useCase;
    }

    public void proceed() {
        useCase.proceed();
    }
}
