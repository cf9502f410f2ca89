/*
 * The four label groups fill independently. onCreateView fires one label load per kind, and each
 * answer is routed to its checkbox group by matching the returned type against TYPES. Reset only
 * clears the checks. Nothing is posted until Confirm, which reads all four groups in TYPES order
 * and posts them together in one event.
 */
package com.app.main.business.ui.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.business.ui.PanelPresenter;
import com.app.main.business.ui.PanelView;
import com.app.main.business.ui.data.PanelRemoteSource;
import com.app.main.business.ui.filter.event.ProjectFilterEvent;
import com.brinoza.feature.widget.SmartCheckBoxGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.R;
import app.model.SmartOption;
import base.ui.BaseFragment;

/**
 * "More" panel of the project list: area sections, project traits, product types and fitment
 * states, several of each; Confirm sends the checked values, comma-joined, as a
 * ProjectFilterEvent.
 */
public class ProjectFilterFragment extends BaseFragment implements PanelView {

    /** The label kinds, named as the list sends them. */
    public static final String[] TYPES = {"areaSection", "ffProjectTrait", "procuctType", "fitmentState"};
    /**
     * Runs parallel to TYPES: GROUPS[i] is the view that holds the choices of TYPES[i]. Both
     * arrays must keep the same order and length.
     */
    private static final int[] GROUPS = {R.id.area_section_group, R.id.trait_group, R.id.product_type_group, R.id.fitment_group};

    public final SmartCheckBoxGroup[] groups = new SmartCheckBoxGroup[TYPES.length];
    public PanelPresenter presenter;

    public static ProjectFilterFragment newInstance(boolean isLocal) {
        Bundle args = new Bundle();
        args.putBoolean("isLocal", isLocal);
        ProjectFilterFragment fragment = new ProjectFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_filter, container, false);
        for (int i = 0; i < TYPES.length; i++) {
            // groups is filled before any load starts, so showOptions never meets a null group for
            // a known type.
            groups[i] = view.findViewById(GROUPS[i]);
        }
        view.findViewById(R.id.reset).setOnClickListener(this::onResetClick);
        view.findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        presenter = new PanelPresenter(this, new PanelRemoteSource());
        String projectType = getArguments().getBoolean("isLocal") ? "3" : "2";
        for (String type : TYPES) {
            // These are four separate requests. They may answer in any order, and showOptions
            // sorts them out by type.
            presenter.loadLabels(projectType, type);
        }
        return view;
    }

    @Override
    public void showOptions(String type, List<SmartOption> options) {
        for (int i = 0; i < TYPES.length; i++) {
            // A type not in TYPES matches nothing, and its options are dropped.
            if (TYPES[i].equals(type)) {
                groups[i].setGroup(options);
            }
        }
    }

    private void onResetClick(View v) {
        for (SmartCheckBoxGroup group : groups) {
            group.clearCheck();
        }
    }

    private void onConfirmClick(View v) {
        // The arguments follow TYPES: index 0 is areaSection, 1 is ffProjectTrait, 2 is
        // procuctType and 3 is fitmentState.
        EventBus.getDefault().post(new ProjectFilterEvent(checked(0), checked(1), checked(2), checked(3)));
    }

    private String checked(int group) {
        // A group with nothing checked joins to an empty string. Two checked values a and b give
        // "a,b".
        return TextUtils.join(",", groups[group].getCheckValueList());
    }
}
