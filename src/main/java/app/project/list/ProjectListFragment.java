/*
 * Shows a non-paged list of visit records for one customer. newInstance puts the customer id in
 * the arguments. onCreateView inflates the layout, wires the adapter and click handler, creates
 * the presenter, gives it the id and starts it, and onDestroyView destroys the presenter. Each row
 * shows how the record was viewed and its visit details. It also shows the project's image and
 * name, or the logged-in account's avatar and nickname when the record has no project id. Clicking
 * a row opens the project details route, or a mini program for the logged-in user when there is no
 * project.
 */
package app.project.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;
import app.model.VisitRecordList;
import app.project.list.data.ProjectDataSourceImpl;
import app.util.MiniProgramLauncher;
import account.service.AccountManager;
import core.mvp.list.adapter.BaseAdapter;
import base.ui.BaseListFragment;

public class ProjectListFragment extends BaseListFragment<VisitRecordList.VisitRecord>
        implements ProjectListView{

    private void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {

        if (!TextUtils.isEmpty(adapter.getItem(position).getProjectId())) {

            // The request is built from this fragment, and the project id is read back from the
            // same position in the adapter data.
            com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_details");

            builder.putExtra("projectId", adapter.getData().get(position).getProjectId());

            com.sankuai.waimai.router.Router.startUri(builder);
        } else {

            // Null and empty project ids both take this branch, since TextUtils.isEmpty covers
            // both.
            MiniProgramLauncher.openMiniProgram(AccountManager.getInstance().getAccount().getUserId());
        }
    }

    /**
     * The customer id travels in the arguments Bundle, which Android keeps across fragment
     * recreation. onCreateView reads it back from there.
     */
    public static ProjectListFragment newInstance(String customerId) {

        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showEmpty() {

        // The empty state is an adapter empty view, shown inside the list rather than replacing
        // it.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.customer_visit_list, container, false);

        refreshLayout = view.findViewById(R.id.refresh_layout);

        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created before initAdapter is called, and the click listener is set on it
        // first.
        adapter = new ProjectAdapter();

        adapter.setOnItemClickListener((clickedAdapter, view1, position) -> onItemClick(clickedAdapter, view1, position));

        initAdapter();

        presenter = new ProjectListPresenterImpl(this, new ProjectDataSourceImpl());

        // set params
        getPresenter().setCustomerId(getArguments().getString("customerId"));

        // start
        presenter.onStart();

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Pairs with the onStart call made in onCreateView, so each created view starts and ends
        // its own presenter.
        presenter.onDestroy();
    }

    public ProjectListPresenter getPresenter() {

        return (ProjectListPresenter) presenter;
    }

    /**
     * Binds one VisitRecord to the item_project_visit row layout.
     */
    public static class ProjectAdapter extends BaseAdapter<VisitRecordList.VisitRecord> {

        public ProjectAdapter() {

            super(R.layout.item_project_visit);
        }

        @Override
        public void convert(BaseViewHolder holder, VisitRecordList.VisitRecord item) {

            // Browse modes 1 to 3 map to their own strings. Any other value leaves tv_browse_mode
            // as the layout set it, or as a previous bind left it on a recycled holder.
            switch (item.getBrowseMode()) {

                case 1:

                    holder.setText(R.id.tv_browse_mode, getContext().getString(R.string.browse_mode_1));

                    break;

                case 2:

                    holder.setText(R.id.tv_browse_mode, getContext().getString(R.string.browse_mode_2));

                    break;

                case 3:

                    holder.setText(R.id.tv_browse_mode, getContext().getString(R.string.browse_mode_3));

                    break;
            }

            SimpleDraweeView avatar = holder.findView(R.id.iv_avatar);

            // Without a project id, the row describes the logged-in account itself: its avatar,
            // and its nickname placed into format_nickname_visit.
            if (!TextUtils.isEmpty(item.getProjectId())) {

                avatar.setImageURI(item.getEstateImg());

                holder.setText(R.id.tv_title, item.getProjectName());
            } else {

                avatar.setImageURI(AccountManager.getInstance().getAccount().getAvatar());

                holder.setText(R.id.tv_title, String.format(getContext().getString(R.string.format_nickname_visit),
                        AccountManager.getInstance().getAccount().getNickname()));
            }

            // format_visit_info receives the create date, visitor duration and network type in
            // that order, so its placeholders must follow the same order.
            holder.setText(R.id.tv_visit_info, String.format(getContext().getString(R.string.format_visit_info),
                    item.getCreateDate(), item.getVisitorDuration(), item.getNetworkType()));
        }
    }
}
