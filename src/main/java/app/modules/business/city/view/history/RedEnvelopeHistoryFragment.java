/*
 * Lists received red envelopes, filtered by two rows of tabs and a name search. Tab and search
 * handlers set redbagType and timeType and re-mark the selected tabs. They then pass the type, the
 * period and the trimmed search text to RedEnvelopeHistoryPresenter.filter. The fragment and the
 * presenter each hold their own copy of the filter, so every change has to go through filter() to
 * keep them matched. A tapped row opens its details screen with the envelope id and the whole
 * item.
 */
package app.modules.business.city.view.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.RedbagInfo;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 我的红包: the red envelopes the agent received, chosen by type, period and project name; a row
 * opens its details.
 */
public class RedEnvelopeHistoryFragment extends BaseListFragment<RedbagInfo> {

    /** The type tabs in redbagType order, then the period tabs in timeType order. */
    static final int[] TYPE_TABS = {R.id.typeAll, R.id.typeNormal, R.id.typeRandom, R.id.typeTask};
    /**
     * A tab's array index is the value sent to the presenter, so reordering an array changes what
     * a tab selects; for example, typeTask at index 3 sends redbagType 3.
     */
    static final int[] TIME_TABS = {R.id.timeAll, R.id.timeToday, R.id.timeWeek, R.id.timeMonth};

    public EditText searchEdit;
    /**
     * Both start at 0, the All tabs, which match the presenter's initial field values.
     */
    public int redbagType;
    public int timeType;

    public static RedEnvelopeHistoryFragment newInstance() {
        Bundle args = new Bundle();
        RedEnvelopeHistoryFragment fragment = new RedEnvelopeHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_history, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        for (int i = 0; i < TYPE_TABS.length; i++) {
            // The loop index is copied into a final local, so each listener captures its own tab
            // index rather than the loop variable.
            final int type = i;
            root.findViewById(TYPE_TABS[i]).setOnClickListener(v -> {
                redbagType = type;
                filter();
            });
        }
        for (int i = 0; i < TIME_TABS.length; i++) {
            final int time = i;
            root.findViewById(TIME_TABS[i]).setOnClickListener(v -> {
                timeType = time;
                filter();
            });
        }
        searchEdit = root.findViewById(R.id.searchEdit);
        // Search sends the current tabs together with the trimmed text; an empty box sends an
        // empty string.
        root.findViewById(R.id.searchButton).setOnClickListener(v -> filter());
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReceivedAdapter();
        // The tapped row's item is taken from the adapter's data at the clicked position.
        adapter.setOnItemClickListener((a, view, position) -> openDetails(adapter.getData().get(position)));
        initAdapter();
        presenter = new RedEnvelopeHistoryPresenter(this, new RedEnvelopeRemoteSource());
        // Marks the All tabs before the first load; getView() is still null at this point, so the
        // freshly inflated root is passed in.
        select(root);
        presenter.start();
        return root;
    }

    private void filter() {
        // getView() is non-null here, because filter runs only from click listeners, which fire
        // after onCreateView has returned the root.
        select(getView());
        ((RedEnvelopeHistoryPresenter) presenter).filter(redbagType, timeType, searchEdit.getText().toString().trim());
    }

    /** Marks the chosen type and period tab. */
    private void select(View root) {
        for (int i = 0; i < TYPE_TABS.length; i++) {
            // Exactly one type tab and one period tab end up selected: the ones whose index equals
            // the current value.
            root.findViewById(TYPE_TABS[i]).setSelected(i == redbagType);
        }
        for (int i = 0; i < TIME_TABS.length; i++) {
            root.findViewById(TIME_TABS[i]).setSelected(i == timeType);
        }
    }

    private void openDetails(RedbagInfo item) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_red_envelope_history_details");
        // The details route receives the envelope id under redEnvelopeId and the whole item under
        // data.
        request.putExtra("redEnvelopeId", item.getRedbagUseId());
        request.putExtra("data", item);
        Router.startUri(request);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(R.layout.list_empty_red_envelope_list);
    }

    /** The word of a received envelope's state: "0" task running, "1" completed, "2" cashed out. */
    public static int stateText(String state) {
        // Any value other than "1" or "2", including null, reads as running; calling equals on the
        // literal avoids a null check.
        if ("2".equals(state)) {
            return R.string.envelope_state_cashed;
        }
        return "1".equals(state) ? R.string.envelope_state_complete : R.string.envelope_state_running;
    }

    /** A received envelope: its project (or the customer envelope), amount and state, and date. */
    public static class ReceivedAdapter extends BaseAdapter<RedbagInfo> {

        public ReceivedAdapter() {
            super(R.layout.envelope_item_row);
        }

        @Override
        protected void convert(BaseViewHolder holder, RedbagInfo item) {
            // An empty or null project name shows the customer-envelope label instead.
            holder.setText(R.id.titleText, TextUtils.isEmpty(item.getProjectName())
                    ? getContext().getString(R.string.envelope_share_customer) : item.getProjectName());
            // The content line joins the formatted amount and the state word with two spaces.
            holder.setText(R.id.contentText, getContext().getString(R.string.envelope_amount_format, item.getRandomMoney())
                    + "  " + getContext().getString(stateText(item.getState())));
            holder.setText(R.id.dateText, item.getClaimDate());
        }
    }
}
