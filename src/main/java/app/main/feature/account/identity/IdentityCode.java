/*
 * Static pass-through to Account.classifyCode, so the grouping of identity codes into roles lives
 * in one place.
 */
package app.main.feature.account.identity;

import account.model.Account;

/**
 * Groups the identity codes of the server into roles; see {@link Account#classifyCode(int)}.
 */
public class IdentityCode {

    public static int classifyCode(int code) {
        return Account.classifyCode(code);
    }
}
