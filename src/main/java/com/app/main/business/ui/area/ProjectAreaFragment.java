/*
 * Created with an isLocal flag, which becomes the project type of the nation query. When the
 * nations arrive, the panel rebuilds its rows. Each tap posts the chosen nation's name on the
 * default EventBus.
 */
package com.app.main.business.ui.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.business.ui.OptionRows;
import com.app.main.business.ui.PanelPresenter;
import com.app.main.business.ui.PanelView;
import com.app.main.business.ui.area.event.ProjectAreaEvent;
import com.app.main.business.ui.data.PanelRemoteSource;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.R;
import app.model.NationItem;
import base.ui.BaseFragment;

/**
 * Area panel of the project list: "All" or one nation of the local ("3") or other-area ("2")
 * projects, sent to the list as a ProjectAreaEvent.
 */
public class ProjectAreaFragment extends BaseFragment implements PanelView {

    public ViewGroup list;
    public PanelPresenter presenter;

    public static ProjectAreaFragment newInstance(boolean isLocal) {
        Bundle args = new Bundle();
        args.putBoolean("isLocal", isLocal);
        ProjectAreaFragment fragment = new ProjectAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_panel_list, container, false);
        list = view.findViewById(R.id.options);
        presenter = new PanelPresenter(this, new PanelRemoteSource());
        // true asks for type "3" and false for "2". getArguments is non-null only when the
        // fragment was made by newInstance.
        presenter.loadNations(getArguments().getBoolean("isLocal") ? "3" : "2");
        return view;
    }

    @Override
    public void showNations(List<NationItem> nations) {
        // Clearing first makes a repeated result replace the rows instead of adding a second set.
        list.removeAllViews();
        // The "All" row posts an empty string as the nation, not null.
        OptionRows.add(list, getString(R.string.filter_all), v -> EventBus.getDefault().post(new ProjectAreaEvent("")));
        for (NationItem nation : nations) {
            // The row label and the posted value are both the nation's name, so a nation is
            // identified by name, not by an id.
            OptionRows.add(list, nation.getNationName(),
                    v -> EventBus.getDefault().post(new ProjectAreaEvent(nation.getNationName())));
        }
    }
}
