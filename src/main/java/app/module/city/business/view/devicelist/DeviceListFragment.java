/*
 * Shows the account's login records in a refreshable list, relying on BaseListFragment for refresh
 * and paging and on DeviceListPresenter for data. onCreateView fills the inherited refreshLayout,
 * recyclerView and adapter fields, calls initAdapter, then creates the presenter and asks it to
 * refresh.
 */
package app.module.city.business.view.devicelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.LoginDeviceInfo;
import app.ui.mine.model.ProfileModelImpl;
import base.ui.BaseListFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 设备列表: the account's logins (myLoginLog), newest first, each with its device, place and time.
 */
public class DeviceListFragment extends BaseListFragment<LoginDeviceInfo> {

    public static DeviceListFragment newInstance() {
        Bundle bundle = new Bundle();
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_device_list, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the device model, login region and creation date as the server sends
        // them, with no formatting.
        adapter = new BaseAdapter<LoginDeviceInfo>(R.layout.profile_item_device) {
            @Override
            protected void convert(BaseViewHolder holder, LoginDeviceInfo item) {
                holder.setText(R.id.phone_model, item.getPhoneModel());
                holder.setText(R.id.login_region, item.getLoginRegion());
                holder.setText(R.id.create_date, item.getCreateDate());
            }
        };
        // Called only once the three inherited fields are set, and before the presenter exists.
        initAdapter();
        presenter = new DeviceListPresenter(this, new ProfileModelImpl());
        presenter.refresh();
        return view;
    }
}
