/*
 * Rule list screen: reads the Parcelable list from its arguments and adds one inflated TextView
 * per rule to a LinearLayout, with a back button that closes the activity.
 */
package app.module.city.business.view.guiderule;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.R;
import base.ui.BaseFragment;

/**
 * 新手引导规则: lists the rules handed in under "list" (Bundles with the text under "rule").
 */
public class GuideRuleFragment extends BaseFragment {

    public static GuideRuleFragment newInstance(ArrayList<Parcelable> list) {
        Bundle args = new Bundle();
        // The list is stored under "list", the same key onCreateView reads and GuideFragment uses
        // for its extra.
        args.putParcelableArrayList("list", list);
        GuideRuleFragment fragment = new GuideRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_rule, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        LinearLayout ruleList = view.findViewById(R.id.guide_rule_list);
        ArrayList<Parcelable> list = getArguments().getParcelableArrayList("list");
        // A missing list leaves the layout empty, and items that are not Bundles are skipped, so a
        // row appears only for Bundle entries.
        if (list != null) {
            for (Parcelable item : list) {
                if (item instanceof Bundle) {
                    // The row is inflated with ruleList as parent only to get its layout params;
                    // attachToRoot is false, so addView attaches it.
                    TextView text = (TextView) inflater.inflate(R.layout.item_guide_rule, ruleList, false);
                    text.setText(((Bundle) item).getString("rule"));
                    ruleList.addView(text);
                }
            }
        }
        return view;
    }
}
