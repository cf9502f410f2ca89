/*
 * Builds the list from the IM SDK's recent-contact query each time the page resumes and each time
 * messages arrive. Each rebuild replaces the adapter's contents and shows or hides the empty view.
 * The receive observer is registered in onCreateView and removed in onDestroyView, so it lives as
 * long as the views it updates. Tapping a row starts a one-to-one session with that row's contact
 * id.
 */
package chat.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.R;
import base.ui.BaseFragment;
import chat.service.ChatService;
import core.mvp.list.adapter.BaseAdapter;

/**
 * The chat module's recent-contacts page, the router's ChatService for "/start_recent_contacts":
 * the IM conversations, the most recent first, with their last message and unread count. A
 * conversation opens its chat; the list follows arriving messages.
 */
public class RecentContactsFragment extends BaseFragment implements ChatService {

    private RecentContactAdapter adapter;
    private View emptyView;

    /**
     * The arriving messages themselves are ignored. The whole list is queried again, because the
     * counts and last messages come from that query.
     */
    private final Observer<List<IMMessage>> receiveObserver = messages -> showContacts();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_contacts, container, false);
        emptyView = view.findViewById(R.id.recent_empty);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter();
        // The item is looked up by position at tap time. The same contact id goes into both id
        // arguments of startP2PSession.
        adapter.setOnItemClickListener((clicked, itemView, position) -> NimUIKit.startP2PSession(getContext(),
                adapter.getItem(position).getContactId(), adapter.getItem(position).getContactId()));
        list.setAdapter(adapter);
        // Registered once per view. onDestroyView removes it with false, so recreating the view
        // does not stack observers.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat opened from here has cleared its unread count.
        showContacts();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops the observer from calling showContacts after its views
        // are gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onDestroyView();
    }

    private void showContacts() {
        // The list is returned directly rather than through a callback, so the adapter and the
        // empty view are updated in the same pass.
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        adapter.setList(contacts);
        // An empty result shows the empty view, and the list is left with no rows.
        emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static class RecentContactAdapter extends BaseAdapter<RecentContact> {
        public RecentContactAdapter() {
            super(R.layout.message_item_recent_contact);
        }

        @Override
        public void convert(BaseViewHolder holder, RecentContact item) {
            // The raw contact id is shown as the name. No display-name lookup is made here.
            holder.setText(R.id.contact_name, item.getContactId());
            holder.setText(R.id.contact_content, item.getContent());
            // The count is always set as text, but the next line hides the badge at zero, so a
            // conversation with no unread messages shows no "0".
            holder.setText(R.id.contact_unread, String.valueOf(item.getUnreadCount()));
            holder.setGone(R.id.contact_unread, item.getUnreadCount() == 0);
        }
    }
}
