/*
 * Records a visit for one report. It shows the customer and project names from the arguments,
 * takes a location fix from AMap, lets the agent take a camera photo, and hands both to
 * CustomerVisitPresenter on submit. The location fields and photo path are filled asynchronously
 * by onLocationChanged and onActivityResult, and are read only when save runs. After the presenter
 * reports success, showSaved posts the event and closes the screen; onDestroyView releases the
 * location client.
 */
package app.module.city.business.view.customervisit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import app.state.event.StateChangeEvent;
import app.trade.detail.data.DealRepositoryImpl;

import base.ui.BaseFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import common.ui.image.PictureImageEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 客户拜访: the agent saves where the customer was visited, with a photo taken there. Saving
 * posts a StateChangeEvent with the customer list's tab of the visits, which closes the progress
 * screen that opened this one.
 */
public class CustomerVisitFragment extends BaseFragment implements CustomerVisitView, AMapLocationListener {

    /**
     * Request code of the camera, matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 909;
    /** The customer list's tab of the visits, before the island trip's 3 and the earnest money's 4. */
    private static final int VISITED = 2;

    public TextView locationView;
    public SimpleDraweeView photoView;
    public AMapLocationClient locationClient;
    public CustomerVisitPresenter presenter;

    /**
     * Both stay empty until a successful fix arrives, and a save before that sends them empty.
     */
    public String location = "";
    public String locationName = "";
    /**
     * Null until a photo is taken; the presenter then skips the upload.
     */
    public String photo;

    public static CustomerVisitFragment newInstance(String progressId, String customerName, String projectName) {
        Bundle args = new Bundle();
        args.putString("progressId", progressId);
        args.putString("customerName", customerName);
        args.putString("projectName", projectName);
        CustomerVisitFragment fragment = new CustomerVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_customer_visit, container, false);
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.deal_customer)).setText(getString(R.string.deal_visit_customer, getArguments().getString("customerName")));
        ((TextView) view.findViewById(R.id.deal_project)).setText(getString(R.string.deal_visit_project, getArguments().getString("projectName")));
        locationView = view.findViewById(R.id.deal_location);
        photoView = view.findViewById(R.id.deal_photo);
        view.findViewById(R.id.deal_take_photo).setOnClickListener(this::takePhoto);
        view.findViewById(R.id.deal_submit).setOnClickListener(this::save);
        presenter = new CustomerVisitPresenter(this, new DealRepositoryImpl());

        locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The client is started here with this fragment as listener, so every fix, failed or not,
        // reaches onLocationChanged.
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        return view;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed fix is ignored, leaving the previous values, or empty strings if none
        // has come yet.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // Sent as "longitude,latitude", the order of the stores' locations.
        location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        locationName = aMapLocation.getAddress();
        locationView.setText(locationName);
    }

    private void takePhoto(View v) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            // Only the first result's compressed path is kept, and a retake replaces the earlier
            // photo.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                photo = list.get(0).getCompressPath();
                // The drawee view takes a URI, so the local path gets the file scheme.
                photoView.setImageURI("file://" + photo);
            }
        }
    }

    private void save(View v) {
        presenter.save(getArguments().getString("progressId"), location, locationName, photo);
    }

    @Override
    public void showSaved(String message) {
        // Runs only from the presenter's success callback, so a failed save keeps the screen open
        // with its data.
        showToast(message);
        EventBus.getDefault().post(new StateChangeEvent(VISITED));
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed and the client destroyed with the views, so a late fix cannot
        // write into a discarded locationView.
        locationClient.unRegisterLocationListener(this);
        locationClient.onDestroy();
    }
}
