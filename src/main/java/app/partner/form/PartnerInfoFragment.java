/*
 * Shows a form for one partner's personal details and returns the filled record to the hosting
 * activity as its result. onCreateView binds the widgets, reads the arguments built by
 * newInstance, prefills the form when editing, and creates the presenter. The submit button hands
 * the raw field text to the presenter, which validates it and calls back returnPartnerData. That
 * callback merges in the description data kept in depictData, sets RESULT_OK with the record and
 * its index, and finishes the activity. Two child screens report back through onActivityResult:
 * the image picker (request 188) fills imagePath, and the description screen (request 119)
 * replaces depictData.
 */
package app.partner.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.ArrayIds;
import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.main.module.business.ui.information.data.InformationDepictData;
import app.partner.form.model.PartnerData;
import app.partner.form.model.PartnerModelImpl;
import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.Arrays;
import java.util.List;

public class PartnerInfoFragment extends BaseFragment implements PartnerView{

    /**
     * Created in onCreateView, where subscribe is called; onDestroyView pairs it with unsubscribe.
     */
    public PartnerPresenter presenter;

    public EditText nameEdit;
    public TextView genderText;
    public EditText relationEdit;
    public EditText phoneEdit;
    public EditText idNumberEdit;
    public EditText passportNumberEdit;
    public SimpleDraweeView passportImageView;
    /**
     * Gender picker built in onCreateView from the genders string array; the chosen option is
     * passed to onCityPicked.
     */
    public BottomPicker<String> picker;

    /**
     * Description fields edited on a separate screen: this starts empty, is prefilled by
     * fillPartnerData when editing, is replaced by the result of request 119, and is copied into
     * the outgoing record by returnPartnerData.
     */
    public InformationDepictData depictData;

    /**
     * True when the arguments carry an existing record to edit; together with auditStatus it
     * decides whether gender and photo may change.
     */
    public boolean isChange;

    public String auditStatus;

    /**
     * Local path of the chosen image, or the stored passportImage when editing; it starts empty,
     * so a submit without any image fails the presenter's empty check.
     */
    public String imagePath = "";

    /**
     * 返回
     */
    private void onBackClick(View view) {

        // Closes the activity without setting a result.
        getActivity().finish();
    }

    /**
     * 选择性别
     */
    private void onGenderClick(View view) {
        // When editing, the picker opens only if the audit status is neither "1" nor "3"; a new
        // record can always change gender.
        if(isChange){
            if(!"1".equals(auditStatus) && !"3".equals(auditStatus)){
                picker.show();
            }
        }else{
            picker.show();
        }

    }

    /**
     * 性别选择结果
     */
    private void onCityPicked(List list, int options1, int options2, int options3) {

        // Repeats the audit check from onGenderClick; options1 indexes the genders list, so
        // choosing the second entry writes list.get(1) into genderText.
        if(isChange){
            if(!"1".equals(auditStatus) && !"3".equals(auditStatus)){
                genderText.setText((String) list.get(options1));
            }
        }else{
            genderText.setText((String) list.get(options1));
        }
    }

    /**
     * 照片
     */
    private void onPhotoClick(View view) {
        // Opens the gallery under the same audit rule as the gender picker.
        if(isChange){
            if(!"1".equals(auditStatus) && !"3".equals(auditStatus)){
                openGallery3();
            }
        }else{
            openGallery3();
        }
    }

    /**
     * 跳转到信息描述
     */
    private void onDepictClick(View view) {
        // Starts the description screen for a result with request code 119, passing the current
        // depictData under the key informationDepictData; onActivityResult reads the edited data
        // back under the same key.
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_information_depict");
        routeBuilder.activityRequestCode(119);
        routeBuilder.putExtra("informationDepictData", depictData);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    /**
     * 提交
     */
    private void onSubmitClick(View view) {
        // Passes the raw text without trimming and leaves all validation to the presenter. The
        // passport number text is always sent, but the presenter keeps it only for project type
        // "2".
        presenter.submitPartner(nameEdit.getText().toString(),
                genderText.getText().toString(),
                relationEdit.getText().toString(),
                phoneEdit.getText().toString(),
                idNumberEdit.getText().toString(),
                passportNumberEdit.getText().toString(),imagePath);

    }

    /**
     * Packs the audit status, project type, edit flag, record to edit and list index into the
     * arguments read by onCreateView and returnPartnerData; partnerData is read only when isChange
     * is true.
     */
    public static PartnerInfoFragment newInstance(String auditStatus, String projectType, boolean isChange, PartnerData partnerData, int index) {
        Bundle args = new Bundle();
        args.putString("auditStatus", auditStatus);
        args.putString("projectType", projectType);
        args.putBoolean("isChange", isChange);
        args.putParcelable("partnerData", partnerData);
        args.putInt("index", index);
        PartnerInfoFragment fragment = new PartnerInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void returnPartnerData(PartnerData partnerData) {
        // The nine description fields come from depictData rather than the form; the presenter
        // leaves them unset.
        partnerData.setCity(depictData.getCity());
        partnerData.setOccupation(depictData.getOccupation());
        partnerData.setFocus(depictData.getFocus());
        partnerData.setIntentionalBuilding(depictData.getIntentionalBuilding());
        partnerData.setPaymentMethod(depictData.getPaymentMethod());
        partnerData.setHasDecision(depictData.getHasDecision());
        partnerData.setResistance(depictData.getResistance());
        partnerData.setObjective(depictData.getObjective());
        partnerData.setIdealArea(depictData.getIdealArea());
        Intent intent = new Intent();
        // The record goes back under the key traveIPartnerData, together with the index argument
        // exactly as newInstance received it.
        intent.putExtra("traveIPartnerData", partnerData);
        intent.putExtra("index", getArguments().getInt("index"));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Opens a single-image picker with compression; request code 188 routes the result to the
     * first branch of onActivityResult.
     */
    public final void openGallery3() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(1)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imagePath = selectList.get(0).getCompressPath();
            passportImageView.setImageURI("file://" + imagePath);

        }else if(requestCode == 119 && resultCode == Activity.RESULT_OK){
            // Replaces depictData with the edited object returned by the description screen.
            depictData = data.getParcelableExtra("informationDepictData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragmentPartnerInfo, container, false);

        // Created before fillPartnerData, which writes into it, so returnPartnerData has an object
        // to read even if the description screen is never opened.
        depictData = new InformationDepictData();

        // Read before fillPartnerData and before any click, because the lock check and the click
        // handlers depend on both values.
        isChange = getArguments().getBoolean("isChange");
        auditStatus = getArguments().getString("auditStatus");

        View viewTop = root.findViewById(IdRes.topBar);
        viewTop.findViewById(IdRes.backButton).setOnClickListener(v -> onBackClick(v));
        TextView titleText = viewTop.findViewById(IdRes.titleText);
        titleText.setText(StringRes.partnerInfoTitle);

        nameEdit = root.findViewById(IdRes.nameEdit);
        genderText = root.findViewById(IdRes.genderText);
        relationEdit = root.findViewById(IdRes.relationEdit);
        phoneEdit = root.findViewById(IdRes.phoneEdit);
        idNumberEdit = root.findViewById(IdRes.idNumberEdit);
        passportNumberEdit = root.findViewById(IdRes.passportNumberEdit);

        View viewPassportNumberLayout = root.findViewById(IdRes.passportNumberLayout);
        // Project type "2" shows the passport number row and the passport placeholder; any other
        // value hides the row and uses the photo placeholder.
        viewPassportNumberLayout.setVisibility(getArguments().getString("projectType").equals("2") ? View.VISIBLE : View.GONE);

        passportImageView = root.findViewById(IdRes.passportImage);
        passportImageView.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), getArguments().getString("projectType").equals("2") ? DrawableIds.passportImagePlaceholder : DrawableIds.photoPlaceholder));

        genderText.setOnClickListener(v -> onGenderClick(v));
        picker = new BottomPicker<>(getContext());
        picker.setTitle(StringRes.genderPickerTitle);
        // The same list instance is given to the picker and captured by the listener, so option
        // indexes map straight to its strings.
        List list = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.genders));
        picker.setPicker(list, null, null);
        picker.setOnOptionsSelectListener((options1, options2, options3) -> onCityPicked(list, options1, options2, options3));

        passportImageView.setOnClickListener(v -> onPhotoClick(v));

        root.findViewById(IdRes.depictEntry).setOnClickListener(v -> onDepictClick(v));
        root.findViewById(IdRes.submitButton).setOnClickListener(v -> onSubmitClick(v));

        // Runs after every view has been found, since fillPartnerData writes into them.
        if(getArguments().getBoolean("isChange")){
            PartnerData partnerData = getArguments().getParcelable("partnerData");
            fillPartnerData(partnerData);
        }

        // 初始化p
        presenter = new PartnerPresenterImpl(this, new PartnerModelImpl());

        // Must be set before any submit, because the presenter derives the passport-number rule
        // and the image message from it.
        presenter.setProjectType(getArguments().getString("projectType"));

        presenter.subscribe();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.subscribe in onCreateView.
        presenter.unsubscribe();
    }

    /**
     * Copies an existing record into the form widgets and into depictData.
     */
    public final void fillPartnerData(PartnerData partnerData){
        nameEdit.setText(partnerData.getFullName());
        genderText.setText(partnerData.getGender());
        relationEdit.setText(partnerData.getRelation());
        phoneEdit.setText(partnerData.getPhone());
        idNumberEdit.setText(partnerData.getIdNumber());
        passportNumberEdit.setText(partnerData.getPassportNumber());
        String img = partnerData.getPassportImage();
        String url = img.contains("http:")?img:"file://" + img;
        passportImageView.setImageURI(url);
        // Keeping the stored value means resubmitting without picking a new image still passes the
        // presenter's image check.
        imagePath = partnerData.getPassportImage();
        // For audit status "1" or "3" the text fields are locked; gender and photo are locked
        // instead by their click handlers.
        if("1".equals(auditStatus) || "3".equals(auditStatus)){
            nameEdit.setEnabled(false);
            relationEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            idNumberEdit.setEnabled(false);
            passportNumberEdit.setEnabled(false);
        }

        depictData.setCity(partnerData.getCity());
        depictData.setOccupation(partnerData.getOccupation());
        depictData.setFocus(partnerData.getFocus());
        depictData.setIntentionalBuilding(partnerData.getIntentionalBuilding());
        depictData.setPaymentMethod(partnerData.getPaymentMethod());
        depictData.setHasDecision(partnerData.getHasDecision());
        depictData.setResistance(partnerData.getResistance());
        depictData.setObjective(partnerData.getObjective());
        depictData.setIdealArea(partnerData.getIdealArea());
    }


}
