/*
 * Builds the micro-shop screen on the shared list layout and connects its taps to ShopPresenter: a
 * row tap opens a project's details, the action button moves a row up, and the hot and add buttons
 * open their own routes. createList sets up the layout, adapter and presenter in one place, so
 * subclasses can reuse it with another title and action word and leave out the extra buttons.
 * onResume calls the presenter's start, which refreshes, so the list loads on first display and on
 * each return.
 */
package app.modules.business.city.view.shoplist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.SupermarketItem;
import base.ui.BaseListFragment;

/**
 * The agent's micro-shop: its projects in the shop's order, each movable up one place; opens the
 * hot push and the list of projects to add. Loaded on every return, so added projects show.
 */
public class ShopListFragment extends BaseListFragment<SupermarketItem> implements ShopView {

    public static ShopListFragment newInstance() {
        Bundle args = new Bundle();
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createList must run first, because it assigns the adapter and presenter that the lines
        // below use.
        View root = createList(inflater, container, R.string.share_shop_title, R.string.share_shop_up);
        root.findViewById(R.id.hotButton).setVisibility(View.VISIBLE);
        root.findViewById(R.id.hotButton).setOnClickListener(v -> Router.startUri(new FragmentUriRequest(this, "/start_shop_hot_list")));
        root.findViewById(R.id.addButton).setVisibility(View.VISIBLE);
        root.findViewById(R.id.addButton).setOnClickListener(v -> Router.startUri(new FragmentUriRequest(this, "/start_shop_add_list")));
        // Only the action button is a registered child view, so the position is the row whose
        // button was tapped. The adapter disables the first row's button.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().moveUp(position));
        return root;
    }

    /**
     * Inflates the shop list layout with its title, the rows with their action, and the
     * presenter; the hot push and the project picker share it.
     */
    public View createList(LayoutInflater inflater, ViewGroup container, int title, int action) {
        View root = inflater.inflate(R.layout.share_fragment_shop_list, container, false);
        root.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(title);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopAdapter(action);
        adapter.setOnItemClickListener((a, view, position) -> getPresenter().onItemClick(position));
        initAdapter();
        // The presenter is built here, so a subclass that calls createList gets the same loading
        // and row handling.
        presenter = new ShopPresenter(this, new ShopRemoteSource());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so onCreateView makes no separate
        // initial load.
        presenter.start();
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(R.layout.share_view_empty);
    }

    @Override
    public void openProject(SupermarketItem item) {
        // Opens the details route with the project's id as projectId. ShopSelectListFragment
        // overrides this to return the project instead.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_details");
        request.putExtra("projectId", item.getProjectId());
        Router.startUri(request);
    }

    @Override
    public ShopPresenter getPresenter() {
        return (ShopPresenter) presenter;
    }
}
