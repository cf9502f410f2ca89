/*
 * Screen for adding projects to the shop. It fills the list fields it inherits from
 * BaseListFragment and then calls initAdapter. After that it builds the presenter with a project
 * source and a shop source and starts it. A tap on a row's button asks the presenter to add that
 * project. A tap on the row asks it to open the project, which calls back into openProject.
 */
package app.modules.business.city.view.shopaddlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.FeedCard;
import app.modules.business.city.view.shoplist.ShopRemoteSource;
import app.project.select.data.ProjectDataSourceImpl;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * Adds projects to the agent's micro-shop: the city's projects, each with an "Add" button.
 */
public class ShopAddListFragment extends BaseListFragment<FeedCard> implements ShopAddListView {

    public static ShopAddListFragment newInstance() {
        Bundle args = new Bundle();
        ShopAddListFragment fragment = new ShopAddListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_fragment_shop_list, container, false);
        root.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(R.string.share_shop_add_title);
        // refreshLayout, recyclerView and adapter are all assigned before initAdapter is called.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProjectAdapter();
        // Registering actionButton is what makes the child click listener fire for taps on that
        // button. Row taps go to the item listener instead.
        adapter.addChildClickViewIds(R.id.actionButton);
        // Only the adapter position is passed. The presenter looks the project up in its own
        // items.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().addProject(position));
        adapter.setOnItemClickListener((a, view, position) -> getPresenter().onItemClick(position));
        initAdapter();

        presenter = new ShopAddListPresenter(this, new ProjectDataSourceImpl(), new ShopRemoteSource());
        presenter.start();
        return root;
    }

    @Override
    public void openProject(String projectId) {
        // The details screen receives the id under the extra key projectId.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_details");
        request.putExtra("projectId", projectId);
        Router.startUri(request);
    }

    @Override
    public ShopAddListPresenter getPresenter() {
        // The cast holds because onCreateView always assigns a ShopAddListPresenter.
        return (ShopAddListPresenter) presenter;
    }

    public static class ProjectAdapter extends BaseAdapter<FeedCard> {

        public ProjectAdapter() {
            super(R.layout.share_item_shop);
        }

        @Override
        protected void convert(BaseViewHolder holder, FeedCard item) {
            holder.setText(R.id.titleText, item.getProjectName());
            holder.setText(R.id.contentText, item.getSummary());
            // Every row's button shows the same add label. No per-row state changes it.
            holder.setText(R.id.actionButton, R.string.share_shop_add_one);
        }
    }
}
