package com.jalnolor;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.m.R;
import com.jalnolor.m.singleactivityarch.ui.main.MainFragment;

/**
 * Leaves the start screen for the log in screen.
 */
public final class MainUseCaseImpl implements MainUseCase {
    private final MainFragment fragment;

    public MainUseCaseImpl(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void proceed() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_mainFragment_to_loginFragment);
    }
}
