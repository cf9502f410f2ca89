// Stand-in for WMRouter's com.sankuai.waimai.router.core.RootUriHandler, because no registry
// serves WMRouter. The handler Router.init() is given; every Router.startUri goes through it.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.util.Log;

public abstract class RootUriHandler {

    private final Context mContext;

    public RootUriHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Returns true when some handler took the request. */
    protected abstract boolean handle(UriRequest request);

    public void startUri(UriRequest request) {
        if (request == null || request.getContext() == null) {
            Log.w("WMRouter", "startUri: no request or no context: " + request);
            return;
        }
        // A miss is only logged here, whereas WMRouter reports it to OnCompleteListener as not
        // found.
        if (!handle(request)) {
            Log.w("WMRouter", "startUri: no route for " + request.getUriString());
        }
    }
}
