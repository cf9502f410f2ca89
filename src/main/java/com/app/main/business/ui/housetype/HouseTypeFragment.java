/*
 * Loads the "apartment" dictionary once its view is built and turns each entry into a row. Tapping
 * a row posts that entry's value on the default EventBus. The rows are rebuilt whenever a result
 * arrives.
 */
package com.app.main.business.ui.housetype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.business.ui.OptionRows;
import com.app.main.business.ui.PanelPresenter;
import com.app.main.business.ui.PanelView;
import com.app.main.business.ui.data.PanelRemoteSource;
import com.app.main.business.ui.housetype.event.HouseTypeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.R;
import app.model.SmartOption;
import base.ui.BaseFragment;

/**
 * House type panel of the project list: "All" or one house type of the "apartment" dictionary,
 * sent to the list as a HouseTypeEvent.
 */
public class HouseTypeFragment extends BaseFragment implements PanelView {

    public ViewGroup list;
    public PanelPresenter presenter;

    public static HouseTypeFragment newInstance() {
        HouseTypeFragment fragment = new HouseTypeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_panel_list, container, false);
        list = view.findViewById(R.id.options);
        presenter = new PanelPresenter(this, new PanelRemoteSource());
        presenter.loadDict("apartment");
        return view;
    }

    @Override
    public void showOptions(String type, List<SmartOption> options) {
        // The rows are rebuilt from scratch, so a second answer replaces the first. type is
        // ignored, because this panel makes only one load.
        list.removeAllViews();
        // The "All" row posts an empty apartment value.
        OptionRows.add(list, getString(R.string.filter_all), v -> EventBus.getDefault().post(new HouseTypeEvent("")));
        for (SmartOption option : options) {
            // Each row shows the option's key but posts its value, so the shown label and the
            // filter value can differ.
            OptionRows.add(list, option.getKey(), v -> EventBus.getDefault().post(new HouseTypeEvent(option.getValue())));
        }
    }
}
