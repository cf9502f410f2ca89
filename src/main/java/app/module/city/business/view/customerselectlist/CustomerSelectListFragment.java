/*
 * Lists the user's customers through OverviewPresenter and CustomerAdapter, with a letter index
 * bar and a search box, and returns the choice to the calling activity. The "isSingle" argument
 * fixes the mode at creation. It hides or shows the confirm button, sets the adapter's flag, and
 * picks what a row tap does. Results always leave through finishWith, which sets RESULT_OK and
 * closes the activity.
 */
package app.module.city.business.view.customerselectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.customer.data.CustomerRepository;
import app.model.Customer;
import app.overview.CustomerAdapter;
import app.overview.OverviewPresenter;
import app.overview.OverviewView;
import base.ui.BaseFragment;
import qdx.indexbarlayout.IndexLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户-选择列表: the user's customers by letter, searched by name or phone. A single pick
 * returns the tapped customer as "customer"; a multiple pick checks rows and returns the checked
 * ones, as a list under the same key, on confirm.
 */
public class CustomerSelectListFragment extends BaseFragment implements OverviewView {

    public CustomerAdapter adapter;
    public OverviewPresenter presenter;
    public boolean isSingle;

    public static CustomerSelectListFragment newInstance(boolean isSingle) {
        Bundle args = new Bundle();
        args.putBoolean("isSingle", isSingle);
        CustomerSelectListFragment fragment = new CustomerSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_select_list, container, false);
        isSingle = getArguments().getBoolean("isSingle");
        view.findViewById(R.id.customer_back).setOnClickListener(v -> getActivity().finish());
        View confirm = view.findViewById(R.id.customer_confirm);
        // In single mode a row tap already returns, so the confirm button is hidden.
        confirm.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> returnChecked());
        ((EditText) view.findViewById(R.id.customer_search)).setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query; returning true consumes it, while
            // other actions fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(v.getText().toString());
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets true only in multiple-pick mode.
        adapter = new CustomerAdapter(!isSingle);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((a, v, position) -> onCustomerClick(position));
        recyclerView.setAdapter(adapter);
        adapter.attachIndex(recyclerView, (IndexLayout) view.findViewById(R.id.index_layout));
        presenter = new OverviewPresenter(this, new CustomerRepository());
        presenter.load();
        return view;
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        adapter.showCustomers(customers);
    }

    private void onCustomerClick(int position) {
        Customer customer = adapter.getItem(position);
        if (isSingle) {
            finishWith(new Intent().putExtra("customer", customer));
        } else {
            // The checked state lives on the Customer object itself, and only the tapped row is
            // redrawn.
            customer.setSelected(!customer.isSelected());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Walks all rows the adapter holds, keeping checked customers in list order; with nothing
     * checked, an empty list is still returned with RESULT_OK.
     */
    private void returnChecked() {
        ArrayList<Customer> checked = new ArrayList<>();
        for (Customer customer : adapter.getData()) {
            if (customer.isSelected()) {
                checked.add(customer);
            }
        }
        // Same "customer" key as a single pick, but here it holds an ArrayList of parcelables, so
        // the caller must read it according to the mode it requested.
        finishWith(new Intent().putParcelableArrayListExtra("customer", checked));
    }

    private void finishWith(Intent data) {
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
