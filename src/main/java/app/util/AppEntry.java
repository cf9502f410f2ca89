/*
 * Chooses the first screen. The guide shows until it is marked complete; after that a logged-in
 * user gets the main screen and anyone else the login flow. Guide state comes from the city
 * service and login state from the account service.
 */
package app.util;

import android.content.Context;

import com.sankuai.waimai.router.Router;

import account.service.AccountManager;
import account.service.AccountService;

import app.service.CityManager;
import app.service.MainService;

public class AppEntry {
    public static void launchEntry(Context context) {
        MainService mainService = CityManager.getService();
        if (mainService.isGuideComplete()) {
            AccountService accountService = AccountManager.getService();
            if (accountService.isLogin()) {
                Router.startUri(context, "/start_main");
            } else {
                accountService.startLogin(context);
            }
        } else {
            mainService.startGuide(context);
        }
    }
}
