/*
 * Gives one shared entry point to the account. The account comes from a lazily created
 * AccountService, while the login flag lives in LoginManager's preferences. The two are separate:
 * onLoginSuccess and onLogout only flip the flag, and notifyLogout only informs the service.
 */
package account.service;

import account.db.LoginManager;
import account.model.Account;
import account.network.AccountApiHolder;
import account.router.AccountServiceImpl;

import core.api.VerifyCode;
import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * The signed-in account and the login state. The account is the latest one saved in the account
 * database, read on every call so that saved changes show at once.
 */
public class AccountManager {

    private static AccountManager instance;

    private static AccountService service;

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Creates the service once, on first use, and reuses it; getAccount goes through it on every
     * call.
     */
    public static synchronized AccountService getService() {
        if (service == null) {
            service = new AccountServiceImpl();
        }
        return service;
    }

    public Account getAccount() {
        return getService().getAccount();
    }

    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    public void onLoginSuccess() {
        LoginManager.getInstance().login();
    }

    public void onLogout() {
        LoginManager.getInstance().logout();
    }

    /**
     * Does not touch the login flag; onLogout has to be called as well to clear it.
     */
    public void notifyLogout() {
        getService().notifyLogout();
    }

    /**
     * Asks the server to send a verification code to the phone.
     */
    public Observable<VerifyCode> getCode(String phone, String type) {
        // ResponseMapper turns the raw API response into the VerifyCode payload.
        return AccountApiHolder.INSTANCE.getApi()
                .getCode(phone, type)
                .map(new ResponseMapper<>());
    }
}
