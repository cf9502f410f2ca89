/*
 * First-run guide screen with two buttons. One wraps each entry of the rules string array in a
 * Bundle and routes to the rule screen. The other records the guide as done with CityManager,
 * opens the app entry and closes this activity. The Bundles use the keys "list" and "rule", which
 * GuideRuleFragment reads back.
 */
package app.module.city.business.view.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

import app.R;
import app.service.CityManager;
import app.util.AppEntry;
import base.ui.BaseFragment;

/**
 * 新手引导: shown on the first run. Its rules open on /start_guide_rule; finishing it marks the guide
 * complete and goes on to the app entry.
 */
public class GuideFragment extends BaseFragment {

    public static GuideFragment newInstance() {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        view.findViewById(R.id.guide_rule).setOnClickListener(v -> startGuideRule());
        view.findViewById(R.id.guide_start).setOnClickListener(v -> completeGuide());
        return view;
    }

    /** Opens the rules, one Bundle per rule with its text under "rule". */
    private void startGuideRule() {
        // Bundle is Parcelable, so each rule text can travel in its own Bundle inside a Parcelable
        // list extra.
        ArrayList<Bundle> rules = new ArrayList<>();
        for (String text : getResources().getStringArray(R.array.guide_rules)) {
            Bundle rule = new Bundle();
            rule.putString("rule", text);
            rules.add(rule);
        }
        DefaultUriRequest request = new DefaultUriRequest(getContext(), "/start_guide_rule");
        request.putIntentParcelableArrayListExtra("list", rules);
        Router.startUri(request);
    }

    private void completeGuide() {
        // Completion is recorded before the entry opens, and finishing the activity afterwards
        // keeps the guide off the back stack.
        CityManager.getService().notifyGuideComplete();
        AppEntry.launchEntry(getContext());
        getActivity().finish();
    }
}
