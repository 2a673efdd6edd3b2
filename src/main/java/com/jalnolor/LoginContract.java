/*
 * A pure interface with no defaults, so every implementation must supply all seven calls,
 * including onDetach.
 */
package com.jalnolor;

/**
 * What the login screen's view model asks of its presenter.
 */
public interface LoginContract {
    void openNextScreen();

    void onApplyClicked();

    void closeScreen();

    void login(String email, String pass);

    void checkForUpdate();

    void fetchUserInfo(String email, String pass, boolean autoLogin);

    void onDetach();
}
