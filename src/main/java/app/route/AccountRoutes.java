package app.route;

import app.routing.core.api.registry.RouteGroup;
import app.routing.core.api.registry.RouteRegistry;

// Maps the account module's route paths to their activity classes.
public class AccountRoutes implements RouteGroup {

    /**
     * Each registration names its activity by fully qualified string, so the compiler never checks
     * it; a moved or renamed activity must be updated here by hand.
     */
    @Override
    public void registerRoutes(RouteRegistry router) {
        router.addRoute("", "", "/start_agreement", "com.brinoza.business.account.view.agreement.AgreementActivity", false);
        router.addRoute("", "", "/start_reset_password", "com.brinoza.business.account.view.resetpassword.ResetPasswordActivity", false);
        // This MainActivity belongs to the account module and is a different class from the city
        // module's MainActivity behind /start_main.
        router.addRoute("", "", "/start_login", "com.brinoza.business.account.view.main.MainActivity", false);
    }
}
