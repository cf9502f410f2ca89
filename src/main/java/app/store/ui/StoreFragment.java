/*
 * Clock-in screen for one store: past clock-in records are listed with a store header, and a
 * footer lets the user take camera photos and upload them. The screen asks for location
 * permission, starts a location client and passes each fix to the presenter. The presenter decides
 * whether the user is close enough and calls back into updateView, showCountdown, showRecords and
 * the other view methods. Store details arrive as fragment arguments set by newInstance and are
 * handed to the presenter before it subscribes. The presenter is released and the location client
 * destroyed in onDestroyView.
 */
package app.store.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.SmartDialog;
import com.brinoza.feature.widget.SmartSquareLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.R;
import app.photo.grid.GridSpacingDecoration;
import app.photo.grid.PhotoAdapter;
import app.project.data.clockin.ClockInApiImpl;
import app.estate.agent.main.model.ClockInRecord;
import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StoreFragment extends BaseFragment implements StoreView, AMapLocationListener {

    /**
     * The toolbar back arrow finishes the whole host activity, not just this fragment.
     */
    private void onBackClicked(View v) {
        getActivity().finish();
    }

    /**
     * These views and collaborators are assigned in onCreateView, so every method here that
     * touches them relies on onCreateView having run first.
     */
    public SimpleDraweeView coverImage;
    public TextView storeNameView;
    public RecordAdapter recordAdapter;
    public PhotoAdapter photoAdapter;
    public SmartDialog dialog;
    public StorePresenter presenter;
    public FrameLayout uploadButton;
    public TextView tipView;
    public LinearLayout resultLayout;
    public TextView errorView;
    public ImageView iconView;
    /**
     * Created only in startLocation, after permission is granted, so it stays null until then;
     * onDestroyView checks for that.
     */
    public AMapLocationClient locationClient;
    public TextView titleView;
    public TextView timerView;

    /**
     * Opens the camera for one compressed image; the result comes back in onActivityResult under
     * request code 909.
     */
    private void onCameraClicked(View v) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(909);
    }

    /**
     * First upload attempt: passing false lets the presenter show the confirmation dialog instead
     * when the second clock-in comes too early.
     */
    private void onUploadClicked(View v) {
        presenter.uploadImages(photoAdapter.getData(), false);
    }

    /**
     * Confirm button of that dialog; it retries with true so the presenter skips the timing check.
     */
    private void onConfirmClicked(View v) {
        dialog.dismiss();
        presenter.uploadImages(photoAdapter.getData(), true);
    }

    /**
     * Stores the four values as arguments; onCreateView reads them back under the same keys, so
     * the keys must match in both places.
     */
    public static StoreFragment newInstance(String storeId, String name, String url, String location) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        args.putString("name", name);
        args.putString("url", url);
        args.putString("location", location);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRecords(List<ClockInRecord> data) {
        recordAdapter.setNewInstance(data);
    }

    @Override
    public void showCountdown(long second) {
        // Splits a seconds count into hours, minutes and seconds; 3725 gives 1, 2 and 5 and is
        // shown as 01:02:05. Hours are not capped at 24.
        int h = (int) (second / 3600);
        int m = (int) (second % 3600 / 60);
        int s = (int) (second % 60);

        timerView.setText(String.format(Locale.CHINA,"%02d:%02d:%02d",h,m,s));
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void clearPhotos() {
        // Empties the photo grid after a successful upload.
        photoAdapter.setList(null);
    }

    /**
     * Checks both fine and coarse location. If either is missing, it shows a hint whose tail is a
     * link that asks again, and requests both at once with code 100. If both are granted, it grays
     * out upload until the first fix and starts locating.
     */
    public final void requestLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SpannableString string = new SpannableString(getString(R.string.clock_in_you_can_turn_on_permission_manually));
            // The last three characters act as a link that asks for the permission again
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#334485")), string.length() - 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                }
            }, string.length() - 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorView.setText(string);
            errorView.setMovementMethod(LinkMovementMethod.getInstance());
            // The answer is handled in onRequestPermissionsResult under the same code 100.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            // Passing false shows the not-available state until onLocationChanged reports a
            // position.
            updateView(false, -1);
            startLocation();
        }
    }

    /**
     * Upload is enabled only when the user is in range and state is known. State is the record
     * count from the presenter: -1 before records load, 0 when the first clock-in is due and 1 for
     * the second. Any other state leaves texts and margin unchanged. Otherwise the button is
     * disabled and grayed, and the error text and icon replace the result area.
     */
    @Override
    public void updateView(boolean valid, int state) {
        if (valid && state != -1) {
            uploadButton.setEnabled(true);
            uploadButton.setBackgroundResource(R.drawable.bg_clock_in);
            resultLayout.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            iconView.setVisibility(GONE);
            switch (state) {
                // Margins are given in dp and turned into pixels with the screen density; 50dp at
                // density 3 is 150 px.
                case 0:
                    ((FrameLayout.LayoutParams) resultLayout.getLayoutParams()).topMargin = (int) (50 * getResources().getDisplayMetrics().density);
                    tipView.setText(R.string.clock_in_first_time_tip);
                    titleView.setText(R.string.clock_in_first_time_tip);
                    // The elapsed timer only has meaning after the first clock-in, so it is hidden
                    // here.
                    timerView.setVisibility(GONE);
                    break;
                case 1:
                    ((FrameLayout.LayoutParams) resultLayout.getLayoutParams()).topMargin = (int) (40 * getResources().getDisplayMetrics().density);
                    tipView.setText(R.string.clock_in_second_time);
                    titleView.setText(R.string.clock_in_second_time);
                    // Shows the time since the first clock-in, which the presenter advances every
                    // second.
                    timerView.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            uploadButton.setEnabled(false);
            uploadButton.setBackgroundResource(R.drawable.bg_action_gray);
            resultLayout.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            // This text replaces any permission hint set by requestLocationPermission.
            errorView.setText(R.string.clock_in_not_available_at_current_location);
            iconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request from onCameraClicked is handled. Only the first returned item is
        // used, by its compressed path, since compression was turned on.
        if (requestCode == 909 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                photoAdapter.addItem(selectList.get(0).getCompressPath());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole screen is one RecyclerView: store details are its header, the records its
        // items, and the upload controls its footer.
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        View header = view.findViewById(R.id.layout_toolbar);
        header.findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackClicked(v));
        ((TextView) header.findViewById(R.id.toolbar_title)).setText(R.string.clock_in_record);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The second argument is the screen width less 14dp on each side, in pixels; at 1080 px
        // and density 3 that is 1080 - 84 = 996, and the division by 1 leaves it unchanged.
        recordAdapter = new RecordAdapter(this, (int) ((getResources().getDisplayMetrics().widthPixels - 14 * 2 * getResources().getDisplayMetrics().density) / 1));

        // Inflated without a parent because the adapter attaches it as a header.
        View detailsHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_store_details, null);
        coverImage = detailsHeader.findViewById(R.id.cover_image);
        storeNameView = detailsHeader.findViewById(R.id.store_name);
        recordAdapter.addHeaderView(detailsHeader);

        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_footer, null);
        tipView = footer.findViewById(R.id.first_tip);
        RecyclerView recyclerView = footer.findViewById(R.id.list);
        // The photos sit in a three-column grid inside the footer.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = (int) (16 * getResources().getDisplayMetrics().density);
        // Cell height is the screen width less four 16dp gaps, divided by three; 1080 px at
        // density 3 gives (1080 - 192) / 3 = 296.
        int height = (int) ((getResources().getDisplayMetrics().widthPixels - (16 * 4) * getResources().getDisplayMetrics().density) / 3);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        photoAdapter = new PhotoAdapter(this, height, v -> onCameraClicked(v), 3);
        recyclerView.setAdapter(photoAdapter);

        uploadButton = footer.findViewById(R.id.comfirm_upload);
        // Stays disabled until updateView reports that the user is in range.
        uploadButton.setEnabled(false);
        uploadButton.setOnClickListener(v -> onUploadClicked(v));
        resultLayout = footer.findViewById(R.id.layout_result);
        titleView = footer.findViewById(R.id.title);
        timerView = footer.findViewById(R.id.time);
        errorView = footer.findViewById(R.id.error_msg);
        iconView = footer.findViewById(R.id.icon);
        recordAdapter.addFooterView(footer);
        list.setAdapter(recordAdapter);

        // Shown when a second clock-in is attempted too early; its confirm button uploads anyway.
        dialog = new SmartDialog(getContext());
        SmartDialog.Builder builder = new SmartDialog.Builder();
        builder.setTitle(getString(R.string.clock_in_hint));
        builder.setCancelable(true);
        builder.setContent(getString(R.string.clock_in_not_time_yet));
        builder.setConfirmText(getString(R.string.clock_in_anyway));
        builder.setOnConfirmListener(v -> onConfirmClicked(v));
        dialog.setBuilder(builder);

        // The presenter needs the store arguments before subscribe, which shows the store info and
        // loads the records. Location is requested last, so any fix reaches a presenter that
        // already holds the store location.
        presenter = new StorePresenterImpl(this, new ClockInApiImpl());
        presenter.initStore(getArguments().getString("storeId"), getArguments().getString("name"), getArguments().getString("url"), getArguments().getString("location"));
        presenter.subscribe();
        requestLocationPermission();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is unregistered and destroyed so no more fixes arrive after the view
        // is gone, and an open dialog is dismissed so it does not outlive the view.
        presenter.unsubscribe();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each fix is forwarded as address plus coordinates; the range decision is made in the
        // presenter.
        presenter.updateLocation(aMapLocation.getAddress(), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result, fine location, is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateView(false, -1);
                startLocation();
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                showToastById(R.string.clock_in_permission_denied);
            }
        }
    }

    /**
     * Builds a new client on each call. The listener is set before starting so the first fix
     * reaches onLocationChanged; the mode is high accuracy with a 2000 ms interval.
     */
    public final void startLocation() {
        locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        option.setOnceLocationLatest(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void showStoreInfo(String url, String storeName) {
        coverImage.setImageURI(url);
        // Cover height keeps a 192:450 ratio to the screen width; 1080 px gives 1080 * 192 / 450 =
        // 460.8, stored as 460.
        coverImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * 192 / 450f);
        storeNameView.setText(storeName);
    }

    @Override
    public void showLocationDialog() {
        dialog.show();
    }

    public static class RecordAdapter extends BaseQuickAdapter<ClockInRecord, BaseViewHolder> {

        /**
         * Holds the pixel width passed in by onCreateView and is handed to each record's image
         * layout.
         */
        public final int columns;

        /**
         * Origin of the preview navigation in openPreview.
         */
        public final Fragment fragment;

        public RecordAdapter(Fragment fragment, int width) {
            super(R.layout.item_clock_in_record);
            this.fragment = fragment;
            columns = width;
        }

        @Override
        public void convert(BaseViewHolder helper, ClockInRecord item) {
            if ("1".equals(item.getType())) {
                helper.setText(R.id.title, getContext().getString(R.string.clock_in_first_time));
                helper.setText(R.id.record_time, String.format(getContext().getString(R.string.clock_in_first_time_format), item.getTime()));
            } else if ("2".equals(item.getType())) {
                helper.setText(R.id.title, getContext().getString(R.string.clock_in_today));
                if ("0".equals(item.getTimeStatus())) {
                    helper.setText(R.id.record_time, String.format(getContext().getString(R.string.clock_in_in_time_format), item.getTime()));
                } else if ("1".equals(item.getTimeStatus())) {
                    helper.setText(R.id.record_time, String.format(getContext().getString(R.string.clock_in_out_of_time_format), item.getTime()));
                }
            }
            helper.setText(R.id.address, item.getAddress());
            SmartSquareLayout layout = helper.findView(R.id.squareLayout);
            try {
                // Images arrive "|"-joined, the same separator the presenter uses when clocking
                // in. A missing list throws here and the grid is cleared.
                String[] images = item.getImages().split("\\|");
                ArrayList<String> data = new ArrayList<>(Arrays.asList(images));
                layout.setImages(columns, data);
                layout.setOnClickItemListener(position -> openPreview(data, position));
            } catch (Exception e) {
                e.printStackTrace();
                layout.setImages(columns, new ArrayList<>());
                layout.setOnClickItemListener(position -> { });
            }

        }

        /**
         * Opens the "/preview" route from the fragment with the tapped position and the whole
         * image list of that record.
         */
        private void openPreview(ArrayList<String> data, int position) {
            com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(fragment, "/preview");
            builder.putExtra("position", position);
            builder.putExtra("list", data);
            com.sankuai.waimai.router.Router.startUri(builder);
        }
    }
}
