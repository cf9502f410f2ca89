/*
 * Static alias returning exactly what AccountManager.getInstance() returns, so both names reach
 * the same account state.
 */
package app.main.module.base.account;

import account.service.AccountManager;

/**
 * Same as {@link AccountManager}.
 */
public class Admin {

    public static AccountManager getInstance() {
        return AccountManager.getInstance();
    }
}
