/*
 * Callers register a LoginObserver to hear of login success or failure and unregister it when
 * done. Logout is a notification only, with no observer callback. startIM takes the IM account and
 * token together with the hosting fragment.
 */
package app.core.module.account.api;

import androidx.fragment.app.Fragment;

/**
 * Login state and login events, and the start of the IM session.
 */
public interface LoginService {

    boolean isLogin();

    void registerObserver(LoginObserver observer);

    void unregisterObserver(LoginObserver observer);

    void notifyLoginSuccess();

    void notifyLoginFailed();

    void notifyLogout();

    void startIM(Fragment fragment, String account, String token);

    interface LoginObserver {

        void onLoginSuccess();

        void onLoginFailed();
    }
}
