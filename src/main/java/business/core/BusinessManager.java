/*
 * A process-wide singleton, created lazily on first use. Its only shown job is resetting the
 * per-user preferences at logout.
 */
package business.core;

import app.storage.AppPreferences;

/**
 * Business state kept for the signed-in user.
 */
public class BusinessManager {

    private static BusinessManager instance;

    /**
     * Being synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized BusinessManager getInstance() {
        if (instance == null) {
            instance = new BusinessManager();
        }
        return instance;
    }

    /**
     * Clears what belongs to the user who logs out: the unread message count and the team-setting
     * flag. The chosen city and the guide state stay.
     */
    public void notifyLogout() {
        AppPreferences.setUnReadMessageCount(0);
        AppPreferences.setShowTeamSetting(false);
    }
}
