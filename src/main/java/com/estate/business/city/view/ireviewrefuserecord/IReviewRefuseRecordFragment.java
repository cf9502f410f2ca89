/*
 * Hosts a single ListPageFragment in deal_list that shows the review list with audit state 2 and
 * no filter, under a back button that finishes the activity.
 */
package com.estate.business.city.view.ireviewrefuserecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import app.ui.list.ListPageFragment;

import base.ui.BaseFragment;

/**
 * 审核驳回记录: the reports the caller refused (audit state "2").
 */
public class IReviewRefuseRecordFragment extends BaseFragment {

    public static IReviewRefuseRecordFragment newInstance() {
        return new IReviewRefuseRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_refuse_record, container, false);
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        // The list is added only on first creation. After recreation the child fragment manager
        // restores it, and adding it again would stack a second copy in deal_list.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.deal_list, ListPageFragment.newInstance(0, "review", 2, false, "", "", "", ""))
                    .commit();
        }
        return view;
    }
}
