/*
 * Shows the helpers of one red envelope as a single unpaged list. onCreateView binds the recycler
 * view and adapter and calls initAdapter. It then starts a RedEnvelopeHelpListPresenter bound to
 * this fragment and to the id from the arguments. That presenter delivers the rows through the
 * list-view methods and calls showEmpty when there are none.
 */
package app.modules.business.city.view.helplist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.AssistListResponse;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * The users who helped with a red envelope (redEnvelopeId): name, phone and when.
 */
public class RedEnvelopeHelpListFragment extends BaseListFragment<AssistListResponse.AssistItem> {

    /**
     * Held apart from the inherited presenter field and started directly at the end of
     * onCreateView.
     */
    public RedEnvelopeHelpListPresenter helpPresenter;

    public static RedEnvelopeHelpListFragment newInstance(String redEnvelopeId) {
        Bundle args = new Bundle();
        args.putString("redEnvelopeId", redEnvelopeId);
        RedEnvelopeHelpListFragment fragment = new RedEnvelopeHelpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_list, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(R.string.envelope_help_title);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both inherited fields, recyclerView and adapter, are assigned before initAdapter runs.
        adapter = new HelperAdapter();
        initAdapter();
        helpPresenter = new RedEnvelopeHelpListPresenter(this, new RedEnvelopeRemoteSource(),
                getArguments().getString("redEnvelopeId"));
        helpPresenter.start();
        return root;
    }

    @Override
    public void showEmpty() {
        // Swaps in the red-envelope empty layout; the presenter calls this when the helper list is
        // null or empty.
        adapter.setEmptyView(R.layout.list_empty_red_envelope_list);
    }

    public static class HelperAdapter extends BaseAdapter<AssistListResponse.AssistItem> {

        public HelperAdapter() {
            super(R.layout.envelope_item_row);
        }

        @Override
        protected void convert(BaseViewHolder holder, AssistListResponse.AssistItem item) {
            // Title shows the helper's name, content the phone and date the creation date, all in
            // the shared envelope row layout.
            holder.setText(R.id.titleText, item.getAssistName());
            holder.setText(R.id.contentText, item.getPhone());
            holder.setText(R.id.dateText, item.getCreateDate());
        }
    }
}
