/*
 * Shows a paged list of red envelopes below a header of three summary values. onCreateView binds
 * the header, sets up the refresh layout, recycler and adapter of the base list fragment, then
 * creates and starts the presenter. The presenter fills the header through showSummary and the
 * rows through the base list flow. Tapping a row's action button opens the share page for that
 * envelope. The adapter picks each row's background and action label from the item's fields.
 */
package app.envelope.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.R;
import app.model.RedbagInfo2;
import app.envelope.list.data.RedEnvelopeListRemoteSource;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

public class RedEnvelopeListFragment extends BaseListFragment<RedbagInfo2> implements RedEnvelopeListView {
    public TextView countText;
    public TextView amountText;
    public TextView tipText;

    public static RedEnvelopeListFragment newInstance() {
        Bundle args = new Bundle();
        RedEnvelopeListFragment fragment = new RedEnvelopeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_envelope_list, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener( v -> onCloseClick(v));

        countText = view.findViewById(R.id.page_text1);
        amountText = view.findViewById(R.id.page_text2);
        tipText = view.findViewById(R.id.page_tip_text);

        // refreshLayout, recyclerView and adapter are base-class fields, and all three are
        // assigned before initAdapter is called.
        refreshLayout = view.findViewById(R.id.list_refresh);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RedEnvelopeAdapter();
        // Only taps on the item_action view are registered, so tapping elsewhere on a row does
        // nothing here.
        adapter.addChildClickViewIds(R.id.item_action);
        adapter.setOnItemChildClickListener((adapter1, view1 , position) -> onItemClick(adapter1, view1 , position));
        initAdapter();

        // Starting the presenter triggers its refresh, which requests both the summary and the
        // list.
        this.presenter = new RedEnvelopeListPresenter(this, new RedEnvelopeListRemoteSource());
        presenter.start();
        return view;
    }

    @Override
    public void initEmptyView() {
        adapter.setEmptyView(R.layout.list_empty_red_envelope_list);
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter1, View view , int position) {
        // The share route gets the tapped item's envelope id and project id as extras; the project
        // id may be empty for customer envelopes.
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_red_envelope_share");
        builder.putExtra("redEnvelopeId", ((RedbagInfo2) adapter1.getData().get(position)).getRedbagId());
        builder.putExtra("projectId", ((RedbagInfo2) adapter1.getData().get(position)).getProjectId());
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void showSummary(String customerCount, String projectCount, String tipTitle) {
        countText.setText(customerCount);
        amountText.setText(projectCount);
        tipText.setText(tipTitle);
    }

    public static class RedEnvelopeAdapter extends BaseAdapter<RedbagInfo2> {

        public RedEnvelopeAdapter() {
            super(R.layout.item_red_envelope_list);
        }

        @Override
        public void convert(BaseViewHolder helper, RedbagInfo2 item) {
            // A non-empty project id selects the project background and keeps rel_type and
            // project_name visible. A null or empty id selects the customer background and hides
            // both views.
            String adid = item.getProjectId();
            if (!TextUtils.isEmpty(adid)) {
                helper.setImageResource(R.id.type_bg, R.drawable.ic_red_envelope_list_item_project_bg);
            } else {
                helper.setImageResource(R.id.type_bg, R.drawable.ic_red_envelope_list_item_customer_bg);
            }

            // The condition line formats four values: converted and quantity counts, then
            // converted and quantity amounts.
            helper.setText(R.id.customer_info, String.format(getContext().getString(R.string.format_red_envelope_condition), item.getConverted(), item.getQuantity(), item.getConvertedAmount(), item.getQuantityAmount()));
            // Start and end dates are shown on two lines.
            helper.setText(R.id.valid_date_text, String.format("%s\n%s", item.getStartDate(), item.getEndDate()));
            // Other invalid states leave the action button untouched
            switch (item.getInvalidState()) {
                case 0:
                    // With invalidState 0, state "0" or "1" enables sharing, and "2" or "3" shows
                    // received and disables the button. Any other state, such as "4", shows
                    // invalid and disables it.
                    if ("0".equals(item.getState()) || "1".equals(item.getState())) {
                        helper.setText(R.id.item_action, R.string.label_red_envelope_action_share);
                        helper.setEnabled(R.id.item_action, true);
                    } else if ("2".equals(item.getState()) || "3".equals(item.getState())) {
                        helper.setText(R.id.item_action, R.string.label_red_envelope_action_is_received);
                        helper.setEnabled(R.id.item_action, false);
                    } else {
                        helper.setText(R.id.item_action, R.string.label_red_envelope_action_invalid);
                        helper.setEnabled(R.id.item_action, false);
                    }
                    break;
                case 1:
                    helper.setText(R.id.item_action, R.string.label_red_envelope_action_invalid);
                    helper.setEnabled(R.id.item_action, false);
                    break;
            }

            helper.setGone(R.id.rel_type , TextUtils.isEmpty(adid));
            helper.setGone(R.id.project_name, TextUtils.isEmpty(adid));
            helper.setText(R.id.project_name, item.getProjectName());
        }
    }
}
