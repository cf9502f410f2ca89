/*
 * Lists the travel plans of one project, whose id newInstance stores as "projectId", with
 * pull-to-refresh from BaseListFragment. onCreateView builds the list, a GroupAdapter and a
 * GroupDetailPresenterImpl. It sets the project id on the presenter before start(), so the first
 * load already uses it. The presenter is detached in onDestroyView. Tapping a row opens the group
 * details route with that row's id.
 */
package app.project.group;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.BaseListFragment;
import app.R;
import app.model.TravelPlan;
import app.project.group.data.GroupRemoteSourceImpl;
import core.mvp.list.adapter.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupDetailFragment extends BaseListFragment<TravelPlan> implements GroupDetailView {

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_group_details");
        // Reads the row from the fragment's own adapter field; this is the same GroupAdapter that
        // reports the click.
        routeBuilder.putExtra("id", ((TravelPlan)this.adapter.getData().get(position)).getId());
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    public static GroupDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        // Kept in the arguments, which onCreateView reads and hands to the presenter.
        bundle.putString("projectId", id);
        GroupDetailFragment fragment = new GroupDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public void enableLoadMore() {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        View titleBar = view.findViewById(R.id.v_title_bar);
        titleBar.findViewById(R.id.fl_back).setOnClickListener(v -> onBackClick(v));
        ((TextView)titleBar.findViewById(R.id.bar_title)).setText(R.string.group_title);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 10 dp in pixels, for example 30 px at density 3.
        recyclerView.addItemDecoration(new ItemSpaceDecoration((int)(10 * getResources().getDisplayMetrics().density)));
        adapter = new GroupAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onItemClick(baseQuickAdapter, view1, i));
        initAdapter();
        presenter = new GroupDetailPresenterImpl(this, new GroupRemoteSourceImpl());
        // Must come before start(), which calls initData and loads with the current projectId.
        getPresenter().setProjectId(getArguments().getString("projectId"));
        presenter.start();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    public GroupDetailPresenter getPresenter() {
        return (GroupDetailPresenter)presenter;
    }

    /**
     * Binds a TravelPlan to item_group. The travel way picks the background and route icon, then
     * the route name, price, times and enrolment count are formatted from string resources.
     */
    public static class GroupAdapter extends BaseAdapter<TravelPlan> {

        public GroupAdapter() {
            super(R.layout.item_group);
        }

        @Override
        public void convert(BaseViewHolder helper, TravelPlan item) {
            RelativeLayout contentLayout = helper.findView(R.id.rl_content);
            TextView route = helper.findView(R.id.tv_route);
            // Only ways 0, 1 and 2 are handled. For any other value the background and icon stay
            // as the layout or a recycled row last left them.
            switch (item.getTravelWay()) {
                case 0:
                    contentLayout.setBackgroundResource(R.drawable.group_bg_white);
                    route.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_ship, 0, 0, 0);
                    break;
                case 1:
                    contentLayout.setBackgroundResource(R.drawable.group_bg_green);
                    route.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_fly, 0, 0, 0);
                    break;
                case 2:
                    contentLayout.setBackgroundResource(R.drawable.group_bg_orange);
                    route.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cruise, 0, 0, 0);
                    break;

            }
            route.setText(item.getRoute().getName());
            helper.setText(R.id.tv_price, String.format(getContext().getString(R.string.price_from), item.getExpenses()));
            // The island_time format takes two values: the island time, then the end time.
            helper.setText(R.id.island_time, String.format(getContext().getString(R.string.island_time), item.getIslandTime(), item.getEndTime()));
            helper.setText(R.id.end_close_time, String.format(getContext().getString(R.string.end_close_time), item.getEndCloseTime()));
            helper.setText(R.id.tv_enroll_number, String.format(getContext().getString(R.string.enroll_number), item.getEnrollNumber()));
        }
    }

    /**
     * Gives every row the same left, right and bottom space, and top space only to the first row.
     * The gap between rows is therefore one offset, not two.
     */
    public static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        public final int offset;

        public ItemSpaceDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first item gets a top offset
            if(parent.getChildAdapterPosition(view) == 0) {
                outRect.top = offset;
            }
            outRect.bottom = offset;
            outRect.left = offset;
            outRect.right = offset;
        }
    }
}
