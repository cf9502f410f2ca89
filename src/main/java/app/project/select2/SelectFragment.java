/*
 * Lets the user check agents in a list, pick a commission ratio for them, and submit the choice.
 * onCreateView wires up the list, the close and confirm buttons and a bottom picker, then starts
 * the presenter, which loads agents into showItems. Checkbox taps store each item's checked state
 * in its expanded flag. Confirm sends the list to the presenter, which calls showPickerOptions,
 * and picking an option submits that ratio's id. On success, notifyAndFinish posts an event and
 * closes the activity.
 */
package app.project.select2;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.AgentInfo;
import app.model.CommissionRatio;
import app.agency.client.main.feature.project.event.ProjectSelectedEvent;
import app.project.select2.data.SelectRepositoryImpl;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;

import base.ui.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFragment extends BaseFragment implements SelectView {
    public static SelectFragment newInstance() {
        Bundle args = new Bundle();
        SelectFragment fragment = new SelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds an agent row: avatar, login tag, underlined phone, a name line and a count line whose
     * formats depend on the agent type, and the last login date.
     */
    public static class SelectAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AgentInfo, BaseViewHolder> {

        public SelectAdapter() {
            super(R.layout.layout_select_dialog_item);
        }

        @Override
        public void convert(BaseViewHolder helper, AgentInfo item) {
            SimpleDraweeView avatar = (SimpleDraweeView) helper.findView(R.id.avatar);
            avatar.setImageURI(item.getPhoto());
            // The login tag is visible only when the login flag is 0.
            helper.setVisible(R.id.login_tag, item.getLoginFlag() == 0);
            TextView phone = helper.findView(R.id.phone);
            // Replaces the paint flags with underline plus anti-aliasing.
            phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            phone.setText(item.getPhone());

            String name, level;
            name = item.getName();
            level = item.getLevelName();
            // An empty name or level falls back to the none string for the lines below that use
            // these locals.
            if (TextUtils.isEmpty(name)) {
                name = getContext().getString(R.string.none);
            }
            if (TextUtils.isEmpty(level)) {
                level = getContext().getString(R.string.none);
            }

            // Types 1, 2 and 3 each pick different format strings and fields; any other type
            // leaves both lines unchanged.
            switch (item.getType()) {
                case 1:
                    helper.setText(R.id.name, String.format(getContext().getString(R.string.profile_format1), item.getName(), item.getLevelName()));
                    helper.setText(R.id.commission, String.format(getContext().getString(R.string.count_format1), item.getSaleNum(), item.getCounselorNum()));
                    break;
                case 2:
                    helper.setText(R.id.name, String.format(getContext().getString(R.string.profile_format1), item.getName(), item.getRatioName()));
                    helper.setText(R.id.commission, String.format(getContext().getString(R.string.count_format2), name, item.getCounselorNum()));
                    break;
                case 3:
                    helper.setText(R.id.name, String.format(getContext().getString(R.string.profile_format1), item.getName(), item.getRatioName()));
                    helper.setText(R.id.commission, String.format(getContext().getString(R.string.count_format3), name, level));
                    break;
            }

            helper.setText(R.id.tv_type, String.format(getContext().getString(R.string.profile_format2), item.getLoginDate()));
            // The login line's text is set first, and the line is then hidden when the date is
            // empty.
            helper.setGone(R.id.tv_type, TextUtils.isEmpty(item.getLoginDate()));
        }
    }

    public SelectAdapter adapter;
    public RecyclerView recyclerView;
    public BottomPicker<String> picker;
    /**
     * Holds the ratios behind the picker labels, in the same order, so a picked index maps
     * straight to a ratio.
     */
    public List<CommissionRatio> pickerOptions;

    private void onCloseClicked(View view) {
        getActivity().finish();
    }

    /**
     * Runs after the checkbox is clicked, so isChecked reports its new state; position indexes the
     * adapter's data.
     */
    private void onCheckChanged(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.checkbox) {
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            this.adapter.getData().get(position).setExpanded(checkBox.isChecked());
        }
    }

    private void onConfirmClicked(View view) {
        presenter.submitSelected(adapter.getData());
    }

    /**
     * options1 is the index in the first picker column; the lookup relies on showPickerOptions
     * having stored the matching ratio list.
     */
    private void onOptionPicked(int options1, int option2, int options3) {
        presenter.submitRemark(pickerOptions.get(options1).getId());
    }

    public SelectPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_select_dialog, container, false);
        root.findViewById(R.id.close_icon).setOnClickListener(this::onCloseClicked);
        ((TextView) root.findViewById(R.id.tv_status)).setText(R.string.profile_title);
        recyclerView = root.findViewById(R.id.content_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectAdapter();
        recyclerView.setAdapter(adapter);
        // Child clicks fire only for the ids registered here, so only the checkbox reaches
        // onCheckChanged.
        adapter.addChildClickViewIds(R.id.checkbox);
        adapter.setOnItemChildClickListener(this::onCheckChanged);

        View confirm = root.findViewById(R.id.confirm);
        confirm.setOnClickListener(this::onConfirmClicked);
        picker = new BottomPicker<>(getContext());
        picker.setOnSelectListener(this::onOptionPicked);

        // The presenter is created last, once the adapter and picker exist, because start loads
        // agents into showItems.
        this.presenter = new SelectPresenterImpl(this, new SelectRepositoryImpl());
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void showItems(List<AgentInfo> items) {
        // Appends to any rows already shown rather than replacing them.
        adapter.addData(items);
    }

    @Override
    public void showPickerOptions(List<String> options, List<CommissionRatio> raw) {
        // Stores the raw ratios before showing the picker, so onOptionPicked can look up the
        // picked id.
        pickerOptions = raw;
        picker.setOptions(options, null, null);
        picker.show();
    }

    @Override
    public void notifyAndFinish() {
        // Posts ProjectSelectedEvent on the default EventBus so subscribers elsewhere can react,
        // then finishes the host activity.
        EventBus.getDefault().post(new ProjectSelectedEvent());
        getActivity().finish();
    }
}
