// Stand-in for WMRouter's com.sankuai.waimai.router.core.UriRequest, because no registry serves
// WMRouter. A request to open a route: the context it starts from and the route uri.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

public class UriRequest {

    private final Context mContext;
    private final String mUri;

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = uri == null ? "" : uri;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUriString() {
        return mUri;
    }

    public Uri getUri() {
        return Uri.parse(mUri);
    }

    @Override
    public String toString() {
        return "UriRequest{" + mUri + "}";
    }
}
