package com.app.modules.main.feature.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.model.ProjectTab;
import app.project.detail2.ProjectDetailFragment;

/**
 * One tab page of the building screen: the project's news entries of that tab. It is the same list
 * as a page of the project message screen; the project id comes from the hosting fragment's
 * "projectId" argument.
 */
public class ProjectPageFragment extends ProjectDetailFragment {

    public static ProjectPageFragment newInstance(ProjectTab tab) {
        Bundle args = new Bundle();
        args.putString("type", tab.getId());
        ProjectPageFragment fragment = new ProjectPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment host = getParentFragment();
        if (host != null && host.getArguments() != null) {
            getArguments().putString("projectId", host.getArguments().getString("projectId"));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
