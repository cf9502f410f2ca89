/*
 * Shows the add or edit form for an agent. The company and store are picked from a routed list
 * screen that returns its choice through onActivityResult, the identity comes from a bottom
 * picker, and the cover choice from a radio group. The picked ids and codes live in fields that
 * submitForm hands to the presenter with the text inputs. In edit mode the presenter loads the
 * existing record and showDetail fills the same fields and views. A successful save shows the
 * server message, closes the activity and posts a CompanyChangedEvent.
 */
package g.i.a.b.q.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinoza.business.city.widget.BottomPicker;

import base.ui.BaseFragment;
import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import g.app.client.main.model.CompanyDetail;
import g.app.client.main.ui.company.data.CompanyChangedEvent;
import g.app.client.main.ui.company.data.CompanyFormModelImpl;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.Arrays;
import java.util.List;

public class StoreFormFragment extends BaseFragment implements CompanyFormListener {

    /**
     * The isCover value is stored under isEdited; onCreateView reads it both for the title and for
     * the presenter's cover mode.
     */
    public static StoreFormFragment newInstance(boolean isCover, String agentId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdited", isCover);
        bundle.putString("agentId", agentId);
        StoreFormFragment fragment = new StoreFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String[] cityNames;
    /**
     * Empty until picked or loaded; the presenter treats an empty value as a missing field.
     */
    public String companyId = "", storeId = "", cityCode = "";

    public RelativeLayout detailLayout;

    public TextView titleView;
    public TextView companyNameView;
    public TextView storeNameView;
    public TextView cityView;

    public EditText nameInput;
    public EditText phoneInput;
    public EditText loginInput;
    public TextView hintView;

    public RadioGroup identityGroup;
    /**
     * 1 when the yes radio is checked and 0 for no; starts at 1, and the presenter only sends it
     * in cover mode.
     */
    public int identity = 1;

    public RelativeLayout formLayout;
    public EditText passwordInput;

    public BottomPicker<String> cityPicker;

    public CompanyFormView presenter;

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    /**
     * Request code 116 marks the company result in onActivityResult.
     */
    private void openCompanyList(View v) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_company_store_list");
        request.putExtra("index", 1);
        request.putExtra("selectType", 2);
        request.activityRequestCode(116);
        Router.startUri(request);
    }

    private void openStoreList(View v) {
        // The store list is filtered by companyId, so a company must be chosen first.
        if (TextUtils.isEmpty(companyId)) {
            showToastById(StringRes.please_select_company);
            return;
        }
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_company_store_list");
        request.putExtra("index", 0);
        request.putExtra("selectType", 1);
        request.putExtra("companyId", companyId);
        request.activityRequestCode(115);
        Router.startUri(request);
    }

    private void showCityPicker(View v) {
        cityPicker.show();
    }

    private void onCitySelected(List<String> items, int position, int position1, int position2) {
        cityView.setText(items.get(position));
        // Codes are one-based positions in the identities array: picking the third entry (position
        // 2) gives "3", which showDetail maps back to index 2.
        cityCode = String.valueOf(position + 1);
    }

    private void onIdentityChecked(RadioGroup group, int checkId) {
        if (checkId == IdRes.cover_yes) {
            identity = 1;
        } else if (checkId == IdRes.cover_no) {
            identity = 0;
        }
    }

    private void submitForm(View v) {
        presenter.submitStore(companyId, storeId, identity, cityCode, nameInput.getText().toString(),
                phoneInput.getText().toString(), loginInput.getText().toString(), passwordInput.getText().toString());
    }

    @Override
    public void onSubmitFinished(String msg) {
        showToast(msg);
        getActivity().finish();
        // Posted after the save succeeds, so subscribers of CompanyChangedEvent learn of the
        // change.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CompanyChangedEvent());
    }

    @Override
    public void showEmptyHint() {
        showToastById(StringRes.please_complete_info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            String newCompanyId = data.getStringExtra("id");
            // A different company invalidates the chosen store, so it is cleared; choosing the
            // same company again keeps it.
            if (!TextUtils.equals(newCompanyId, companyId)) {
                storeId = "";
                storeNameView.setText("");
            }
            companyId = newCompanyId;
            companyNameView.setText(data.getStringExtra("name"));
        } else if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            storeId = data.getStringExtra("id");
            storeNameView.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_agent_form, container, false);
        View headerView = v.findViewById(IdRes.title_bar);

        headerView.findViewById(IdRes.back).setOnClickListener(this :: onBackClicked);

        titleView = headerView.findViewById(IdRes.title);

        companyNameView = v.findViewById(IdRes.company_name);
        storeNameView = v.findViewById(IdRes.store_name);
        cityView = v.findViewById(IdRes.identity);

        nameInput = v.findViewById(IdRes.name);
        phoneInput = v.findViewById(IdRes.phone);
        loginInput = v.findViewById(IdRes.login_name);

        hintView = v.findViewById(IdRes.hint);
        detailLayout = v.findViewById(IdRes.cover_layout);

        identityGroup = v.findViewById(IdRes.cover_group);
        RadioButton checkedButton = v.findViewById(IdRes.cover_yes);
        RadioButton uncheckedButton = v.findViewById(IdRes.cover_no);

        formLayout = v.findViewById(IdRes.password_layout);
        passwordInput = v.findViewById(IdRes.password);

        cityNames = getResources().getStringArray(ArrayIds.identities);
        List<String> list = Arrays.asList(cityNames);

        cityPicker = new BottomPicker<>(getContext());
        cityPicker.setTitle(StringRes.select_identity);
        cityPicker.setOnSelectListener((position, position1, position2) -> onCitySelected(list, position, position1, position2));
        cityPicker.setItems(list, null, null);

        titleView.setText(getArguments().getBoolean("isEdited") ? StringRes.edit_agent : StringRes.add_agent);

        identityGroup.setOnCheckedChangeListener(this :: onIdentityChecked);

        v.findViewById(IdRes.company_layout).setOnClickListener(this :: openCompanyList);
        v.findViewById(IdRes.store_layout).setOnClickListener(this :: openStoreList);
        v.findViewById(IdRes.identity_layout).setOnClickListener(this :: showCityPicker);
        v.findViewById(IdRes.submit).setOnClickListener(this :: submitForm);

        // Cover mode must be set, and the agent id supplied when editing, before start, since
        // start decides whether to load the existing record.
        presenter = new CompanyFormPresenter(this, new CompanyFormModelImpl());
        presenter.setCover(getArguments().getBoolean("isEdited"));
        if (getArguments().getBoolean("isEdited")) {
            presenter.setAgentId(getArguments().getString("agentId"));
        }
        presenter.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void showDetail(CompanyDetail detail) {
        // Edit mode hides the hint and reveals the cover and password sections.
        hintView.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.VISIBLE);
        companyNameView.setText(detail.getCompany().getName());
        companyId = detail.getCompany().getId();

        storeNameView.setText(detail.getStore().getName());
        storeId = detail.getStore().getId();

        // Identity is parsed as an integer and shifted down by one to index the names, the reverse
        // of onCitySelected.
        cityView.setText(cityNames[Integer.parseInt(detail.getIdentity()) - 1]);
        cityCode = detail.getIdentity();

        nameInput.setText(detail.getName());
        phoneInput.setText(detail.getPhone());
        loginInput.setText(detail.getLoginName());
    }
}
