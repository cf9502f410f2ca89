/*
 * Builds the customer form, fills it from the presenter and turns its inputs into the values the
 * presenter saves. The presenter first supplies the customer classes, which become radio buttons
 * tagged with their values, and then, when editing, the customer, whose gender and class are
 * checked by matching codes and tags. save maps the checked gender to "1", "2" or "" and the
 * checked class to its tag before calling the presenter.
 */
package app.module.city.business.view.customeradd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.R;
import app.customer.data.CustomerRepository;
import app.model.ProjectInfoResponse;
import app.model.SmartOption;
import base.ui.BaseFragment;

import java.util.List;

/**
 * 客户管理-客户添加: a new customer, or with customerId that customer edited. Saving returns
 * RESULT_OK to the list (request code 102), which reloads.
 */
public class CustomerAddFragment extends BaseFragment implements CustomerAddView {

    public EditText nameInput;
    public EditText phoneInput;
    public RadioGroup genderGroup;
    public RadioGroup classGroup;
    public CustomerAddPresenter presenter;

    public static CustomerAddFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        CustomerAddFragment fragment = new CustomerAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_add, container, false);
        String customerId = getArguments().getString("customerId");
        ((TextView) view.findViewById(R.id.customer_title)).setText(TextUtils.isEmpty(customerId)
                ? R.string.customer_add_title : R.string.customer_edit_title);
        view.findViewById(R.id.customer_back).setOnClickListener(v -> getActivity().finish());
        nameInput = view.findViewById(R.id.customer_name);
        phoneInput = view.findViewById(R.id.customer_phone);
        genderGroup = view.findViewById(R.id.customer_gender);
        classGroup = view.findViewById(R.id.customer_class);
        view.findViewById(R.id.customer_save).setOnClickListener(v -> save());
        presenter = new CustomerAddPresenter(this, new CustomerRepository(), customerId);
        presenter.start();
        return view;
    }

    /**
     * One radio button a class; its tag is the value sent.
     */
    @Override
    public void showCustomerClasses(List<SmartOption> options) {
        // Cleared first, so a repeated call replaces the buttons instead of adding a second set.
        classGroup.removeAllViews();
        for (SmartOption option : options) {
            RadioButton button = new RadioButton(getContext());
            // Each button gets a fresh id so the group can check it and save can find it again
            // from the checked id.
            button.setId(View.generateViewId());
            button.setText(option.getKey());
            button.setTag(option.getValue());
            classGroup.addView(button);
        }
    }

    @Override
    public void showCustomer(ProjectInfoResponse.CustomerInfo customer) {
        nameInput.setText(customer.getCustomerName());
        phoneInput.setText(customer.getContactsPhone1());
        // Gender code "1" checks male and "2" female; any other value clears the choice.
        genderGroup.check("1".equals(customer.getGender()) ? R.id.customer_male
                : "2".equals(customer.getGender()) ? R.id.customer_female : View.NO_ID);
        // The class is found by its tag, so this works only after showCustomerClasses has made the
        // buttons; an unknown class clears the choice.
        View checked = classGroup.findViewWithTag(customer.getCustomerClass());
        classGroup.check(checked == null ? View.NO_ID : checked.getId());
    }

    @Override
    public void onSaved(String message) {
        showToast(message);
        // RESULT_OK is what makes the list that opened this form reload.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void save() {
        int gender = genderGroup.getCheckedRadioButtonId();
        // With nothing checked the checked id is View.NO_ID, findViewById returns null, and the
        // class is sent as "".
        View checkedClass = classGroup.findViewById(classGroup.getCheckedRadioButtonId());
        // The inputs are trimmed, so a name or phone of only spaces counts as empty in the
        // presenter's checks.
        presenter.save(nameInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
                gender == R.id.customer_male ? "1" : gender == R.id.customer_female ? "2" : "",
                checkedClass == null ? "" : (String) checkedClass.getTag());
    }
}
