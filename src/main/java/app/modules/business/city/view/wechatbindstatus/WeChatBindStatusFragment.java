/*
 * Shows one line of text with the account's WeChat binding status. The shared profile presenter is
 * asked for the status as soon as the view is built. Its onResult message is written straight into
 * the text, so the wording comes from the reply.
 */
package app.modules.business.city.view.wechatbindstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;

/**
 * 微信绑定状态: whether the account's WeChat is bound, in the server's words (isWeChat).
 */
public class WeChatBindStatusFragment extends BaseFragment implements ProfileFormView {

    public TextView statusText;
    public ProfileFormPresenter presenter;

    public static WeChatBindStatusFragment newInstance() {
        Bundle bundle = new Bundle();
        WeChatBindStatusFragment fragment = new WeChatBindStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_status, container, false);
        statusText = view.findViewById(R.id.status);
        presenter = new ProfileFormPresenter(this);
        // Called only after statusText is found, because onResult writes into it.
        presenter.checkWeChat();
        return view;
    }

    @Override
    public void onResult(String message) {
        statusText.setText(message);
    }
}
