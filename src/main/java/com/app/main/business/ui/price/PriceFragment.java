/*
 * Builds its rows from three parallel string arrays in the resources and makes no network call.
 * Row i shows names[i] and posts the range from starts[i] to ends[i].
 */
package com.app.main.business.ui.price;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.business.ui.OptionRows;
import com.app.main.business.ui.price.event.PriceEvent;

import org.greenrobot.eventbus.EventBus;

import app.R;
import base.ui.BaseFragment;

/**
 * Price panel of the project list: a unit price range goes to the list as a PriceEvent; an empty
 * bound is open.
 */
public class PriceFragment extends BaseFragment {

    public static PriceFragment newInstance() {
        PriceFragment fragment = new PriceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_panel_list, container, false);
        ViewGroup list = view.findViewById(R.id.options);
        String[] names = getResources().getStringArray(R.array.projects_price_names);
        String[] starts = getResources().getStringArray(R.array.projects_price_starts);
        String[] ends = getResources().getStringArray(R.array.projects_price_ends);
        // The loop runs over names only, so starts and ends need at least as many entries, or it
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            // Each event is built once, here, and the same object is posted on every tap of its
            // row.
            PriceEvent event = new PriceEvent(starts[i], ends[i]);
            OptionRows.add(list, names[i], v -> EventBus.getDefault().post(event));
        }
        return view;
    }
}
