/*
 * Shows the user's useful expressions and routes taps by mode: isSelect, read from the arguments,
 * decides whether a row returns its text to the caller or opens the edit route. The add button
 * opens the same edit route with no expression. UsefulExpressionsPresenter loads the list on every
 * resume, including the first, and hands it back through showExpressions, which replaces the
 * adapter's list.
 */
package app.modules.business.city.view.usefulexpressions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.AccountInfo;
import app.report.data.ReportDataSourceImpl;

import base.ui.BaseFragment;

import core.mvp.list.adapter.BaseAdapter;

import java.util.List;

/**
 * 常用语: the user's useful expressions. An expression opens its edit screen, and the add button an
 * empty one. In pick mode (a chat's useful-expression action) an expression is returned to the
 * caller as "content".
 */
public class UsefulExpressionsFragment extends BaseFragment implements UsefulExpressionsView {

    public ExpressionAdapter adapter;
    public UsefulExpressionsPresenter presenter;

    /**
     * Without an argument the screen opens in browse mode, where rows open the editor.
     */
    public static UsefulExpressionsFragment newInstance() {
        return newInstance(false);
    }

    public static UsefulExpressionsFragment newInstance(boolean isSelect) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        UsefulExpressionsFragment fragment = new UsefulExpressionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_useful_expressions, container, false);
        boolean isSelect = getArguments().getBoolean("isSelect");
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(isSelect
                ? R.string.message_useful_select_title : R.string.message_useful_title);
        // Passing null means no data extra is sent, which the edit screen treats as a new
        // expression.
        view.findViewById(R.id.add).setOnClickListener(v -> openEdit(null));
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExpressionAdapter();
        // The empty layout shows whenever the loaded list has no items.
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((clicked, itemView, position) -> {
            // isSelect is read once when the view is created, so the mode holds for the life of
            // this view.
            if (isSelect) {
                pick(adapter.getItem(position));
            } else {
                openEdit(adapter.getItem(position));
            }
        });
        list.setAdapter(adapter);
        // The presenter does not load here; onResume follows and makes the first load.
        presenter = new UsefulExpressionsPresenter(this, new ReportDataSourceImpl());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An expression added, changed or deleted on the edit screen shows on return.
        presenter.load();
    }

    private void openEdit(AccountInfo.Data expression) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_useful_expressions_edit");
        // The expression goes under "data", the same key UsefulExpressionsEditFragment.newInstance
        // uses for its argument.
        if (expression != null) {
            request.putExtra("data", expression);
        }
        Router.startUri(request);
    }

    private void pick(AccountInfo.Data expression) {
        Intent data = new Intent();
        // Only the text goes back, under "content", with RESULT_OK, and then the screen closes.
        data.putExtra("content", expression.getContent());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showExpressions(List<AccountInfo.Data> expressions) {
        adapter.setList(expressions);
    }

    public static class ExpressionAdapter extends BaseAdapter<AccountInfo.Data> {
        public ExpressionAdapter() {
            super(R.layout.message_item_useful_expression);
        }

        @Override
        public void convert(BaseViewHolder holder, AccountInfo.Data item) {
            holder.setText(R.id.content, item.getContent());
        }
    }
}
