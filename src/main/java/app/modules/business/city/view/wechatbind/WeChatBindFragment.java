/*
 * Shows a phone and code form that binds WeChat data, handed in as a json string, to the signed-in
 * account. The phone field starts with the account's phone. The send-code button asks the shared
 * profile presenter for a code, and the save button sends phone, code and json together. The
 * presenter answers through onResult, which toasts the message and closes the host activity.
 */
package app.modules.business.city.view.wechatbind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import account.service.AccountManager;
import app.R;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;

/**
 * 绑定微信: binds the WeChat data handed on as json to the account, with the code sent to the
 * phone (sendCode, wechatBinding). isBind is kept as the caller hands it.
 */
public class WeChatBindFragment extends BaseFragment implements ProfileFormView {

    public EditText phoneInput;
    public EditText codeInput;
    public ProfileFormPresenter presenter;

    public static WeChatBindFragment newInstance(String json, boolean isBind) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        bundle.putBoolean("isBind", isBind);
        WeChatBindFragment fragment = new WeChatBindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_code_form, container, false);
        phoneInput = view.findViewById(R.id.phone_input);
        // The field is only prefilled; the trimmed field text at click time is what gets sent.
        phoneInput.setText(AccountManager.getInstance().getAccount().getPhone());
        codeInput = view.findViewById(R.id.code_input);
        ((Button) view.findViewById(R.id.save)).setText(R.string.profile_wechat_bind);
        presenter = new ProfileFormPresenter(this);
        view.findViewById(R.id.send_code).setOnClickListener(v -> presenter.sendCode(phoneInput.getText().toString().trim()));
        // The json is read from the arguments at click time, so it is whatever newInstance stored.
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.bindWechat(phoneInput.getText().toString().trim(),
                codeInput.getText().toString().trim(), getArguments().getString("json")));
        return view;
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        // Finishing the host activity ends the form right after the toast.
        getActivity().finish();
    }
}
