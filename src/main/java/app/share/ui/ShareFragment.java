/*
 * About screen that wires its buttons to routes, the share dialog and a SharePresenterImpl, and
 * shows the download QR image and the version text. onCreateView registers with EventBus, binds
 * the views, builds the dialog and the presenter, then starts the presenter; onDestroyView tears
 * these down again. Upgrade failures arrive as events and become toasts, while the presenter calls
 * back through ShareView to open links, fill in the version and start the upgrade service.
 */
package app.share.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.ShareWechatDialog;
import com.sankuai.waimai.router.Router;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.share.ui.model.ShareModelImpl;

import base.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import upgrade.event.UpgradeFailureEvent;
import app.res.upgrade.UpgradeInfo;

public class ShareFragment extends BaseFragment implements ShareView {
    public SharePresenter presenter;
    public ShareWechatDialog shareDialog;
    public TextView versionText;

    /**
     * Static accessors that the anonymous dialog listener uses to reach this fragment's presenter
     * and dialog.
     */
    public static SharePresenter getPresenter(ShareFragment fragment) {
        return fragment.presenter;
    }

    public static ShareWechatDialog getShareDialog(ShareFragment fragment) {
        return fragment.shareDialog;
    }

    private void onAgreementClick(View v) {
        Router.startUri(this.getContext(), "/start_agreement");
    }

    private void onBackClick(View v) {
        this.getActivity().finish();
    }

    private void onDeviceListClick(View v) {
        Router.startUri(this.getContext(), "/start_device_list");
    }

    /**
     * Delivered on the main thread, so a toast can be shown even when the event was posted from a
     * background thread. It arrives only while the fragment is registered, that is, between
     * onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeFailureEvent(UpgradeFailureEvent event) {
        this.showToast(event.getMessage());
    }

    private void onUpgradeClick(View v) {
        this.presenter.checkUpgrade();
    }

    private void onOpenFirstLinkClick(View v) {
        this.presenter.openFirstLink();
    }

    private void onShareClick(View v) {
        this.shareDialog.show();
    }

    public static ShareFragment newInstance() {
        Bundle bundle = new Bundle();
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void openUrl(String url) {
        // Implicit VIEW intent, so the system picks the handler. startActivity throws
        // ActivityNotFoundException when no app can open the URL.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }

    @Override
    public void setVersionText(String versionText) {
        // The resource string is the format and the version fills its placeholder. versionText
        // must already be bound when the presenter first calls this from start.
        this.versionText.setText(String.format(this.getString(StringRes.version_format), versionText));
    }

    @Override
    public void startUpgradeService(UpgradeInfo upgradeInfo) {
        Intent intent = new Intent();
        // Explicit component named by class, so that service must be declared in this app. The
        // UpgradeInfo travels as the upgrade extra.
        intent.setClassName(this.getContext(), "com.brinoza.business.upgrade.CheckUpgradeService");
        intent.putExtra("upgrade", upgradeInfo);
        this.getContext().startService(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered first and unregistered in onDestroyView, so upgrade failure events are shown
        // only while this view exists.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(app.R.layout.profile_fragment_about, container, false);
        rootView.findViewById(IdRes.back).setOnClickListener((v) -> {
            this.onBackClick(v);
        });
        rootView.findViewById(IdRes.share).setOnClickListener((v) -> {
            this.onShareClick(v);
        });
        SimpleDraweeView codeView = (SimpleDraweeView)rootView.findViewById(IdRes.qr_code);
        rootView.findViewById(IdRes.check_upgrade).setOnClickListener((v) -> {
            this.onUpgradeClick(v);
        });
        this.versionText = (TextView)rootView.findViewById(IdRes.version);
        rootView.findViewById(IdRes.agreement).setOnClickListener((v) -> {
            this.onAgreementClick(v);
        });
        rootView.findViewById(IdRes.device_list).setOnClickListener((v) -> {
            this.onDeviceListClick(v);
        });
        rootView.findViewById(IdRes.first_link).setOnClickListener((v) -> {
            this.onOpenFirstLinkClick(v);
        });
        // The fixed QR image address goes through ApiFactory.resolveBaseUrl before the image view
        // loads it.
        codeView.setImageURI(core.network.ApiFactory.resolveBaseUrl("http://app-server.example:88/portal/static/down/appTwoCode.png"));
        // One dialog per view. Each option calls the matching presenter share and closes the
        // dialog at once, without waiting for the logo download that the share starts.
        this.shareDialog = new ShareWechatDialog(this.getContext());
        this.shareDialog.setOnShareClickListener(new ShareWechatDialog.OnShareClickListener() {
            @Override
            public void onMomentsClick() {
                ShareFragment.getPresenter(ShareFragment.this).shareToMoments();
                ShareFragment.getShareDialog(ShareFragment.this).dismiss();
            }

            @Override
            public void onFavoriteClick() {
                ShareFragment.getPresenter(ShareFragment.this).shareToFavorite();
                ShareFragment.getShareDialog(ShareFragment.this).dismiss();
            }

            @Override
            public void onFriendClick() {
                ShareFragment.getPresenter(ShareFragment.this).shareToFriend();
                ShareFragment.getShareDialog(ShareFragment.this).dismiss();
            }
        });
        // Built here, once the fragment is attached, because the presenter constructor reads the
        // context, the external files dir and strings from this fragment.
        this.presenter = new SharePresenterImpl(this, new ShareModelImpl());
        // start calls setVersionText right away, so versionText has to be bound above before this
        // line runs.
        this.presenter.start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed after super. The open dialog is dismissed so it does not
        // outlive the view, and the null check covers a dialog that was never built.
        this.presenter.destroy();
        if (this.shareDialog != null) {
            this.shareDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
    }
}
