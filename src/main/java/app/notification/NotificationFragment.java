/*
 * Shows a refreshable list of notifications for the signed-in user. It fills the base list fields
 * (refresh layout, recycler view, adapter, presenter) and then starts with a refresh; the
 * presenter does the paging. A tap hands the item to the presenter's markRead. On success, that
 * call flips the item's read flag and calls back here to redraw only that row, which hides its
 * unread dot.
 */
package app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.model.NotificationItem;
import app.notification.data.NotificationRemoteSource;

import base.ui.BaseListFragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import core.mvp.list.adapter.BaseAdapter;

/**
 * The notifications page of the message centre: system notifications, newest first, with an
 * unread mark; tapping one marks it read.
 */
public class NotificationFragment extends BaseListFragment<NotificationItem> {

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationAdapter();
        // Only the position is used; onItemClick looks the item up again from the adapter.
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> onItemClick(position));
        initAdapter();
        presenter = new NotificationPresenter(this, new NotificationRemoteSource());
        presenter.refresh();
        return view;
    }

    /**
     * The base class types the presenter field, so the cast relies on the NotificationPresenter
     * set in onCreateView.
     */
    private void onItemClick(int position) {
        ((NotificationPresenter) presenter).markRead(adapter.getItem(position), () -> adapter.notifyItemChanged(position));
    }

    public static class NotificationAdapter extends BaseAdapter<NotificationItem> {
        public NotificationAdapter() {
            super(R.layout.item_notification);
        }

        @Override
        public void convert(BaseViewHolder holder, NotificationItem item) {
            holder.setText(R.id.notification_title, item.getTitle());
            holder.setText(R.id.notification_content, item.getContent());
            holder.setText(R.id.notification_date, item.getCreateDate());
            // The dot is hidden only when isRead is exactly "1"; null or any other value keeps it
            // visible.
            holder.setGone(R.id.notification_unread, "1".equals(item.getIsRead()));
        }
    }
}
