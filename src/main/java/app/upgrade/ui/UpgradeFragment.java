/*
 * Screen that runs the upgrade check as soon as its view is created. The presenter it builds with
 * AppInfoAccountSource calls startUpgrade with any upgrade data, which launches a service by class
 * name carrying that data. It then calls exitUpgrade, which opens the app entry point and finishes
 * the host activity. The presenter is destroyed along with the view.
 */
package app.upgrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.LayoutRes;
import app.res.upgrade.UpgradeInfo;
import app.upgrade.model.AppInfoAccountSource;
import app.util.AppEntry;

import base.ui.BaseFragment;

/**
 * 版本更新
 */
public class UpgradeFragment extends BaseFragment
        implements UpgradeView {

    public UpgradeObserver presenter;

    public static UpgradeFragment newInstance() {

        Bundle args = new Bundle();

        UpgradeFragment fragment = new UpgradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void startUpgrade(UpgradeInfo data) {

        Intent service = new Intent();
        // setClassName with a Context resolves this class name within that context's own package.
        service.setClassName(getContext(), "com.brinoza.business.upgrade.CheckUpgradeService");
        service.putExtra("upgrade", data);
        getContext().startService(service);
    }

    @Override
    public void exitUpgrade() {

        AppEntry.launchEntry(getContext());
        getActivity().finish();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        View view = inflater.inflate(LayoutRes.fragment_upgrade, container, false);

        presenter = new UpgradePresenter(this, new AppInfoAccountSource());
        presenter.start();

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        presenter.destroy();
    }
}
