// Stand-in for WMRouter's com.sankuai.waimai.router.common.UriAnnotationHandler, because no registry
// serves WMRouter. Maps route paths to activities and starts them. Scheme, host, exported and
// interceptors are accepted but not used: the app registers only "" scheme/host routes.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler {

    private static final String TAG = "WMRouter";

    private final Map<String, Object> mTargets = new HashMap<>();
    private boolean mInitialized;

    /** handler: the activity's class name (String) or its Class. */
    public void register(String scheme, String host, String path, Object handler, boolean exported,
                         UriInterceptor... interceptors) {
        synchronized (mTargets) {
            mTargets.put(normalize(path), handler);
        }
    }

    /** Runs every IUriAnnotationInit registered with ServiceLoader, once. */
    public void lazyInit() {
        synchronized (mTargets) {
            if (mInitialized) {
                return;
            }
            mInitialized = true;
        }
        for (IUriAnnotationInit init : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
            init.init(this);
        }
    }

    /** Starts the activity registered for the request's path; false when there is none. */
    public boolean handle(UriRequest request) {
        // Here the answer is this boolean, unlike WMRouter, where handle takes a UriCallback and
        // the result arrives through that callback.
        lazyInit();
        String path = normalize(request.getUri().getPath());
        Object target;
        synchronized (mTargets) {
            target = mTargets.get(path);
        }
        Context context = request.getContext();
        Intent intent;
        if (target instanceof String) {
            intent = new Intent().setClassName(context, (String) target);
        } else if (target instanceof Class) {
            intent = new Intent(context, (Class<?>) target);
        } else {
            return false;
        }
        Integer requestCode = null;
        if (request instanceof DefaultUriRequest) {
            intent.putExtras(((DefaultUriRequest) request).getExtras());
            requestCode = ((DefaultUriRequest) request).getRequestCode();
        }
        try {
            if (request instanceof FragmentUriRequest) {
                Fragment fragment = ((FragmentUriRequest) request).getFragment();
                if (requestCode != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (context instanceof Activity) {
                if (requestCode != null) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "cannot start " + target + " for " + request.getUriString(), e);
        }
        // A failed launch is only logged here and still returns true, whereas WMRouter completes
        // such a request with an error result.
        return true;
    }

    // "start_x" and "/start_x" name the same route.
    private static String normalize(String path) {
        if (path == null) {
            return "/";
        }
        return path.startsWith("/") ? path : "/" + path;
    }
}
