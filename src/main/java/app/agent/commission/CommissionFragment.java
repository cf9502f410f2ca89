/*
 * Shows one agent's commission ratios in a list and lets the user edit a ratio through an input
 * dialog. onCreateView builds the list, creates a presenter backed by the remote visit source, and
 * hands it the "id" and "type" arguments before subscribe loads the ratios. The loaded list comes
 * back through showRatios. Tapping a row opens the dialog, and the entered text goes to saveRatio
 * with that row's id. onDestroyView unsubscribes the presenter.
 */
package app.agent.commission;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.CommissionRatio;
import app.visit.remote.VisitRemoteImpl;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinoza.business.city.widget.SmartDialog;

import base.ui.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommissionFragment extends BaseFragment implements CommissionView {

    public CommissionAdapter adapter;
    public CommissionPresenter presenter;

    public TextView titleView;
    public SmartDialog dialog;
    public SmartDialog.Builder dialogBuilder;

    /**
     * The adapter parameter is the click listener's own argument and shadows the field, so the row
     * title is read through this.adapter. A new dialog and builder replace the previous ones on
     * each tap.
     */
    private void showEditDialog(BaseQuickAdapter adapter, View view, int position) {
        dialog = new SmartDialog(getContext());
        dialogBuilder = new SmartDialog.Builder();
        dialogBuilder.setTitle(this.adapter.getData().get(position).getTitle());
        dialogBuilder.setHint("请输入要修改的佣金比例");
        // Allows digits with a decimal point but no sign, so a ratio such as 0.15 can be typed.
        dialogBuilder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialogBuilder.setShowInput(true);
        // The tapped position is captured here so the entered value is saved against the same row.
        dialogBuilder.setOnInputListener(ratio -> onRatioEntered(position, ratio));
        dialog.setBuilder(dialogBuilder);
        dialog.show();
    }

    /**
     * The ratio is passed on as raw text without parsing. The dialog closes as soon as the save
     * starts, not when it finishes.
     */
    private void onRatioEntered(int position, String ratio) {
        CommissionRatio commission = adapter.getData().get(position);
        presenter.saveRatio(commission.getId(), ratio);
        dialog.dismiss();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Both values are read back in onCreateView. A type of "1" or "2" selects the page title in
     * the presenter.
     */
    public static CommissionFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        CommissionFragment fragment = new CommissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.fragment_commission, container, false);
        v.findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        titleView = v.findViewById(R.id.tv_title);
        RecyclerView list = v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigned inline because showRatios and the row lookups in the dialog callbacks both read
        // this field.
        list.setAdapter(adapter = new CommissionAdapter());
        adapter.setOnItemClickListener(this::showEditDialog);
        // setupPage must run before subscribe, because subscribe loads ratios for the agent id
        // that setupPage stores.
        presenter = new CommissionPresenterImpl(this, new VisitRemoteImpl());
        presenter.setupPage(getArguments().getString("id"), getArguments().getString("type"));
        presenter.subscribe();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setTitle(int titleRes) {
        titleView.setText(getString(titleRes));
    }

    @Override
    public void showRatios(List<CommissionRatio> commissions) {
        // Replaces the whole list. After a save, the presenter reloads and the new list arrives
        // here.
        adapter.setNewInstance(commissions);
    }

    public static class CommissionAdapter extends BaseQuickAdapter<CommissionRatio, BaseViewHolder> {

        public CommissionAdapter() {
            super(R.layout.view_commission);
        }

        @Override
        public void convert(BaseViewHolder holder, CommissionRatio item) {
            holder.setText(R.id.tv_title, item.getTitle());
            // The ratio fills the visit_price_format string resource to build the row's price
            // label.
            holder.setText(R.id.price, String.format(holder.itemView.getContext().getString(R.string.visit_price_format), item.getRatio()));
        }
    }
}
