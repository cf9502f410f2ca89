/*
 * Contact import screen. Once READ_CONTACTS is granted, either already or through the permission
 * result, showContacts reads every phone row into preselected Customer objects and shows them
 * sorted by letter. Tapping a row flips its selection. The import button hands the adapter's whole
 * list to the presenter, which keeps the selected ones and calls onImported on success.
 */
package app.module.city.business.view.importcustomer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.customer.data.CustomerRepository;
import app.model.Customer;
import app.overview.CustomerAdapter;
import app.overview.OverviewPresenter;
import base.ui.BaseFragment;
import qdx.indexbarlayout.IndexLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入客户: the device's contacts, all checked; the checked ones become the user's customers.
 * Importing returns RESULT_OK to the list (request code 105), which reloads.
 */
public class ImportCustomerFragment extends BaseFragment implements ImportCustomerView {

    /**
     * This request code is matched in onRequestPermissionsResult, and any other code is ignored
     * there.
     */
    private static final int REQUEST_CONTACTS = 1;

    public CustomerAdapter adapter;
    public ImportCustomerPresenter presenter;

    public static ImportCustomerFragment newInstance() {
        Bundle args = new Bundle();
        ImportCustomerFragment fragment = new ImportCustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_import, container, false);
        view.findViewById(R.id.customer_back).setOnClickListener(v -> getActivity().finish());
        // presenter is read when the button is clicked, so assigning it further down in this
        // method is early enough.
        view.findViewById(R.id.customer_import).setOnClickListener(v -> presenter.importCustomers(adapter.getData()));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomerAdapter(true);
        adapter.setEmptyView(R.layout.layout_empty);
        // Toggles only the selected flag of the tapped customer and redraws that one row; the
        // presenter later reads these flags.
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        adapter.attachIndex(recyclerView, (IndexLayout) view.findViewById(R.id.index_layout));
        presenter = new ImportCustomerPresenter(this, new CustomerRepository());
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            // Without the permission the list stays empty until the user grants it, and a denial
            // leaves it empty.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Contacts load only when the first requested permission is granted for this request code.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        }
    }

    /**
     * Every phone number of the contacts, with its contact's name.
     */
    private void showContacts() {
        List<Customer> contacts = new ArrayList<>();
        // Rows come from the phone table, one per number and sorted by display name, so a contact
        // with two numbers yields two customers. try-with-resources closes the cursor and skips a
        // null one.
        try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                Customer contact = new Customer();
                contact.setCustomerName(cursor.getString(0));
                // Keeps only digits and '+': "+1 (555) 010-2000" becomes "+15550102000".
                contact.setContactsPhone(cursor.getString(1).replaceAll("[^0-9+]", ""));
                // Every contact starts checked, so importing without any taps sends them all.
                contact.setSelected(true);
                contacts.add(contact);
            }
        }
        adapter.showCustomers(OverviewPresenter.sortByLetter(contacts));
    }

    @Override
    public void onImported(String message) {
        showToast(message);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
