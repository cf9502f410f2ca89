/*
 * Registers the "/start_im" path with the router for the chat activity. The activity is named by
 * string, so a moved or renamed class is not caught when compiling.
 */
package app.route;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

// Maps the chat module's route path to the IM kit's chat screen, opened by LoginService.startIM.
public class ChatRoutes implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler router) {
        router.register("", "", "/start_im", "com.netease.nim.uikit.business.session.activity.P2PMessageActivity", false);
    }
}
