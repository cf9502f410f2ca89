/*
 * Provides the login service that the router discovers. Login state comes from the account
 * manager, and login observers are kept in a list. A success call updates the account manager
 * before telling the observers, while a failure call only tells the observers. Logout goes to the
 * IM kit and then the account manager. startIM routes from a fragment to an IM path, passing the
 * account and token as extras.
 */
package app.account.service;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.annotation.RouterService;

import app.core.module.account.api.LoginService;
import account.service.AccountManager;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.ArrayList;

@RouterService
public class LoginServiceImpl implements LoginService {
    private final ArrayList<LoginObserver> mObservers = new ArrayList<>();

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public void registerObserver(LoginObserver observer) {
        // Null and already-registered observers (matched by equals) are ignored, so each observer
        // is called once per event.
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    @Override
    public void unregisterObserver(LoginObserver observer) {
        if (observer != null) mObservers.remove(observer);
    }

    @Override
    public void notifyLoginSuccess() {
        AccountManager.getInstance().onLoginSuccess();
        // Loops backwards over an array copy, so the most recently registered observer hears
        // first, and an observer can unregister during its callback without disturbing the loop.
        LoginObserver[] observers = getObservers();
        for (int i = observers.length - 1; i >= 0; i--) {
            observers[i].onLoginSuccess();
        }
    }

    @Override
    public void notifyLoginFailed() {
        LoginObserver[] observers = getObservers();
        for (int i = observers.length - 1; i >= 0; i--) {
            observers[i].onLoginFailed();
        }
    }

    @Override
    public void notifyLogout() {
        NimUIKit.logout();
        AccountManager.getInstance().onLogout();
    }


    private LoginObserver[] getObservers() {
        return mObservers.toArray(new LoginObserver[0]);
    }

    @Override
    public void startIM(Fragment fragment, String account, String token) {
        DefaultUriRequest routeRequest = new FragmentUriRequest(fragment ,"/start_im");
        routeRequest.putExtra("account", account);
        routeRequest.putExtra("token", token);
        com.sankuai.waimai.router.Router.startUri(routeRequest);
    }
}
