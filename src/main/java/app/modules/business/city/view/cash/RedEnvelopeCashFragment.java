/*
 * Cash-out screen. onCreateView wires the list and a presenter for state "1", whose start() fills
 * the list, calls showEmpty when nothing matches and always reports the sum through showBalance.
 * Each row's action button calls the presenter's cash for that envelope, which reloads the screen
 * on success. EnvelopeAdapter takes a label resource: a nonzero one shows the action button with
 * that text, and zero hides it.
 */
package app.modules.business.city.view.cash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.RedbagInfo;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 红包提现: the balance of the completed red envelopes the agent received, and each of them with
 * its button that cashes it out to WeChat.
 */
public class RedEnvelopeCashFragment extends BaseListFragment<RedbagInfo> implements RedEnvelopeCashView {

    public TextView balanceText;
    public RedEnvelopeCashPresenter cashPresenter;

    public static RedEnvelopeCashFragment newInstance() {
        Bundle args = new Bundle();
        RedEnvelopeCashFragment fragment = new RedEnvelopeCashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_cash, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        balanceText = root.findViewById(R.id.balanceText);
        // recyclerView and adapter are inherited fields, and both are set before initAdapter() is
        // called.
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EnvelopeAdapter(R.string.envelope_cash_button);
        // cashPresenter is read at click time, so assigning it two lines later is early enough;
        // the position indexes the adapter's current data.
        adapter.setOnItemChildClickListener((a, view, position) -> cashPresenter.cash(adapter.getData().get(position)));
        initAdapter();
        cashPresenter = new RedEnvelopeCashPresenter(this, new RedEnvelopeRemoteSource(), "1");
        cashPresenter.start();
        return root;
    }

    @Override
    public void showBalance(String balance) {
        balanceText.setText(balance);
    }

    @Override
    public void showEmpty() {
        // The empty layout is swapped in only when this is called, and the presenter calls it only
        // for an empty filtered list.
        adapter.setEmptyView(R.layout.list_empty_red_envelope_list);
    }

    /** A received envelope: its project (or the customer envelope), amount and date, and the action if any. */
    public static class EnvelopeAdapter extends BaseAdapter<RedbagInfo> {

        public final int actionText;

        public EnvelopeAdapter(int actionText) {
            super(R.layout.envelope_item_row);
            this.actionText = actionText;
            // Registers actionButton so its clicks go to the fragment's OnItemChildClickListener
            // rather than to the item click.
            addChildClickViewIds(R.id.actionButton);
        }

        @Override
        protected void convert(BaseViewHolder holder, RedbagInfo item) {
            // An envelope with no project name is titled with envelope_share_customer instead.
            holder.setText(R.id.titleText, TextUtils.isEmpty(item.getProjectName())
                    ? getContext().getString(R.string.envelope_share_customer) : item.getProjectName());
            holder.setText(R.id.contentText, getContext().getString(R.string.envelope_amount_format, item.getRandomMoney()));
            holder.setText(R.id.dateText, item.getClaimDate());
            // With actionText 0 the button is gone and keeps its old text, so only nonzero labels
            // are set.
            holder.setGone(R.id.actionButton, actionText == 0);
            if (actionText != 0) {
                holder.setText(R.id.actionButton, actionText);
            }
        }
    }
}
