/*
 * Delegates straight to Account.classifyCode, so both return the same group for every code.
 */
package account.role;

import account.model.Account;

/**
 * Groups the identity codes of the server into roles; see {@link Account#classifyCode(int)}.
 */
public class RoleClassifier {

    public static int classifyCode(int code) {
        return Account.classifyCode(code);
    }
}
