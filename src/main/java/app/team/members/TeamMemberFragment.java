/*
 * Lists the members of an agent's team, where the integer "type" argument selects which members
 * and which title. Each row has a thin divider, and an empty-state layout appears when there are
 * no members. onCreateView registers with EventBus, builds the list, and gives the type and id to
 * loadTeamMembers before subscribe fetches members into showMembers. Tapping a row routes to the
 * member detail page. When that page posts a close event, this screen's activity finishes too.
 */
package app.team.members;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.AgentInfo;
import g.i.a.b.q.teams.ui.TeamMemberAdapter;
import app.team.memberdetail.event.TeamMemberDetailsCloseEvent;
import app.team.members.data.RemoteTeamMemberRepository;

import base.ui.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员列表，按 type 显示不同的成员列表
 */
public class TeamMemberFragment extends BaseFragment implements TeamMemberView {

    public TeamMemberPresenter mPresenter;
    public TeamMemberAdapter mAdapter;

    public TextView mTitle;

    /**
     * Types 1 and 2 map to query types in the presenter. Any other value sets no title and sends
     * no type parameter.
     */
    public static TeamMemberFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        TeamMemberFragment fragment = new TeamMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Sends the tapped member's id and a false showEditor flag to the member detail route.
     */
    private void openMemberDetail(BaseQuickAdapter adapter, View view, int position) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_team_member_details");
        request.putExtra("id", mAdapter.getData().get(position).getId());
        request.putExtra("showEditor", false);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        // EventBus rejects registering the same subscriber twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        View v = inflater.inflate(R.layout.fragment_team_members, container, false);
        View titleBar = v.findViewById(R.id.toolbar);
        titleBar.findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        mTitle = titleBar.findViewById(R.id.tv_title);

        RecyclerView members = v.findViewById(R.id.list);
        members.setLayoutManager(new LinearLayoutManager(getContext()));
        // Multiplying by density turns one density-independent pixel into screen pixels, for
        // example 3px at density 3.
        members.addItemDecoration(new ItemDivider(getResources().getDisplayMetrics().density));

        mAdapter = new TeamMemberAdapter();
        mAdapter.setOnItemClickListener(this::openMemberDetail);
        members.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.view_team_empty);

        mPresenter = new TeamMemberPresenterImpl(this, new RemoteTeamMemberRepository());
        // Must run before subscribe, because the fetch uses the query parameters built here.
        mPresenter.loadTeamMembers(getArguments().getInt("type"), getArguments().getString("id"));

        mPresenter.subscribe();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.unsubscribe();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so finishing the activity runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberDetailsCloseEvent(TeamMemberDetailsCloseEvent event) {
        getActivity().finish();
    }

    @Override
    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    @Override
    public void showMembers(List<AgentInfo> members) {
        mAdapter.setNewInstance(members);
    }

    /**
     * Draws a line over the bottom edge of each row. It adds no item offsets, so the line covers
     * the row's lowest pixels instead of adding space.
     */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        public final float dividerHeight;
        public final Paint dividerPaint;

        public ItemDivider(float density) {
            dividerHeight = 1 * density;
            dividerPaint = new Paint();
            dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Only children currently attached are visited, so lines are drawn for visible rows,
            // including the last one.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // With dividerHeight 3, the rectangle spans from bottom-3 to bottom across the
                // child's full width.
                c.drawRect(child.getLeft(), child.getBottom() - 1 * dividerHeight, child.getRight(), child.getBottom(), dividerPaint);
            }
        }
    }
}
