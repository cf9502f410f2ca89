/*
 * Builds rows from two parallel resource arrays, names and values, and makes no network call. Each
 * row posts a prebuilt SortEvent carrying both the order's value and its label.
 */
package com.app.main.business.ui.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.business.ui.OptionRows;
import com.app.main.business.ui.sort.event.SortEvent;

import org.greenrobot.eventbus.EventBus;

import app.R;
import base.ui.BaseFragment;

/**
 * Sort panel of the project list: the chosen order goes to the list as a SortEvent.
 */
public class ProjectSortFragment extends BaseFragment {

    public static ProjectSortFragment newInstance() {
        ProjectSortFragment fragment = new ProjectSortFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_panel_list, container, false);
        ViewGroup list = view.findViewById(R.id.options);
        String[] names = getResources().getStringArray(R.array.projects_sort_names);
        String[] values = getResources().getStringArray(R.array.projects_sort_values);
        // names drives the loop, so values needs at least as many entries.
        for (int i = 0; i < names.length; i++) {
            // The shown label travels with the value, and the same event object is posted on every
            // tap.
            SortEvent event = new SortEvent(values[i], names[i]);
            OptionRows.add(list, names[i], v -> EventBus.getDefault().post(event));
        }
        return view;
    }
}
