// Stand-in for WMRouter's com.sankuai.waimai.router.common.DefaultRootUriHandler, because no
// registry serves WMRouter. The root handler to give Router.init(); routes come from the
// IUriAnnotationInit services, loaded on the first request.
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public class DefaultRootUriHandler extends RootUriHandler {

    private final UriAnnotationHandler mAnnotationHandler = new UriAnnotationHandler();

    public DefaultRootUriHandler(Context context) {
        super(context);
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        return mAnnotationHandler;
    }

    public void lazyInit() {
        mAnnotationHandler.lazyInit();
    }

    @Override
    protected boolean handle(UriRequest request) {
        // Only annotation routes are tried; the library's root handler also tries page and regex
        // routes.
        return mAnnotationHandler.handle(request);
    }
}
