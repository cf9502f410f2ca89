/*
 * Registers the "/start_upgrade" path with the router for the upgrade activity. The class is named
 * by string, so the compiler cannot check that it exists.
 */
package app.route;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

// Maps the upgrade module's route paths to their activity classes.
public class UpgradeRoutes implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler router) {
        router.register("", "", "/start_upgrade", "com.brinoza.business.upgrade.UpgradeActivity", false);
    }
}
