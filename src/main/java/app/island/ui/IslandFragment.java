/*
 * Shows a customer form (gender, id card, phone, age, photo and a follow-up detail screen) and
 * hands its input to an IslandPresenter, which calls back through IslandView. onCreateView reads
 * the arguments set by newInstance, wires the views and listeners, then builds the presenter and
 * calls init and start in that order. In echo mode the presenter loads a saved record and calls
 * showDetail, which fills the form and, for audit statuses "1" and "3", locks fields. Photo and
 * follow-up screens return through onActivityResult, and a PlaceholderModel event on EventBus
 * closes the host activity.
 */
package app.island.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.R;
import app.model.ClientInfo;
import app.broker.api.NetBrokerSource;
import app.broker.api.OrderInfo;
import app.order.submit.data.PlaceholderModel;
import app.main.module.business.ui.information.data.InformationDepictData;
import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class IslandFragment extends BaseFragment implements IslandView {


    public TextView customerText, ageText;
    public EditText idCardEdit, phoneEdit;
    /**
     * Holds either the bare file path from the picker or the stored image value from showDetail.
     * It is empty until one of them sets it, and it is sent to submit unchanged.
     */
    public String photoPath = "";
    public SimpleDraweeView photoView;

    /**
     * Follow-up details passed to and returned from the depict screen. showDetail replaces them in
     * echo mode, and the result of request code 118 replaces them as well.
     */
    public InformationDepictData depictData;

    public BottomPicker<String> picker;

    public IslandPresenter presenter;
    //跟进回显
    public boolean isEcho;

    /**
     * Set only by showDetail, so it stays null outside echo mode and until the load finishes; the
     * click guards check for this.
     */
    public ClientInfo landData;

    /**
     * Packs all five values as arguments, which onCreateView reads back. projectType must not be
     * null, because equals is called on it there.
     */
    public static IslandFragment newInstance(String customerName, String id, String projectType, String projectId, boolean isEcho) {
        Bundle args = new Bundle();
        args.putString("customerName", customerName);
        args.putString("preparationId", id);
        args.putString("projectType", projectType);
        args.putString("projectId", projectId);
        args.putBoolean("isEcho", isEcho);
        IslandFragment fragment = new IslandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_island, container, false);
        isEcho = getArguments().getBoolean("isEcho");
        depictData = new InformationDepictData();
        // Registered here and unregistered in onDestroyView, so onEvent only fires while the view
        // exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        //返回事件
        View toolbar = view.findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.iv_back).setOnClickListener(v -> {
            onBackClick(v);
        });
        ((TextView) toolbar.findViewById(R.id.tv_title)).setText(R.string.island_title);
        //客户名称
        TextView customerNameText = view.findViewById(R.id.tv_customer_name);
        customerNameText.setText(getArguments().getString("customerName"));
        //客户性别
        customerText = view.findViewById(R.id.tv_gender);
        //客户身份证
        idCardEdit = view.findViewById(R.id.et_id_card);
        //客户电话号码
        phoneEdit = view.findViewById(R.id.et_phone);
        //客户年龄
        ageText = view.findViewById(R.id.tv_age);
        //照片上传
        photoView = view.findViewById(R.id.iv_photo);
        //projectType 为 2 时才显示
        view.findViewById(R.id.tv_project_tip).setVisibility(getArguments().getString("projectType").equals("2") ? View.VISIBLE : View.GONE);
        //照片背景
        photoView.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),
                getArguments().getString("projectType").equals("2") ? R.drawable.bg_photo_special : R.drawable.bg_photo_normal));
        //客户性别选择
        customerText.setOnClickListener(v -> {
            onPickerClick(v);
        });
        //选性别的picker弹框
        picker = new BottomPicker<>(getContext());
        picker.setTitle(R.string.picker_title);
        // The options come from a string array resource, and onPickerSelected looks up the chosen
        // index in this same list.
        List<String> groups = Arrays.asList(getContext().getResources().getStringArray(R.array.picker_options));
        picker.setPicker(groups, null, null);
        picker.setOnOptionsSelectListener((optionsIndex, option1, option2) -> {
            onPickerSelected(groups, optionsIndex, option1, option2);
        });
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an entry of exactly 18 characters triggers the age calculation, so shorter
                // text never reaches the presenter. Text set by showDetail also fires this
                // watcher, and showDetail then overwrites the computed age with the stored one.
                if (s.length() == 18) {
                    presenter.onIdCardChanged(idCardEdit.getText().toString());
                }
            }
        });
        photoView.setOnClickListener(v -> {
            onPhotoClick(v);
        });
        //填写客户详细信息跟进
        view.findViewById(R.id.btn_depict).setOnClickListener(v -> {
            onDepictClick(v);
        });
        //提交客户信息
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            onSubmitClick(customerNameText, v);
        });
        // The presenter is built after the listeners, but they only fire on later input, by which
        // point it exists. init must run before start, because start reads the isEcho and
        // preparationId values that init sets.
        presenter = new IslandPresenterImpl(this, new NetBrokerSource());
        //传递参数
        presenter.init(getArguments().getString("projectType"), getArguments().getString("projectId"),
                getArguments().getString("preparationId"), getArguments().getBoolean("isEcho"));
        presenter.start();
        return view;

    }

    //返回
    private void onBackClick(View v) {
        getActivity().finish();
    }

    //点击性别时弹出弹框
    private void onPickerClick(View v) {
        // In echo mode, until showDetail has set landData, the picker stays open as the other
        // fields do. Statuses "1" and "3" keep the picker closed, in line with the fields
        // disabled in showDetail.
        if (isEcho) {
            if (landData != null && ("1".equals(landData.getAuditStatus()) || "3".equals(landData.getAuditStatus()))) {
                return;
            } else {
                picker.show();
            }
        } else {
            picker.show();
        }
    }

    //点击确定之后的性别选择
    private void onPickerSelected(List<String> groups, int optionsIndex, int option1, int option2) {
        customerText.setText(groups.get(optionsIndex));
    }

    private void onPhotoClick(View v) {
        // Uses the same audit-status guard as the gender picker: in echo mode, with status "1" or
        // "3", the tap does nothing.
        if (isEcho) {
            if (landData != null && ("1".equals(landData.getAuditStatus()) || "3".equals(landData.getAuditStatus()))) {
                return;
            } else {
                openGallery2();
            }
        } else {
            openGallery2();
        }
    }

    //填写跟进详情
    private void onDepictClick(View v) {
        // Request code 118 must match the branch in onActivityResult that reads the returned
        // depict data.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_information_depict");
        request.activityRequestCode(118);  //请求码
        request.putExtra("informationDepictData", depictData);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    //点击提交跳明细页
    private void onSubmitClick(TextView languageObjCustomer, View v) {
        // Passes, in order, the customer name, gender, id card, age, photo path, phone and depict
        // data. The presenter validates them by position.
        presenter.submit(languageObjCustomer.getText().toString(), customerText.getText().toString(),
                idCardEdit.getText().toString(), ageText.getText().toString(), photoPath,
                phoneEdit.getText().toString(), depictData);
    }

    @Override
    public void showDetail(ClientInfo landData, InformationDepictData informationDepictData) {
        this.landData = landData;
        customerText.setText(landData.getGender());
        idCardEdit.setText(landData.getIdNumber());
        // Audit statuses "1" and "3" lock the id and phone fields, and the gender and photo taps
        // check the same statuses.
        if ("1".equals(this.landData.getAuditStatus()) || "3".equals(this.landData.getAuditStatus())) {
            idCardEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
        }
        // The phone field is filled from getPassportNumber.
        phoneEdit.setText(landData.getPassportNumber());
        ageText.setText(landData.getAge());
        photoView.setImageURI(landData.getPassportImg());
        // photoPath keeps the stored image value, so submit passes its photo check without a new
        // pick.
        photoPath = landData.getPassportImg();
        depictData = informationDepictData;
    }

    //跳到岛屿明细
    @Override
    public void openIslandExtend(OrderInfo islandData, boolean isEcho, ClientInfo landData, String idNumber, String projectType) {
        // Hands the validated order, the echo flag, the loaded record, the record id and the
        // project type to the next screen by route. No request code is set, so nothing returns
        // here.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_the_island_extend");
        request.putExtra("theIslandData", islandData);
        request.putExtra("isEcho", isEcho);
        request.putExtra("land", landData);
        request.putExtra("id", idNumber);
        request.putExtra("projectType", projectType);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public void showAge(int age) {
        ageText.setText(String.valueOf(age));
    }

    /**
     * Opens the image picker for one compressed image; the result arrives in onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    public final void openGallery2() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(1)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);//图片选择回调

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Takes the first item's compressed path, which relies on maxSelectNum(1) and
            // isCompress(true) in openGallery2.
            String path = selectList.get(0).getCompressPath();
            photoPath = path;
            // The view is given a file URI, so the scheme is added for display while photoPath
            // keeps the bare path.
            photoView.setImageURI("file://" + path);
        } else if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            depictData = data.getParcelableExtra("informationDepictData");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter, then unregisters from EventBus, pairing with the setup in
        // onCreateView.
        presenter.destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderModel details) {
        // Any posted PlaceholderModel closes the host activity, delivered on the main thread.
        getActivity().finish();
    }
}
