/*
 * Shows one company's details screen and passes every action to CompanyDetailsPresenter, which it
 * builds in onCreateView from the companyId argument and starts once all views are found. The
 * presenter calls back through the CompanyDetailsView methods to fill the header, reference code,
 * QR code, date range and the two groups of figures. Period taps, date picks and the new-reference
 * button go to the presenter, which reloads what changed. Edit and stores open other screens
 * through the router with the same companyId. The two date pickers are created with the view and
 * dismissed with it.
 */
package app.module.city.business.view.companydetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinoza.business.city.widget.AutoDataLayout;
import com.brinoza.business.city.widget.AutoRadioGroup;
import com.brinoza.business.city.widget.BottomDatePicker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.company.data.CompanyRemoteSource;
import app.main.stat.bean.StatItem;
import app.model.CompanyDetail;
import app.model.QrCode;
import app.model.TeamStats;

import base.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公司详情: the company's contact, reference code and QR code, and its figures for a period. Opens
 * the company form and the company's stores, as the store detail does for a store.
 */
public class CompanyDetailsFragment extends BaseFragment implements CompanyDetailsView {

    public TextView titleView;
    public TextView nameView;
    public TextView addressView;
    public TextView contactView;
    public TextView storeNumView;
    public TextView referenceView;
    public SimpleDraweeView qrCodeView;
    public View rangeLayout;
    public TextView startDateView;
    public TextView endDateView;
    public AutoDataLayout dataLayout;
    public AutoDataLayout moneyLayout;
    public BottomDatePicker startDatePicker;
    public BottomDatePicker endDatePicker;
    /**
     * Created in onCreateView, so the listeners and view callbacks below work only after the view
     * has been created.
     */
    public CompanyDetailsPresenter presenter;

    /**
     * The id is kept in the arguments so it survives the fragment being recreated; every action
     * below reads it back from there.
     */
    public static CompanyDetailsFragment newInstance(String companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        CompanyDetailsFragment fragment = new CompanyDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onEditClick(View v) {
        // Passing this company's id makes the company form load and edit it; the form adds a new
        // company only when the id is empty.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_add_company");
        request.putExtra("companyId", getArguments().getString("companyId"));
        Router.startUri(request);
    }

    private void onStoresClick(View v) {
        // The company's stores, listed as the broker form's store pick lists them, without picking.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_company_store_list");
        // Index 0 makes the list show stores, and the company id limits them to this company.
        request.putExtra("index", 0);
        request.putExtra("companyId", getArguments().getString("companyId"));
        Router.startUri(request);
    }

    private void onPeriodSelected(int index) {
        // Only index 3, the custom range, shows the start and end date fields; the presenter turns
        // the index into the request's period type.
        rangeLayout.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        presenter.setPeriod(index);
    }

    private static String format(Date date) {
        // Picked dates reach the presenter as yyyy-MM-dd text, the same form the presenter uses
        // for its default of today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_fragment_company_details, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        titleView = view.findViewById(R.id.title);
        nameView = view.findViewById(R.id.company_name);
        addressView = view.findViewById(R.id.address);
        contactView = view.findViewById(R.id.contact);
        storeNumView = view.findViewById(R.id.store_num);
        referenceView = view.findViewById(R.id.reference);
        qrCodeView = view.findViewById(R.id.qr_code);
        rangeLayout = view.findViewById(R.id.range_layout);
        startDateView = view.findViewById(R.id.start_time);
        endDateView = view.findViewById(R.id.end_time);
        dataLayout = view.findViewById(R.id.data_layout);
        moneyLayout = view.findViewById(R.id.money_layout);
        // The new code comes back through showReference; the rest of the detail is not reloaded.
        view.findViewById(R.id.new_reference).setOnClickListener(v -> presenter.newReference());
        view.findViewById(R.id.edit).setOnClickListener(this::onEditClick);
        view.findViewById(R.id.stores).setOnClickListener(this::onStoresClick);
        ((AutoRadioGroup) view.findViewById(R.id.period)).setOnClickItemListener(this::onPeriodSelected);

        // The pickers are built once per view; each picked date goes to the presenter, which shows
        // the new range and reloads the figures.
        startDatePicker = new BottomDatePicker(getContext());
        startDatePicker.setTitle(getString(R.string.string_select_date));
        startDatePicker.setOnDateSelectListener(date -> presenter.setStartDate(format(date)));
        endDatePicker = new BottomDatePicker(getContext());
        endDatePicker.setTitle(getString(R.string.string_select_date));
        endDatePicker.setOnDateSelectListener(date -> presenter.setEndDate(format(date)));
        startDateView.setOnClickListener(v -> startDatePicker.show());
        endDateView.setOnClickListener(v -> endDatePicker.show());

        // Built last, so every field the presenter's callbacks touch is already set when start
        // shows the range and begins the loads.
        presenter = new CompanyDetailsPresenter(this, new CompanyRemoteSource(), getArguments().getString("companyId"));
        presenter.start();
        return view;
    }

    @Override
    public void showDetail(CompanyDetail detail) {
        titleView.setText(detail.getCompanyName());
        nameView.setText(detail.getCompanyName());
        addressView.setText(detail.getAddress());
        // Contact name and phone are filled into one formatted string resource.
        contactView.setText(getString(R.string.company_contact_format, detail.getUserName(), detail.getPhone()));
        storeNumView.setText(getString(R.string.company_store_num_format, detail.getStoreNum()));
        // Goes through showReference, so the loaded code and a newly created code are shown the
        // same way.
        showReference(detail.getReference());
    }

    @Override
    public void showData(CompanyDetail.CompanyData data) {
        TeamStats.DataStatistics counts = data.getDataStatistics();
        TeamStats.MoneyData money = data.getMoneyData();
        // The five counts are matched by position to the labels in company_data_labels, so their
        // order here must follow that array.
        dataLayout.setGroup(items(R.array.company_data_labels, String.valueOf(counts.getReportNumber()),
                String.valueOf(counts.getAccessingNumber()), String.valueOf(counts.getEarnestMoneyNumber()),
                String.valueOf(counts.getTradeNumber()), String.valueOf(counts.getInvalidNumber())));
        // The amounts are passed as the strings returned, in the order of company_money_labels.
        moneyLayout.setGroup(items(R.array.company_money_labels, money.getTotalAmount(), money.getAlreadyAmount(),
                money.getNotAmount()));
    }

    /** One figure per label of the array, in the array's order. */
    private List<StatItem> items(int labels, String... values) {
        // The loop follows the labels: an array with more labels than values throws
        // ArrayIndexOutOfBoundsException at values[i], and extra values are ignored.
        String[] names = getResources().getStringArray(labels);
        List<StatItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            StatItem item = new StatItem();
            item.setName(names[i]);
            item.setValue(values[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public void showReference(String reference) {
        // A null code is shown as the format with an empty value, not as the text "null".
        referenceView.setText(getString(R.string.company_reference_format, reference == null ? "" : reference));
    }

    @Override
    public void showQrCode(QrCode qrCode) {
        // The QR code string is handed to the image view as a URI to load.
        qrCodeView.setImageURI(qrCode.getQrCode());
    }

    @Override
    public void showRange(String startDate, String endDate) {
        startDateView.setText(startDate);
        endDateView.setText(endDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pickers belong to this view and are closed with it; the next onCreateView builds new
        // ones.
        startDatePicker.dismiss();
        endDatePicker.dismiss();
    }
}
