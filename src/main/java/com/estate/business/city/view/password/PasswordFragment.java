/*
 * Takes the old and the new password in two fields and sends both through
 * ProfileFormPresenter.savePassword. The reply comes to onResult, which shows the message and
 * closes the activity.
 */
package com.estate.business.city.view.password;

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
 * 修改密码: the old password and the new one (updatePassword); the server refuses a wrong old one.
 */
public class PasswordFragment extends BaseFragment implements ProfileFormView {

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public ProfileFormPresenter presenter;

    public static PasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_password, container, false);
        oldPasswordInput = view.findViewById(R.id.old_password);
        newPasswordInput = view.findViewById(R.id.new_password);
        presenter = new ProfileFormPresenter(this);
        // Both values are read at click time and sent as typed, without trimming, so spaces count
        // as part of the password.
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.savePassword(
                oldPasswordInput.getText().toString(), newPasswordInput.getText().toString()));
        return view;
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        // Finishing returns to the opener; the person info screen reloads the account when it
        // resumes.
        getActivity().finish();
    }
}
