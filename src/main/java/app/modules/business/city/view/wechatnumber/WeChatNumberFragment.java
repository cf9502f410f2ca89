/*
 * Edits the account's WeChat number in a one-field form. newInstance stores the current number,
 * which prefills the field. Save sends the trimmed text through the shared profile presenter, and
 * onResult toasts the reply and closes the host activity.
 */
package app.modules.business.city.view.wechatnumber;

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
 * 微信号: changes the account's WeChat number (updateWechatNumber), starting from the number the
 * caller hands on.
 */
public class WeChatNumberFragment extends BaseFragment implements ProfileFormView {

    public EditText numberInput;
    public ProfileFormPresenter presenter;

    public static WeChatNumberFragment newInstance(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("number", number);
        WeChatNumberFragment fragment = new WeChatNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_text_form, container, false);
        numberInput = view.findViewById(R.id.input);
        numberInput.setHint(R.string.profile_wechat_number);
        // A null number leaves the field empty, so the hint shows the label instead.
        numberInput.setText(getArguments().getString("number"));
        presenter = new ProfileFormPresenter(this);
        // Trimming sends " wx123 " as "wx123"; whitespace around the number never reaches the
        // presenter.
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.saveWechatNumber(numberInput.getText().toString().trim()));
        return view;
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        getActivity().finish();
    }
}
