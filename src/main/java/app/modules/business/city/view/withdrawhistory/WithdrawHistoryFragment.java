/*
 * Lists red envelopes on a plain scrolling page with a back button and a title. It borrows the
 * cash screen's adapter and presenter. The presenter is built with status "2", takes this fragment
 * as its view and fills the adapter once started. When the list is empty, the red envelope empty
 * layout replaces the base empty state.
 */
package app.modules.business.city.view.withdrawhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.model.RedbagInfo;
import app.modules.business.city.view.cash.RedEnvelopeCashFragment;
import app.modules.business.city.view.cash.RedEnvelopeCashPresenter;
import app.modules.business.city.view.cash.RedEnvelopeCashView;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseListFragment;

/**
 * The red envelopes the agent cashed out. No endpoint lists withdrawals; the received envelopes
 * (redbagReceiveRecord) carry the state a cash-out leaves ("2"), so those are shown.
 */
public class WithdrawHistoryFragment extends BaseListFragment<RedbagInfo> implements RedEnvelopeCashView {

    public RedEnvelopeCashPresenter cashPresenter;

    public static WithdrawHistoryFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawHistoryFragment fragment = new WithdrawHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_list, container, false);
        // Back closes the whole host activity, not just this fragment.
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(R.string.envelope_withdraw_title);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RedEnvelopeCashFragment.EnvelopeAdapter(0);
        // Runs after recyclerView and adapter are assigned, the base fields that the list setup
        // works with.
        initAdapter();
        // The status string is handed unchanged to the cash presenter, which decides what it
        // selects; the presenter reports back through this fragment's view methods.
        cashPresenter = new RedEnvelopeCashPresenter(this, new RedEnvelopeRemoteSource(), "2");
        cashPresenter.start();
        return root;
    }

    @Override
    public void showEmpty() {
        // Overrides the base empty state with the red envelope empty layout.
        adapter.setEmptyView(R.layout.list_empty_red_envelope_list);
    }
}
