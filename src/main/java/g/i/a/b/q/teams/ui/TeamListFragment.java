/*
 * Shows the team member list. onCreateView builds a RecyclerView with a sticky letter-header
 * decoration and an adapter, then creates a TeamListPresenter over the remote data source, sets
 * the type from the fragment arguments and starts loading. The presenter answers with
 * showTeamMembers or showEmpty. showTeamMembers also fills a side letter index bar, and tapping a
 * letter scrolls to the first member with that letter. EventBus events are received between
 * onCreateView and onDestroyView; they either change a presenter filter or reload the list with
 * the filters unchanged.
 */
package g.i.a.b.q.teams.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.BaseFragment;
import app.IdRes;
import app.LayoutRes;
import app.agent.form.data.AgentDataStub;
import app.agency.client.main.feature.project.event.ProjectSelectedEvent;
import app.editor.team.event.RoleEvent;
import app.editor.team.event.SearchEvent;
import g.i.a.b.q.teams.ui.data.TeamListRemoteDataSource;
import app.model.AgentInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qdx.stickyheaderdecoration.NormalDecoration;

import org.greenrobot.eventbus.ThreadMode;

import qdx.indexbarlayout.IndexLayout;

public class TeamListFragment extends BaseFragment implements TeamListView {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public TeamMemberAdapter adapter;
    public IndexLayout indexLayout;

    /**
     * Kept in a field so the same decoration can be removed when the list empties and added back
     * when it fills.
     */
    public NormalDecoration itemDecoration;
    public TeamFilter presenter;

    /**
     * The type goes into the arguments here, and onCreateView reads it back and gives it to the
     * presenter before the first load.
     */
    public static TeamListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TeamListFragment fragment = new TeamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTeamMembers(List<AgentInfo> results) {
        // The decoration count is checked so the header is never added twice or removed when it is
        // absent; this relies on it being the only decoration on the list.
        if (results.size() == 0) {
            // 当前列表为空时去除悬浮header
            if (recyclerView.getItemDecorationCount() == 1) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }

        if (results.size() > 0) {
            // 当前列表不为空时添加悬浮header
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }

        adapter.setNewInstance(results);
        // Letters are collected in list order with duplicates skipped, so members with letters A,
        // A, B, D give the index bar A, B, D.
        List<String> letters = new ArrayList<String>();
        for (AgentInfo data : results) {
            if (!letters.contains(data.getSortLetter()))
                letters.add(data.getSortLetter());
        }
        indexLayout.setVisibility(View.VISIBLE);
        // Sizes are in dp and are turned into pixels by the screen density; for example, 22 dp at
        // density 3 gives 66 px.
        indexLayout.setIndexBarWidth((int) (22 * getResources().getDisplayMetrics().density));
        indexLayout.getIndexBar().setIndexsList(letters);
        indexLayout.getIndexBar().setIndexTextSize((int) (12 * getResources().getDisplayMetrics().density));
        indexLayout.getIndexBar().setNorTextColor(Color.parseColor("#344586"));
        indexLayout.getIndexBar().setSelTextColor(Color.parseColor("#344586"));

        // The listener is set again on every update and reads the adapter's current data, so it
        // always follows the latest list.
        indexLayout.getIndexBar().setIndexChangeListener((s) -> {
            scrollToLetter(s);
        });
    }

    /**
     * Puts the first member whose letter matches at the top with no offset; if no member has that
     * letter, the list does not move.
     */
    private void scrollToLetter(String s) {

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (s.equals((adapter.getData().get(i).getSortLetter()))) {

                layoutManager.scrollToPositionWithOffset(i, 0);

                return;
            }
        }
    }

    /**
     * Opens the member details route with the clicked member's id, which is read from the
     * fragment's adapter field rather than from the adapter parameter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_team_member_details");
        builder.putExtra("id", this.adapter.getData().get(position).getId());
        com.sankuai.waimai.router.Router.startUri(builder);
    }


    /**
     * Clears the data, shows the empty layout and hides the index bar; INVISIBLE still keeps the
     * bar's space in the layout.
     */
    @Override
    public void showEmpty() {
        // 当前列表为空时去除悬浮header
        if (recyclerView.getItemDecorationCount() == 1) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        adapter.setNewInstance(null);
        adapter.setEmptyView(LayoutRes.empty_team_list);
        indexLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // and the presenter exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        View v = inflater.inflate(LayoutRes.fragment_team_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(IdRes.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        (itemDecoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int position) {
                // Positions at or past the data size get an empty header name instead of an index
                // error.
                if (position < adapter.getData().size()) {
                    return adapter.getData().get(position).getSortLetter();
                } else {
                    return "";
                }
            }
        }).

                setHeaderHeight((int) (30 * getResources().getDisplayMetrics().density));
        itemDecoration.setTextSize((int) (15 * getResources().getDisplayMetrics().density));
        itemDecoration.

                setTextColor(Color.parseColor("#333333"));
        // Added up front, so the first showTeamMembers sees a count of one and does not add the
        // decoration a second time.
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new TeamMemberAdapter();
        adapter.setOnItemClickListener((BaseQuickAdapter, view, position) -> {
            onItemClick(BaseQuickAdapter, view, position);
        });
        recyclerView.setAdapter(adapter);

        indexLayout = v.findViewById(IdRes.index_layout);

        // The presenter is created after the adapter and the index layout exist, because its
        // callbacks use both of them.
        presenter = new TeamListPresenter(this, new TeamListRemoteDataSource());
        // Relies on the arguments set by newInstance; without them getArguments would be null
        // here.
        presenter.setType(getArguments().getString("type"));
        presenter.start();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached as the views go away, and the EventBus unregister pairs with
        // the register in onCreateView.
        presenter.detach();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProjectSelectedEvent event) {
        presenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamListSearchEvent(SearchEvent event){
        // setSearchName stores the text and reloads, so each search event starts one request.
        presenter.setSearchName(event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamListStatusEvent(RoleEvent event){
        // The role is stored as the login flag and the list reloads straight away.
        presenter.setLoginFlag(event.getRole());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AgentDataStub event) {
        // This event also reloads the list with the same filters.
        presenter.start();
    }
}
