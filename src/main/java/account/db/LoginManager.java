/*
 * Keeps one boolean, "is_login", in the "login" preferences file. Every LoginManager reads and
 * writes that same file, so the flag is shared across instances and survives a restart.
 */
package account.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.waimai.router.Router;

/**
 * Login state, kept in preferences so that it survives a restart.
 */
public class LoginManager {

    public SharedPreferences preferences;

    public LoginManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("login", 0);
    }

    public static LoginManager getInstance() {
        // Builds a new manager on every call from the Context that Router.getService returns for
        // "/application"; no instance is cached.
        return new LoginManager(Router.getService(Context.class, "/application"));
    }

    public boolean isLoggedIn() {
        // Returns false until login() has run once.
        return preferences.getBoolean("is_login", false);
    }

    public void login() {
        // apply() changes the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean("is_login", true).apply();
    }

    public void logout() {
        preferences.edit().putBoolean("is_login", false).apply();
    }
}
