/*
 * Shows a list of Planning items passed in through the arguments, in the adapter's selectable
 * mode. A presenter created in onCreateView is given the id argument and started, and it can
 * replace the list through showItems. Tapping the complete button of an unfinished item asks the
 * presenter to act on that item's id. Confirming the message dialog dismisses it and posts a
 * ResultMapper event on the default EventBus.
 */
package app.item.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.widget.SmartDialog;

import app.R;
import app.model.Planning;
import app.stats.source.ResultMapper;
import app.stats.source.StatsSourceImpl;

import base.ui.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ItemListFragment extends BaseFragment implements ItemListView {
    public ItemAdapter adapter;
    public ItemListPresenter presenter;
    public SmartDialog dialog;

    /**
     * The "id" and "list" keys written here are the ones onCreateView reads back, so both sides
     * must change together.
     */
    public static ItemListFragment newInstance(String id, ArrayList<Planning> planIDList) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putParcelableArrayList("list", planIDList);
        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDialog(String msg) {
        // A new dialog is built on every call; the field keeps the latest one so onDialogConfirm
        // dismisses the dialog that was actually shown.
        dialog = new SmartDialog(getContext());
        SmartDialog.Builder codeBuilder = new SmartDialog.Builder();
        codeBuilder.setMessage(msg);
        codeBuilder.setConfirmText(getString(R.string.done));
        codeBuilder.setOnConfirmClickListener(this::onDialogConfirm);
        dialog.setBuilder(codeBuilder);
        dialog.show();
    }

    @Override
    public void showItems(ArrayList<Planning> planIDList) {
        adapter.setNewInstance(planIDList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        final RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // True turns on the complete button styling in ItemAdapter.
        adapter = new ItemAdapter(true);
        // The child listener fires only for view ids registered here, so without this line the
        // button would not react.
        adapter.addChildClickViewIds(R.id.item_complete_btn);
        adapter.setOnItemChildClickListener(this::onItemClick);
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view_container);
        // The list from the arguments is shown at once, before the presenter has produced
        // anything.
        adapter.setNewInstance(getArguments().getParcelableArrayList("list"));
        presenter = new ItemListPresenterImpl(this, new StatsSourceImpl());
        // The id must be set before start, because the presenter's loads read the field rather
        // than taking a parameter.
        presenter.setId(getArguments().getString("id"));
        presenter.start();
        return view;
    }

    /**
     * The adapter parameter shadows the field, so the data is read through this.adapter; position
     * indexes that data list.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // only items that are not complete yet react to the click
        if (this.adapter.getData().get(position).getIsComplete() == 0) {
            presenter.deleteItem(this.adapter.getData().get(position).getId());
        }
    }

    private void onDialogConfirm(View v) {
        dialog.dismiss();
        EventBus.getDefault().post(new ResultMapper());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its resources once the view is gone.
        presenter.destroy();
    }
}
