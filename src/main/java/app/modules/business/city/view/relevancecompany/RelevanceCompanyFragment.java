/*
 * Shows the related company. onCreateView inflates the layout and binds the name, contact and
 * address texts. It then builds the presenter on a PartnerServiceImpl and starts it. The
 * presenter's single result arrives in showCompany, which fills all three texts.
 */
package app.modules.business.city.view.relevancecompany;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.model.ManageDetails;
import app.R;
import app.partner.service.PartnerServiceImpl;

import base.ui.BaseFragment;

/**
 * 关联公司: the company related to the user's type, with its contact.
 */
public class RelevanceCompanyFragment extends BaseFragment implements RelevanceCompanyView {

    public TextView nameView;
    public TextView contactView;
    public TextView addressView;
    public RelevanceCompanyPresenter presenter;

    /**
     * No arguments bundle is set, because this screen needs no input.
     */
    public static RelevanceCompanyFragment newInstance() {
        return new RelevanceCompanyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_fragment_relevance_company, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        nameView = view.findViewById(R.id.company_name);
        contactView = view.findViewById(R.id.contact);
        addressView = view.findViewById(R.id.address);
        // The texts are bound before the presenter starts, since showCompany writes into them.
        presenter = new RelevanceCompanyPresenter(this, new PartnerServiceImpl());
        presenter.start();
        return view;
    }

    @Override
    public void showCompany(ManageDetails details) {
        nameView.setText(details.getCompanyName());
        // The user name and the phone are merged into one line by a two-placeholder format string.
        contactView.setText(getString(R.string.company_contact_format, details.getUserName(), details.getPhone()));
        addressView.setText(details.getAddress());
    }
}
