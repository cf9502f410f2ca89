/*
 * Shows FeedCard projects in a refreshable list and acts as the view for a
 * ProjectSelectPresenterImpl. onCreateView registers with the default EventBus, wires the adapter,
 * creates the presenter, passes it the select flag, filter and title from the arguments, and then
 * starts it. onDestroyView detaches the presenter and unregisters from the bus. Item clicks go to
 * the presenter, which calls back either finishWithProject, which returns the card to the calling
 * activity, or openProjectDetails. Bus events either flip the gains display on the loaded cards or
 * start a keyword search.
 */
package app.project.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.home.HomeAdapter;
import app.home.SpacingDecoration;
import app.home.data.ToggleEvent;
import app.model.FeedCard;
import app.project.search.event.ProjectListSearchEvent;
import app.project.select.data.ProjectDataSourceImpl;

import base.ui.BaseListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectSelectFragment extends BaseListFragment<FeedCard> implements ProjectSelectView {

    /**
     * Passes an empty title, which the presenter's setup treats as no nation filter because it
     * skips empty strings.
     */
    public static ProjectSelectFragment newInstance(boolean selectMode, int milesFilter) {
        return newInstanceWithTitle(selectMode, milesFilter, "");
    }

    public static ProjectSelectFragment newInstanceWithTitle(boolean selectMode, int milesFilter, String title) {

        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SELECT, selectMode);
        args.putInt(KEY_FILTER, milesFilter);
        args.putString(KEY_TITLE, title);

        ProjectSelectFragment fragment = new ProjectSelectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showToast() {
        // Despite its name, this installs the empty-list layout on the adapter rather than showing
        // a toast.
        adapter.setEmptyView(R.layout.view_empty_projects);
    }

    @Override
    public void finishWithProject(FeedCard card) {
        Intent data = new Intent();
        // The caller receives the card under the "project" extra, together with RESULT_OK.
        data.putExtra("project", card);

        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void openProjectDetails(String projectId) {
        // Opens details through the router's "/start_project_details" path, with the id under the
        // "projectId" extra.
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_details");
        request.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.projects_fragment_select_page, container, false);

        refreshLayout = view.findViewById(R.id.refresh_layout);

        // recycler view
        recyclerView = view.findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new HomeAdapter();
        adapter.setOnItemClickListener((adapter, view1, position) -> onAdapterItemClick(adapter, view1, position));
        // The 15 is in dp and is converted to pixels; for example, at density 2.0 it gives 30 px
        // of spacing.
        recyclerView.addItemDecoration(new SpacingDecoration(
                (int) (15 * getResources().getDisplayMetrics().density),
                (HomeAdapter) adapter));

        // adapter
        initAdapter();

        presenter = new ProjectSelectPresenterImpl(this, new ProjectDataSourceImpl());

        // setup must come before onStart, because the type code and query map that loading reads
        // are only built in setup.
        getPresenter().setup(
                getArguments().getBoolean(KEY_IS_SELECT),
                getArguments().getInt(KEY_FILTER),
                getArguments().getString(KEY_TITLE));

        presenter.onStart();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGainsEvent(ToggleEvent event) {
        // The flag is inverted: when the event is enabled, every loaded card hides its gains; the
        // full notify then redraws each row.
        boolean enabled = event.getEnabled();
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedCard card = (FeedCard) adapter.getData().get(i);
            card.setShowGains(!enabled);
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListSearchEvent(ProjectListSearchEvent event) {
        // The presenter stores the keyword in its query map and reloads the list.
        getPresenter().search(event.getKeyword());
    }


    private void onAdapterItemClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
        getPresenter().onItemClick(position);
    }

    public ProjectSelectPresenter getPresenter() {
        return (ProjectSelectPresenter) presenter;
    }

    private static final String KEY_IS_SELECT = "isSelect";
    private static final String KEY_FILTER = "position";
    private static final String KEY_TITLE = "title";
}
