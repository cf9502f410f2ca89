/*
 * Registers three account-module activities with the router handler given to init, binding each
 * path to a fully qualified class name string, with empty scheme and host and false as the final
 * flag.
 */
package app.route;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

// Maps the account module's route paths to their activity classes.
public class AccountRoutes implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler router) {
        router.register("", "", "/start_agreement", "com.brinoza.business.account.view.agreement.AgreementActivity", false);
        router.register("", "", "/start_reset_password", "com.brinoza.business.account.view.resetpassword.ResetPasswordActivity", false);
        router.register("", "", "/start_login", "com.brinoza.business.account.view.main.MainActivity", false);
    }
}
