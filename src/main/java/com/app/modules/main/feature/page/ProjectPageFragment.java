/*
 * newInstance copies the building's fields into the arguments bundle. onCreateView reads them back
 * to build a vertical list of label and value rows, one row per fact. Because the values are held
 * in the arguments and not in fields, the framework can recreate the page from its Bundle.
 */
package com.app.modules.main.feature.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.model.BuildingInfo;
import app.model.ProjectTab;
import base.ui.BaseFragment;

/**
 * One tab page of the building screen: the facts of one building.
 */
public class ProjectPageFragment extends BaseFragment {

    public static ProjectPageFragment newInstance(ProjectTab tab) {
        // The tab is cast to BuildingInfo, so only building tabs may be passed; any other
        // ProjectTab throws ClassCastException.
        BuildingInfo building = (BuildingInfo) tab;
        Bundle args = new Bundle();
        args.putString("name", building.getTitle());
        args.putString("progress", building.getProgress());
        args.putString("completion", building.getCompletion());
        args.putInt("houseNumber", building.getHouseNumber());
        args.putInt("elementNumber", building.getElementNumber());
        ProjectPageFragment fragment = new ProjectPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a LinearLayout, because the rows are added to it directly.
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.details_fragment_building_page, container, false);
        addRow(inflater, list, R.string.details_building, getArguments().getString("name"));
        addRow(inflater, list, R.string.details_progress, getArguments().getString("progress"));
        addRow(inflater, list, R.string.details_completion, getArguments().getString("completion"));
        // The ints become text here. The units row shows elementNumber and the homes row shows
        // houseNumber.
        addRow(inflater, list, R.string.details_units, String.valueOf(getArguments().getInt("elementNumber")));
        addRow(inflater, list, R.string.details_homes, String.valueOf(getArguments().getInt("houseNumber")));
        return list;
    }

    private void addRow(LayoutInflater inflater, LinearLayout list, int key, String value) {
        // Inflated with attachToRoot false, so the row takes the list's layout params and is added
        // explicitly afterwards.
        View row = inflater.inflate(R.layout.details_item_key_value, list, false);
        ((TextView) row.findViewById(R.id.key)).setText(key);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        list.addView(row);
    }
}
