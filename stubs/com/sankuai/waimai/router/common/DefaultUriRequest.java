// Stand-in for WMRouter's com.sankuai.waimai.router.common.DefaultUriRequest, because no registry
// serves WMRouter. A route request carrying the Intent extras and an optional request code.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultUriRequest extends UriRequest {

    private final Bundle mExtras = new Bundle();
    private Integer mRequestCode;

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest putExtra(String name, String value) {
        mExtras.putString(name, value);
        return this;
    }

    public DefaultUriRequest putExtra(String name, int value) {
        mExtras.putInt(name, value);
        return this;
    }

    public DefaultUriRequest putExtra(String name, boolean value) {
        mExtras.putBoolean(name, value);
        return this;
    }

    public DefaultUriRequest putExtra(String name, double value) {
        mExtras.putDouble(name, value);
        return this;
    }

    public DefaultUriRequest putExtra(String name, Parcelable value) {
        mExtras.putParcelable(name, value);
        return this;
    }

    public DefaultUriRequest putExtra(String name, Serializable value) {
        mExtras.putSerializable(name, value);
        return this;
    }

    public DefaultUriRequest putIntentParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        mExtras.putParcelableArrayList(name, value);
        return this;
    }

    public DefaultUriRequest putIntentStringArrayListExtra(String name, ArrayList<String> value) {
        mExtras.putStringArrayList(name, value);
        return this;
    }

    /** Starts the activity for a result with this code. */
    public DefaultUriRequest activityRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    /** The code given to activityRequestCode, or null when the activity is started plainly. */
    public Integer getRequestCode() {
        return mRequestCode;
    }

    public void start() {
        Router.startUri(this);
    }
}
