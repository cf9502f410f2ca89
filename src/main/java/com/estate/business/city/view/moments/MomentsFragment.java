/*
 * Lists one moments feed page by page and lets the user switch feeds, open a post, close one or
 * publish. The type from newInstance sets the first feed and tab. After that, the presenter's type
 * field holds the current feed; the tabs change it, and it is read when a post is opened. Loading
 * and paging go through the inherited list code, with MomentsPresenter as the presenter. The
 * fragment is registered on EventBus while its view exists and reloads when a publish is reported.
 */
package com.estate.business.city.view.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.client.main.project.edit.data.ProjectEditedEvent;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.model.CircleItem;
import app.model.CommunityPost;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 动态: the agents' circle (ordinarySelect/economicCircleList) or the project news posts
 * (commonSelect/housesDynamicList, type 2). With isSingle the screen shows the one feed of type,
 * otherwise tabs switch between the two. A post opens its comments, can be closed
 * (commonUpdate/shutDynamic), and new project news is published on /start_publish_moments.
 */
public class MomentsFragment extends BaseListFragment<CircleItem> {

    /**
     * Feed type values sent with the requests and passed to the comment screen; no value 1 is
     * defined.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_HOUSES_DYNAMIC = 2;

    public static MomentsFragment newInstance(boolean isSingle, int type) {
        Bundle args = new Bundle();
        args.putBoolean("isSingle", isSingle);
        args.putInt("type", type);
        MomentsFragment fragment = new MomentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The inherited presenter field holds the MomentsPresenter made in onCreateView; before that,
     * this returns null.
     */
    public MomentsPresenter getMomentsPresenter() {
        return (MomentsPresenter) presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_moments, container, false);
        getActivity().setTitle(R.string.home_moments_title);
        int type = getArguments().getInt("type");
        TabLayout tabs = view.findViewById(R.id.moments_tabs);
        // Any type but 2 starts on the circle tab.
        tabs.addTab(tabs.newTab().setText(R.string.home_moments_circle), type != TYPE_HOUSES_DYNAMIC);
        tabs.addTab(tabs.newTab().setText(R.string.home_moments_news), type == TYPE_HOUSES_DYNAMIC);
        // With isSingle the tabs are hidden, so the feed stays the one given at creation.
        tabs.setVisibility(getArguments().getBoolean("isSingle") ? View.GONE : View.VISIBLE);
        // Added after both tabs, so their initial selection does not call setType, whose presenter
        // is only created later in this method.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 1 is project news and anything else is the circle; setType also
                // reloads.
                getMomentsPresenter().setType(tab.getPosition() == 1 ? TYPE_HOUSES_DYNAMIC : TYPE_CIRCLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.moments_publish).setOnClickListener(v ->
                Router.startUri(new FragmentUriRequest(this, "/start_publish_moments")));
        // The inherited list fields are filled before initAdapter and the first refresh run.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MomentAdapter();
        adapter.setOnItemClickListener((a, v, position) -> openComments(adapter.getItem(position)));
        // The shut button is registered as a child click, so tapping it closes the post instead of
        // opening its comments.
        adapter.addChildClickViewIds(R.id.moment_shut);
        adapter.setOnItemChildClickListener((a, v, position) -> getMomentsPresenter().shut(adapter.getItem(position)));
        initAdapter();
        presenter = new MomentsPresenter(this, type);
        presenter.refresh();
        // Registered after the presenter exists, since an event calls presenter.refresh.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, pairing the register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** A post published on /start_publish_moments shows at the top of the feed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEdited(ProjectEditedEvent event) {
        // Reloads the current feed.
        presenter.refresh();
    }

    @Override
    public void showMessage() {
        // Shows the empty layout in the list.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    private void openComments(CircleItem item) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_comment_moments");
        request.putExtra("id", item.getPostId());
        // The current type as text, so 2 becomes "2"; the comment screen compares it with "2" to
        // pick the project news endpoints.
        request.putExtra("commentType", String.valueOf(getMomentsPresenter().type));
        Router.startUri(request);
    }

    public static class MomentAdapter extends BaseAdapter<CircleItem> {
        public MomentAdapter() {
            super(R.layout.home_item_moment);
        }

        @Override
        public void convert(BaseViewHolder holder, CircleItem item) {
            bind(holder.itemView, item);
        }

        /** Shared with the comments screen, which shows the post the same way. */
        public static void bind(View view, CommunityPost item) {
            ((TextView) view.findViewById(R.id.moment_name)).setText(item.getCreatorName());
            ((TextView) view.findViewById(R.id.moment_content)).setText(item.getContent());
            ((TextView) view.findViewById(R.id.moment_date)).setText(item.getCreateDate());
            ((TextView) view.findViewById(R.id.moment_likes)).setText(
                    view.getContext().getString(R.string.home_moments_likes, item.getLikeNum()));
            SimpleDraweeView image = view.findViewById(R.id.moment_image);
            // A null or empty URL hides the picture, so a text-only post leaves no blank space.
            boolean noImage = item.getImageUrl() == null || item.getImageUrl().isEmpty();
            image.setVisibility(noImage ? View.GONE : View.VISIBLE);
            image.setImageURI(item.getImageUrl());
        }
    }
}
