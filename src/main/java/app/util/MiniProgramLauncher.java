/*
 * Opens the mini program's index page with key as the a parameter: key 7 gives
 * pages/index/index?a=7.
 */
package app.util;

import common.util.PayLauncher;

public class MiniProgramLauncher {
    /**
     * 跳转到微信小程序
     */
    public static void openMiniProgram(String key) {
        PayLauncher.launchMiniProgram(0, "YOUR_MINI_PROGRAM_ID", "pages/index/index" + "?a=" + key);
    }
}
