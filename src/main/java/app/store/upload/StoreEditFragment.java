/*
 * Shows one store's details and lets the user pick and upload a single image for it. onCreateView
 * binds the views, creates a StoreUploadPresenter, gives it the store id from the arguments and
 * subscribes it. Subscribing fetches the store info, which comes back through showStoreInfo.
 * Picking starts in openGallery4 and returns in onActivityResult, which saves the compressed path
 * in pickedPath. The submit button passes pickedPath to the presenter, and onUploadSuccess shows
 * the message, posts an UploadSuccessEvent and closes the activity. The presenter is unsubscribed
 * in onDestroyView.
 */
package app.store.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.R;
import app.model.StoreWrapper;
import app.store.upload.data.StoreRemoteSource;
import app.store.upload.data.UploadSuccessEvent;

import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;

import java.util.ArrayList;

/**
 * 门店编辑页
 * 展示门店信息 选择并上传门店图片
 */

public class StoreEditFragment extends BaseFragment implements UploadView {
    public TextView titleView;
    public TextView storeNameView;
    public TextView ownerView;
    public TextView addressView;
    public TextView phoneView;
    public TextView hoursView;
    public TextView pickButton;
    public SimpleDraweeView frontImageView;
    public SimpleDraweeView licenseImageView;
    public SwitchCompat enableSwitch;
    public SimpleDraweeView avatarView;
    public LinearLayout extraLayout;
    public TextView statusView;
    public RelativeLayout frontLayout,licenseLayout;

    //已选图片及预览图片路径
    public String pickedPath = "";
    /**
     * frontImagePath and licensePath are set only when showStoreInfo gets a non-empty URL, and
     * otherwise stay empty; the preview handlers send them as they are.
     */
    public String frontImagePath = "";
    public String licensePath = "";

    /**
     * Created in onCreateView and unsubscribed in onDestroyView.
     */
    public UploadPresenter presenter;

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    private void onAvatarClicked(View v) {
        openGallery4();
    }

    /**
     * The extra section is visible only while the switch is on, and is removed from layout (GONE)
     * when it is off.
     */
    private void onSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            extraLayout.setVisibility(View.VISIBLE);
        } else {
            extraLayout.setVisibility(View.GONE);
        }
    }

    private void onSubmitClicked(View v) {
        // An empty pickedPath, meaning no image was picked, makes uploadFile return without
        // sending a request.
        presenter.uploadFile(pickedPath);
    }

    private void onFrontPreviewClicked(View v) {
        // Opens the preview route with a one-item list at position 0, so the viewer starts on the
        // front image; the license handler below does the same with licensePath.
        ArrayList<String> mediaData = new ArrayList<>();
        mediaData.add(frontImagePath);
       com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/preview");
        builder.putExtra("position", 0);
        builder.putExtra("list", mediaData);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    private void onLicensePreviewClicked(View v) {
        ArrayList<String> mediaData = new ArrayList<>();
        mediaData.add(licensePath);
       com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/preview");
        builder.putExtra("position", 0);
        builder.putExtra("list", mediaData);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    /**
     * 构建传参Fragment
     *
     * @param storeId 门店id
     */
    public static StoreEditFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        StoreEditFragment fragment = new StoreEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showStoreInfo(StoreWrapper.StoreManage storeManage) {
        storeNameView.setText(storeManage.getStoreNum());
        ownerView.setText(storeManage.getCompany().getName());
        addressView.setText(storeManage.getStoreName());
        phoneView.setText(storeManage.getAddress());
        hoursView.setText(storeManage.getArea());
        // Flags "1" and "2" set the status text; any other flag leaves statusView unchanged.
        switch (storeManage.getFlag()) {
            case "1":
                statusView.setText(R.string.store_new);
                break;
            case "2":
                statusView.setText(R.string.store_ready);
                break;
        }

        // An empty URL means there is no front image, so its layout is not made visible and
        // frontImagePath stays empty; the license block below follows the same rule.
        if (!"".equals(storeManage.getStoreRise())) {
            frontImageView.setImageURI(storeManage.getStoreRise());
            frontImagePath = storeManage.getStoreRise();
            frontLayout.setVisibility(View.VISIBLE);
        }
         if (!"".equals(storeManage.getStoreImg())) {
            licenseImageView.setImageURI(storeManage.getStoreImg());
            licensePath = storeManage.getStoreImg();
            licenseLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void openGallery4() {
        // Single-image gallery pick with compression. The result comes back to onActivityResult
        // under request code 188, which must match the check there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(1)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(188);
    }

    @Override
    public void onUploadSuccess(String message) {
        showToast(message);
        //发送上传成功事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new UploadSuccessEvent());
        //关闭界面
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return of request 188 is handled, and the first selected item is used
        // because maxSelectNum is 1.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            String filePath = pickedPath = media.getCompressPath();
            //设置preview图片
            avatarView.setImageURI("file://" + filePath);
            // The green background on the pick button shows that an image is ready to submit.
            if (!"".equals(pickedPath)) {
                pickButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.bg_edit_green));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.company_fragment_store_edit, container, false);
        final View topBar = rootView.findViewById(R.id.top_bar);
        final View back = topBar.findViewById(R.id.icon_back);
        back.setOnClickListener(v -> onBackClicked(v));
        titleView = topBar.findViewById(R.id.title);
        titleView.setText(R.string.store_edit);
        storeNameView = rootView.findViewById(R.id.text);
        ownerView = rootView.findViewById(R.id.owner);
        addressView = rootView.findViewById(R.id.address);
        phoneView = rootView.findViewById(R.id.phone);
        hoursView = rootView.findViewById(R.id.hours);
        statusView = rootView.findViewById(R.id.tvStatus);

        frontImageView = rootView.findViewById(R.id.iv_head);
        frontLayout = rootView.findViewById(R.id.rl_head);
        licenseImageView = rootView.findViewById(R.id.iv_establish);
        licenseLayout = rootView.findViewById(R.id.rl_establish);
        avatarView = rootView.findViewById(R.id.avatarImageView);
        extraLayout = rootView.findViewById(R.id.publishExtra);

        avatarView.setOnClickListener(v -> onAvatarClicked(v));
        enableSwitch = rootView.findViewById(R.id.publishForRentSwitch);
        enableSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        pickButton = rootView.findViewById(R.id.btnPick);
        pickButton.setOnClickListener(this::onSubmitClicked);
        rootView.findViewById(R.id.iv_headPreview).setOnClickListener(this::onFrontPreviewClicked);
        rootView.findViewById(R.id.iv_establishPreview).setOnClickListener(this::onLicensePreviewClicked);

        // The store id must be set before subscribe, because subscribe requests the store info
        // with that id straight away.
        presenter = new StoreUploadPresenter(this, new StoreRemoteSource());
        presenter.setStoreId(getArguments().getString("storeId"));
        presenter.subscribe();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }


}
