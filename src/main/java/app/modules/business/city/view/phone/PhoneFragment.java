/*
 * Form for changing the account's phone number. One button asks ProfileFormPresenter to send a
 * code to the typed number, and the other submits the number and the code together. onResult shows
 * the outcome and closes the screen.
 */
package app.modules.business.city.view.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.R;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;

/**
 * 手机号: changes the account's phone to a new number with the code sent to it (sendCode,
 * updatePhone); the server refuses a wrong code.
 */
public class PhoneFragment extends BaseFragment implements ProfileFormView {

    public EditText phoneInput;
    public EditText codeInput;
    public ProfileFormPresenter presenter;

    public static PhoneFragment newInstance() {
        // The bundle is left empty; this screen reads nothing back from its arguments.
        Bundle bundle = new Bundle();
        PhoneFragment fragment = new PhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_code_form, container, false);
        phoneInput = view.findViewById(R.id.phone_input);
        codeInput = view.findViewById(R.id.code_input);
        presenter = new ProfileFormPresenter(this);
        // Inputs are trimmed, so stray spaces around the number or the code are never sent.
        view.findViewById(R.id.send_code).setOnClickListener(v -> presenter.sendCode(phoneInput.getText().toString().trim()));
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.savePhone(
                phoneInput.getText().toString().trim(), codeInput.getText().toString().trim()));
        return view;
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        getActivity().finish();
    }
}
