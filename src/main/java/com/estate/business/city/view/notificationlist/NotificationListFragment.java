/*
 * Lists the notifications of one type, given as "type" in the arguments, in the refreshable paged
 * list of BaseListFragment. It reuses NotificationFragment's adapter and a NotificationPresenter
 * over the remote source, and starts it with refresh. Tapping a row asks the presenter to mark the
 * item read, with that row redrawn when done, and at once routes to the screen the notification
 * points to.
 */
package com.estate.business.city.view.notificationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.NotificationItem;
import app.notification.NotificationFragment;
import app.notification.NotificationPresenter;
import app.notification.data.NotificationRemoteSource;

import base.ui.BaseListFragment;

/**
 * 通知列表: the notifications of one type, paged. Tapping one marks it read and opens what it
 * names, as the main screen opens a notification.
 */
public class NotificationListFragment extends BaseListFragment<NotificationItem> {

    public static NotificationListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NotificationListFragment fragment = new NotificationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_notification_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationFragment.NotificationAdapter();
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> onItemClick(position));
        initAdapter();
        // The type from the arguments goes to the presenter; if it is missing, getInt returns 0.
        presenter = new NotificationPresenter(this, new NotificationRemoteSource(), getArguments().getInt("type"));
        presenter.refresh();
        return view;
    }

    private void onItemClick(int position) {
        // position comes from the adapter's click, and it is also the row redrawn once marking as
        // read finishes.
        NotificationItem item = adapter.getItem(position);
        ((NotificationPresenter) presenter).markRead(item, () -> adapter.notifyItemChanged(position));
        // Navigation does not wait for markRead. The row is redrawn only when its callback runs,
        // so the next screen may open before the read mark shows.
        open(item);
    }

    /**
     * Type 3 opens the customer records; any other opens by subType with commonId, as MainActivity
     * does (its type 4 is this list). Unknown subTypes open nothing.
     */
    private void open(NotificationItem item) {
        // type is checked before subType, so a type 3 item opens the customer records whatever its
        // subType.
        if (item.getType() == 3) {
            Router.startUri(new FragmentUriRequest(this, "/start_customer_record"));
            return;
        }
        DefaultUriRequest request;
        switch (item.getSubType()) {
            // For example, subType 7 with commonId "42" opens project details with projectId "42".
            case 1:
            case 7:
            case 8:
                request = new FragmentUriRequest(this, "/start_project_details");
                request.putExtra("projectId", item.getCommonId());
                break;
            case 2:
                request = new FragmentUriRequest(this, "/start_comment_moments");
                request.putExtra("id", item.getCommonId());
                request.putExtra("commentType", "0");
                break;
            // Unlike the other cases, this one sends no commonId; the moments screen gets only
            // isSingle and type 2.
            case 3:
                request = new FragmentUriRequest(this, "/start_moments");
                request.putExtra("isSingle", true);
                request.putExtra("type", 2);
                break;
            case 4:
                request = new FragmentUriRequest(this, "/start_customer_progress");
                request.putExtra("progressId", item.getCommonId());
                break;
            case 5:
                request = new FragmentUriRequest(this, "/start_red_envelope_history_details");
                request.putExtra("redEnvelopeId", item.getCommonId());
                break;
            // Opens special offers with no extras.
            case 6:
                request = new FragmentUriRequest(this, "/start_special_offers");
                break;
            // Returning here skips Router.startUri, so the tap only marks the item read.
            default:
                return;
        }
        Router.startUri(request);
    }
}
