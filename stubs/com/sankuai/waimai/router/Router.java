// Stand-in for WMRouter's com.sankuai.waimai.router.Router, because no registry serves WMRouter.
// Set up once at app start with Router.init(new DefaultRootUriHandler(context)).
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

public final class Router {

    private static volatile RootUriHandler sRootHandler;

    private Router() {
    }

    public static void init(RootUriHandler rootUriHandler) {
        sRootHandler = rootUriHandler;
    }

    public static boolean isInitialized() {
        return sRootHandler != null;
    }

    public static RootUriHandler getRootHandler() {
        if (sRootHandler == null) {
            throw new IllegalStateException("Router.init() has not been called");
        }
        return sRootHandler;
    }

    public static void startUri(UriRequest request) {
        getRootHandler().startUri(request);
    }

    public static void startUri(Context context, String uri) {
        startUri(new DefaultUriRequest(context, uri));
    }

    /** The implementation registered with ServiceLoader for clazz and key, or null. */
    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }
}
