/*
 * Shows the user's projects as a paged, refreshable list and passes the isSelect flag from its
 * arguments to ProjectOwnerPresenter. Row taps go to the presenter. It calls back either
 * finishWithProject, which returns the chosen project to the calling activity, or
 * openOwnerDetails, which routes to the details screen. getPresenter narrows the inherited
 * presenter field to the concrete type the click handler needs.
 */
package app.modules.business.city.view.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.SpecialItem;
import app.modules.business.city.view.owner.data.SpecialRemoteSource;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * My projects: the projects the user owns, paged. With isSelect a tapped project returns to the
 * caller as projectId and projectName; otherwise it opens the project owner details.
 */
public class ProjectOwnerFragment extends BaseListFragment<SpecialItem> implements ProjectOwnerView {

    public static ProjectOwnerFragment newInstance(boolean isSelect) {
        Bundle args = new Bundle();
        args.putBoolean("isSelect", isSelect);
        ProjectOwnerFragment fragment = new ProjectOwnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_owner, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(R.string.projects_owner_title);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SpecialAdapter();
        // Only the position is passed on; the presenter looks the item up in its own list.
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> getPresenter().onItemClick(position));
        initAdapter();
        // A missing isSelect argument reads as false, and the fragment then opens details instead
        // of picking.
        presenter = new ProjectOwnerPresenter(this, new SpecialRemoteSource(), getArguments().getBoolean("isSelect"));
        // Loads the first page directly through refresh.
        presenter.refresh();
        return view;
    }

    @Override
    public ProjectOwnerPresenter getPresenter() {
        // The cast holds once onCreateView has run, because it always assigns a
        // ProjectOwnerPresenter.
        return (ProjectOwnerPresenter) presenter;
    }

    @Override
    public void showEmptyView() {
        adapter.setEmptyView(R.layout.view_empty_projects);
    }

    @Override
    public void finishWithProject(String projectId, String projectName) {
        // The result carries projectId and projectName as extras; the caller gets them with
        // RESULT_OK once this activity finishes.
        Intent data = new Intent();
        data.putExtra("projectId", projectId);
        data.putExtra("projectName", projectName);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void openOwnerDetails(String projectId) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_owner_details");
        request.putExtra("projectId", projectId);
        Router.startUri(request);
    }

    public static class SpecialAdapter extends BaseAdapter<SpecialItem> {
        public SpecialAdapter() {
            super(R.layout.projects_item_owner);
        }

        @Override
        public void convert(BaseViewHolder holder, SpecialItem item) {
            holder.setText(R.id.project_name, item.getProjectName());
            holder.setText(R.id.project_location, item.getLocation());
            // Price and unit fill one format string, so projects_price_format decides their order
            // and wording.
            holder.setText(R.id.project_price, getContext().getString(R.string.projects_price_format,
                    item.getPrice(), item.getPriceUnit()));
        }
    }
}
