/*
 * Static helpers over a private SharedPreferences file. It holds the chosen city as Gson JSON plus
 * the guide, hide-gains, team-setting and unread-count values. Every static call builds a new
 * wrapper from the Context that Router provides, so the class caches nothing.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.waimai.router.Router;

import account.model.Account;
import account.service.AccountManager;

import app.model.CityOption;

public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, which keeps the file to this app.
        preferences = context.getSharedPreferences("city", 0);
    }

    public static CityOption getCurrentCompany() {
        // The default is the empty string, so a missing key and a stored empty value both fall
        // back to the account's city.
        String json = getInstance().preferences.getString("current_company", "");
        if (TextUtils.isEmpty(json)) {
            // Until the user picks another city, the current one is the signed-in account's city.
            Account account = AccountManager.getInstance().getAccount();
            // The fallback is built on every call and never saved, so it follows the signed-in
            // account until setCurrentCompany stores a choice.
            CityOption company = new CityOption();
            company.setId(account.getCityId());
            company.setName(account.getCityName());
            return company;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(json, CityOption.class);
        }

    }

    public static AppPreferences getInstance() {
        // Router must already have the /application Context registered before any preference call.
        return new AppPreferences(Router.getService(Context.class, "/application"));
    }

    public static int getUnReadMessageCount() {
        return getInstance().preferences.getInt("un_read_message_count", 0);
    }

    public static void setGuideComplete() {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the flag set.
        getInstance().preferences.edit().putBoolean("is_guide_complete", true).apply();
    }

    public static boolean isGuideComplete() {
        return getInstance().preferences.getBoolean("is_guide_complete", false);
    }

    public static boolean isHideGains() {
        return getInstance().preferences.getBoolean("is_hide_gains", false);
    }

    /**
     * Same as {@link #isHideGains()}: commissions are the gains the user chose to hide.
     */
    public static boolean isCommissionHidden() {
        return isHideGains();
    }

    public static boolean isShowTeamSetting() {
        return getInstance().preferences.getBoolean("is_show_team_setting", false);
    }

    public static void setCurrentCompany(CityOption company) {
        Gson gson = new Gson();
        String json = gson.toJson(company);
        // Overwrites any earlier choice. getCurrentCompany then parses this JSON instead of
        // building the account fallback.
        getInstance().preferences.edit().putString("current_company", json).apply();
    }

    public static void setHideGains(boolean isHideGains) {
        getInstance().preferences.edit().putBoolean("is_hide_gains", isHideGains).apply();
    }

    public static void setShowTeamSetting(boolean showTeamSetting) {
        getInstance().preferences.edit().putBoolean("is_show_team_setting", showTeamSetting).apply();
    }

    public static void setUnReadMessageCount(int unReadMessageCount) {
        getInstance().preferences.edit().putInt("un_read_message_count", unReadMessageCount).apply();
    }

}
