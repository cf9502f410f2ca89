// Stand-in for WMRouter's com.sankuai.waimai.router.common.FragmentUriRequest, because no registry
// serves WMRouter. Starts the activity through the fragment, so onActivityResult reaches it.
package com.sankuai.waimai.router.common;

import androidx.fragment.app.Fragment;

public class FragmentUriRequest extends DefaultUriRequest {

    private final Fragment mFragment;

    public FragmentUriRequest(Fragment fragment, String uri) {
        super(fragment.getContext(), uri);
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
