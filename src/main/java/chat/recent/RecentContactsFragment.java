package chat.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import base.ui.BaseFragment;
import chat.service.ChatService;

/**
 * The chat module's recent-contacts page, the router's ChatService for "/start_recent_contacts".
 * The IM stand-in keeps no conversations, so the page shows that there are none.
 */
public class RecentContactsFragment extends BaseFragment implements ChatService {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_contacts, container, false);
    }
}
