/*
 * Shows one customer's details and the projects it was reported for, and hosts a project list for
 * the same customer as a child fragment. onCreateView reads "customerId" from the arguments,
 * builds the views, adds the child once, and asks CustomerManagePresenter to load. The presenter
 * answers through showCustomer, which fills the header and hands the report rows to ReportAdapter.
 * Tapping a row routes to the progress screen with that report's preparation id. The edit button
 * routes to the customer form, and a RESULT_OK from it triggers a fresh load.
 */
package app.module.city.business.view.customermanage;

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
import app.customer.data.CustomerRepository;
import app.model.ProjectInfoResponse;
import app.project.list.ProjectListFragment;
import base.ui.BaseFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 客户管理: the customer, the projects it was reported for (each opens its progress), and its
 * visits to the projects' pages as the page below. Edit opens the customer form with its id.
 */
public class CustomerManageFragment extends BaseFragment implements CustomerManageView {

    /**
     * Request code of the edit form, matched in onActivityResult to tell its result apart from any
     * other.
     */
    private static final int REQUEST_EDIT = 102;

    public TextView nameText;
    public TextView phoneText;
    public TextView classText;
    public TextView countText;
    public ReportAdapter adapter;
    public CustomerManagePresenter presenter;

    /**
     * The id travels in the arguments, so it survives the system recreating the fragment;
     * onCreateView reads it back under the same "customerId" key.
     */
    public static CustomerManageFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        CustomerManageFragment fragment = new CustomerManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_manage, container, false);
        String customerId = getArguments().getString("customerId");
        view.findViewById(R.id.customer_back).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.customer_edit).setOnClickListener(v -> openEdit(customerId));
        nameText = view.findViewById(R.id.customer_name);
        phoneText = view.findViewById(R.id.customer_phone);
        classText = view.findViewById(R.id.customer_class);
        countText = view.findViewById(R.id.customer_count);
        RecyclerView reports = view.findViewById(R.id.recycler_view);
        reports.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportAdapter();
        adapter.setOnItemClickListener((a, v, position) -> openProgress(adapter.getItem(position)));
        reports.setAdapter(adapter);
        // On recreation the child fragment manager restores the earlier child by itself, so adding
        // it again would stack a second copy in customer_visits.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.customer_visits, ProjectListFragment.newInstance(customerId)).commit();
        }
        // The presenter is built after the adapter and text views exist, because load can lead to
        // showCustomer, which writes to all of them.
        presenter = new CustomerManagePresenter(this, new CustomerRepository(), customerId);
        presenter.load();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit reloads; a cancelled form or any other request code leaves the
        // shown data as it is.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            presenter.load();
        }
    }

    @Override
    public void showCustomer(ProjectInfoResponse response) {
        ProjectInfoResponse.CustomerInfo customer = response.getInfoData();
        nameText.setText(customer.getCustomerName());
        phoneText.setText(customer.getContactsPhone1());
        classText.setText(customer.getCustomerClassStr());
        // The string resource is formatted with the report count first and the trade count second.
        countText.setText(getString(R.string.customer_count_format, customer.getReportNum(), customer.getTradeNum()));
        adapter.setList(response.getListData());
    }

    /**
     * The request code makes the form's result come back to onActivityResult with REQUEST_EDIT.
     */
    private void openEdit(String customerId) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_customer_add");
        request.putExtra("customerId", customerId);
        request.activityRequestCode(REQUEST_EDIT);
        Router.startUri(request);
    }

    private void openProgress(ProjectInfoResponse.ProjectStatus report) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_customer_progress");
        // The progress screen gets the report's preparation id under "progressId"; no request code
        // is set, so nothing here reacts when it closes.
        request.putExtra("progressId", report.getPreparationId());
        Router.startUri(request);
    }

    /**
     * A project the customer was reported for, with the report's status.
     */
    public static class ReportAdapter extends BaseAdapter<ProjectInfoResponse.ProjectStatus> {
        public ReportAdapter() {
            super(R.layout.customer_report_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProjectInfoResponse.ProjectStatus report) {
            holder.setText(R.id.customer_item_name, report.getProjectName());
            holder.setText(R.id.customer_item_phone, report.getStatusName());
        }
    }
}
