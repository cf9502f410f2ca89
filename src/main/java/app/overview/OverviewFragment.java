/*
 * Builds the customer list page and keeps it in step with searches and results. The presenter
 * loads by its searchName, which starts from the parent CustomerListFragment's input when there is
 * one. Later searches arrive as sticky CustomerSearchEvents on the main thread. Any result of
 * RESULT_OK delivered to this fragment reloads the list, and tapping a row routes to the customer
 * manage screen with that customer's id.
 */
package app.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.customer.CustomerListFragment;
import app.customer.data.CustomerRepository;
import app.customer.event.CustomerSearchEvent;
import app.model.Customer;
import base.ui.BaseFragment;
import qdx.indexbarlayout.IndexLayout;

import java.util.List;

/**
 * First page of the customer list: the user's customers, searched from the list's search box. A
 * customer opens its manage screen; a customer added or imported from the list's header (requests
 * 102 and 105, whose results come back to this page) reloads it.
 */
public class OverviewFragment extends BaseFragment implements OverviewView {

    public CustomerAdapter adapter;
    public OverviewPresenter presenter;

    /**
     * checkable shows a check box on each row.
     */
    public static OverviewFragment newInstance(boolean checkable) {
        Bundle args = new Bundle();
        args.putBoolean("checkable", checkable);
        OverviewFragment fragment = new OverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_overview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomerAdapter(getArguments().getBoolean("checkable"));
        adapter.setEmptyView(R.layout.layout_empty);
        // The item is looked up at tap time, so it matches the list currently shown.
        adapter.setOnItemClickListener((a, v, position) -> openCustomerManage(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        // Must run before load, since showCustomers writes into the index layout this call stores.
        adapter.attachIndex(recyclerView, (IndexLayout) view.findViewById(R.id.index_layout));
        presenter = new OverviewPresenter(this, new CustomerRepository());
        if (getParentFragment() instanceof CustomerListFragment) {
            // Copies the text already in the parent's box so the first load is filtered by it.
            presenter.searchName = ((CustomerListFragment) getParentFragment()).getInputText();
        }
        presenter.load();
        // A search made in the list's box before this page was built arrives on registering.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is tied to the view's lifetime, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery replays the last search each time the fragment registers; MAIN keeps the
     * adapter update on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCustomerSearchEvent(CustomerSearchEvent event) {
        presenter.search(event.getKeyword());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request code reloads; a cancelled screen leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.load();
        }
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        adapter.showCustomers(customers);
    }

    private void openCustomerManage(Customer customer) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_customer_manage");
        // The request carries only the customer id; the router resolves the path to a screen.
        request.putExtra("customerId", customer.getCustomerId());
        Router.startUri(request);
    }
}
