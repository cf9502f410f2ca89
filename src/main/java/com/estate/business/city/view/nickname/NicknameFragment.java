/*
 * Lets the user edit their name in one text field, prefilled from the stored account, and saves it
 * through ProfileFormPresenter. The presenter answers through onResult, which shows the server's
 * message and closes the screen.
 */
package com.estate.business.city.view.nickname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import account.service.AccountManager;
import app.R;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;

/**
 * 昵称: changes the account's name (updateName), starting from the stored one.
 */
public class NicknameFragment extends BaseFragment implements ProfileFormView {

    public EditText nameInput;
    public ProfileFormPresenter presenter;

    public static NicknameFragment newInstance() {
        Bundle bundle = new Bundle();
        NicknameFragment fragment = new NicknameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_text_form, container, false);
        nameInput = view.findViewById(R.id.input);
        nameInput.setHint(R.string.profile_nickname);
        // Prefills from the account held locally, not from a fresh server read.
        nameInput.setText(AccountManager.getInstance().getAccount().getName());
        presenter = new ProfileFormPresenter(this);
        // Leading and trailing spaces are dropped before saving, so "  abc " is sent as "abc".
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.saveName(nameInput.getText().toString().trim()));
        return view;
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        // Finishing the activity returns to the screen that opened it. When that is the person
        // info screen, it reloads the account in onResume.
        getActivity().finish();
    }
}
