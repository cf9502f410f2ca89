/*
 * Builds a customer form screen that collects name, gender, phone, ID number, a relation chosen
 * from a string-array picker, an intention pier, an apartment chosen from loaded options, an area,
 * a recognition date and camera photos. It hands every value to the presenter, which validates and
 * submits them. onCreateView binds the widgets, creates the presenter and asks it to load the
 * stored record when the isChange argument is true. The presenter answers through showApartments,
 * showDetail and showSaveSuccess. gender and apartmentValue hold the values that are submitted,
 * while the text views show labels.
 */
package app.customer.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.PreparationDetail;
import app.model.SmartOption;
import app.photo.grid.GridSpacingDecoration;
import app.photo.grid.PhotoAdapter;
import app.customer.form.repository.FormRepositoryImpl;
import app.customer.form.event.FormSavedEvent;

import com.brinoza.business.city.widget.BottomDatePicker;
import com.brinoza.business.city.widget.BottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import common.ui.image.PictureImageEngine;
import base.ui.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerFormFragment extends BaseFragment implements
        CustomerFormView {

    /**
     * Request code given to the camera call in openCamera2 and matched in onActivityResult;
     * results under any other code are ignored there.
     */
    private static final int REQUEST_SELECT_PHOTO = 909;

    /**
     * relationText and recognizeDateText are more than labels: submitForm reads their text back as
     * the relation and recognition date values.
     */
    public TextView titleText, editHint, photoHint, customerNameText, customerPhoneText, projectNameText,
            relationText, apartmentText, recognizeDateText; // 标题|修改时成员
    public LinearLayout photoContainer; // 修改时都隐藏
    /**
     * Free-text inputs read at submit time; showDetail prefills them in edit mode.
     */
    public EditText nameInput, phoneInput, idNumberInput, intentionPierInput, areaInput;
    public RadioGroup genderGroup;
    public RadioButton maleButton, femaleButton;
    /**
     * Three-column photo grid backed by imageAdapter; showDetail hides it when the stored record
     * has no photos.
     */
    public RecyclerView imageRecycler;

    // 参数
    public String gender = "", apartmentValue = "";

    /**
     * Created in onCreateView and detached in onDestroyView.
     */
    public FormPresenter presenter;

    public PhotoAdapter imageAdapter;

    // 意向
    public BottomPicker<String> intentionPierPicker;
    // 意向房
    public BottomPicker<String> apartmentPicker;
    /**
     * Options from the latest showApartments call; index i matches row i of apartmentPicker, which
     * lets onApartmentPicked map a row to its option. Null until the first load completes.
     */
    public List<SmartOption> apartments;
    // 识别日期
    public BottomDatePicker datePicker;

    /**
     * Packs the arguments that onCreateView and submitForm read back by the same keys, so the keys
     * must stay in step. isChange true selects edit mode for the record named by preparationId.
     */
    public static CustomerFormFragment newInstance(boolean isChange, String customerId, String customerName,
                                                   String customerPhone, String projectId,
                                                   String projectName, String preparationId) {
        Bundle args = new Bundle();
        args.putBoolean("isChange", isChange);
        args.putString("customerId", customerId);
        args.putString("customerName", customerName);
        args.putString("customerPhone", customerPhone);
        args.putString("projectId", projectId);
        args.putString("projectName", projectName);
        args.putString("preparationId", preparationId);

        CustomerFormFragment fragment = new CustomerFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments() is used without a null check, so the fragment must be created through
     * newInstance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_form, container, false);
        // 结构设计
        View titleView = root.findViewById(R.id.toolbar);
        // The back arrow finishes the whole host activity, not only this fragment.
        titleView.findViewById(R.id.back_iv).setOnClickListener(this::onBackClick);
        titleText = titleView.findViewById(R.id.title_tv);
        editHint = root.findViewById(R.id.edit_hint_tv);
        photoContainer = root.findViewById(R.id.photo_container_ll);
        photoHint = root.findViewById(R.id.photo_hint_tv);
        customerNameText = root.findViewById(R.id.customer_name_tv);
        customerPhoneText = root.findViewById(R.id.customer_phone_tv);
        projectNameText = root.findViewById(R.id.project_name_tv);
        titleText.setText(R.string.customer_form_title);
        // Customer, phone and project come straight from the arguments and are shown read-only.
        customerNameText.setText(getArguments().getString("customerName"));
        customerPhoneText.setText(getArguments().getString("customerPhone"));
        projectNameText.setText(getArguments().getString("projectName"));
        // 控件设置
        nameInput = root.findViewById(R.id.name_et);
        genderGroup = root.findViewById(R.id.gender_rg);
        maleButton = root.findViewById(R.id.male_rb);
        femaleButton = root.findViewById(R.id.female_rb);
        phoneInput = root.findViewById(R.id.phone_et);
        idNumberInput = root.findViewById(R.id.id_number_et);
        relationText = root.findViewById(R.id.relation_tv);
        intentionPierInput = root.findViewById(R.id.intention_pier_et);
        apartmentText = root.findViewById(R.id.apartment_tv);
        areaInput = root.findViewById(R.id.area_et);
        recognizeDateText = root.findViewById(R.id.recognize_date_tv);
        imageRecycler = root.findViewById(R.id.img_container_rv);
        imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing is 16dp, and each cell gets a third of the screen width minus four 16dp gaps
        // (two edges and two between columns). With density 3 and width 1080: itemSpace 48, itemW
        // (1080 - 192) / 3 = 296.
        int itemSpace = (int) (getResources().getDisplayMetrics().density * 16);
        int itemW = (int) ((getResources().getDisplayMetrics().widthPixels -
                getResources().getDisplayMetrics().density * 16 * 4) / 3);
        imageRecycler.addItemDecoration(new GridSpacingDecoration(itemSpace));
        // The adapter gets the cell width, openCamera2 as its click callback and 9, which
        // showDetail replaces with the count of stored photos.
        imageAdapter = new PhotoAdapter(this, itemW, this::openCamera2, 9);
        imageRecycler.setAdapter(imageAdapter);
        // 意向
        String[] intentionPierArray = getContext().getResources().getStringArray(R.array.intention_piers);
        List<String> intentionPier = Arrays.asList(intentionPierArray);
        intentionPierPicker = new BottomPicker<>(getContext());
        intentionPierPicker.setPicker(intentionPier, null, null);
        // The picker holds a single list, so only the first index matters; it indexes the same
        // array that filled the picker.
        intentionPierPicker.setOnOptionsSelectListener((one, two, three) -> onIntentionPierPicked(intentionPierArray, one, two, three));
        // 意向房
        apartmentPicker = new BottomPicker<>(getContext());
        // No rows are set here; showApartments fills the picker once the presenter has loaded the
        // options.
        apartmentPicker.setOnOptionsSelectListener((one, two, three) -> onApartmentPicked(one, two, three));
        apartmentText.setOnClickListener(v -> onApartmentClick(v));
        // 识别日期
        datePicker = new BottomDatePicker(getContext());
        datePicker.setTitle(getString(R.string.x_nian_x_yue_x_ri));
        datePicker.setOnDateSelectListener(date -> onDatePicked(date));
        recognizeDateText.setOnClickListener(v -> onDateClick(v));

        genderGroup.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));
        // The relation field opens the picker built from the intention_piers array, and a pick
        // writes into relationText.
        relationText.setOnClickListener(v -> showIntentionPicker(v));
        root.findViewById(R.id.save_tv).setOnClickListener(v -> submitForm(v));

        // 初始化 Presenter
        presenter = new CustomerFormPresenter(this, new FormRepositoryImpl());
        // In edit mode the presenter loads the apartment options and the stored record; in create
        // mode nothing is loaded.
        presenter.loadPreparation(getArguments().getBoolean("isChange"),
                getArguments().getString("preparationId"));
        presenter.start();

        return root;
    }

    /**
     * Acts only on a successful REQUEST_SELECT_PHOTO result and adds the first item's compressed
     * path, matching the isCompress(true) call in openCamera2. An empty selection leaves the grid
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                imageAdapter.addItem(selectList.get(0).getCompressPath());
            }
        }
    }

    /**
     * Detaches the presenter and dismisses each picker so none stays on screen after the view is
     * gone; the null checks skip pickers that were never created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
        if (intentionPierPicker != null) {
            intentionPierPicker.dismiss();
        }
        if (apartmentPicker != null) {
            apartmentPicker.dismiss();
        }
        if (datePicker != null) {
            datePicker.dismiss();
        }
    }

    // ------------  表单提交 ------------
    private void submitForm(View view) {
        // 提交数据
        presenter.submitForm(getArguments().getString("preparationId"),
                getArguments().getString("customerId"), getArguments().getString("projectId"),
                nameInput.getText().toString(),
                gender, phoneInput.getText().toString(), idNumberInput.getText().toString(),
                relationText.getText().toString(),
                intentionPierInput.getText().toString(), apartmentValue,
                areaInput.getText().toString(), recognizeDateText.getText().toString(),
                imageAdapter.getData());
    }

    // -------------- 识别日期 --------------
    private void onDateClick(View v) {
        datePicker.show();
    }

    private void onDatePicked(Date date) {
        // The pick becomes a four-digit year, a two-digit month and a two-digit day, each followed
        // by its Chinese unit character. submitForm sends this text unchanged as recognizeTimeStr.
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        recognizeDateText.setText(dateFormat.format(date));
    }

    // -------------- 意向房 --------------
    private void onApartmentClick(View v) {
        // Refetches the options on every tap; isFirst true makes showApartments open the picker
        // when they arrive.
        presenter.loadApartments(true, "apartment");
    }

    /**
     * Replaces the stored options and the picker rows on each call. The picker opens only after a
     * tap, because the edit-mode preload passes false.
     */
    @Override
    public void showApartments(boolean isFirst, List<SmartOption> apartments, List<String> apartmentLists) {
        this.apartments = apartments;
        apartmentPicker.setPicker(apartmentLists, null, null);
        if (isFirst) {
            apartmentPicker.show();
        }
    }

    /**
     * Stores the option's value for submission and shows its key.
     */
    private void onApartmentPicked(int one, int two, int three) {
        apartmentValue = apartments.get(one).getValue();
        apartmentText.setText(apartments.get(one).getKey());
    }

    // ----------- 意向途径 -----------
    private void showIntentionPicker(View view) {
        intentionPierPicker.show();
    }

    private void onIntentionPierPicked(String[] intentionPierArray, int one, int two, int three) {
        relationText.setText(intentionPierArray[one]);
    }

    // ----------- 相机 -----------
    private void openCamera2(View v) {
        // Opens the camera for one image with compression on; the result returns to
        // onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(REQUEST_SELECT_PHOTO);
    }

    // ------------- 返回 ---------------
    private void onBackClick(View view) {
        getActivity().finish();
    }

    // ------------- 性别 ---------------
    private void onGenderChanged(RadioGroup group, int checkedId) {
        // Stores the Chinese character for male or female as the submitted gender. Any other id
        // leaves gender unchanged, and the presenter rejects an empty value.
        if (checkedId == R.id.male_rb) {
            gender = "男";
        } else if (checkedId == R.id.female_rb) {
            gender = "女";
        }
    }

    /**
     * 初始化表单数据（主要用于修改）
     */
    @Override
    public void showDetail(PreparationDetail detail) {
        // Switches to edit mode: a different title, with the edit hint and photo section hidden.
        titleText.setText(R.string.x_customer_form_title_change);
        editHint.setVisibility(View.GONE);
        photoContainer.setVisibility(View.GONE);
        photoHint.setVisibility(View.GONE);
        nameInput.setText(detail.getFullName());
        // Both buttons are set, so a stored gender that matches neither leaves both unchecked.
        femaleButton.setChecked("女".equals(detail.getGender()));
        maleButton.setChecked("男".equals(detail.getGender()));
        // Assigned directly, so the stored value is kept even when it matches neither button.
        gender = detail.getGender();
        phoneInput.setText(detail.getPhone());
        idNumberInput.setText(detail.getIdNumber());
        relationText.setText(detail.getRelation());
        intentionPierInput.setText(detail.getIntentionPier());
        // Finds the option whose value equals the stored apartment and shows its key; with no
        // match, apartmentText and apartmentValue keep their earlier content. This reads
        // apartments, so the options must have arrived first.
        for (int x = 0; x < apartments.size(); x++) {
            if (detail.getApartment().equals(apartments.get(x).getValue())) {
                apartmentText.setText(apartments.get(x).getKey());
                apartmentValue = apartments.get(x).getValue();
                break;
            }
        }
        areaInput.setText(detail.getIntentionalArea());
        recognizeDateText.setText(detail.getRecognizeTimeStr());
        if (TextUtils.isEmpty(detail.getPhotos())) {
            imageRecycler.setVisibility(View.GONE);
        } else {
            // Stored photos are separated by '|'. For example, "a|b|c" gives three entries, and
            // the adapter maximum becomes 3.
            String[] photoIds = detail.getPhotos().split("\\|");
            imageAdapter.setMaxCount(photoIds.length);
            for (int x = 0; x < photoIds.length; x++) {
                imageAdapter.addItem(photoIds[x]);
            }
        }
    }

    @Override
    public void showSaveSuccess(String msg) {
        // Shows the server message, posts FormSavedEvent on the default EventBus, then finishes
        // the host activity.
        showToast(msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(new FormSavedEvent());
        getActivity().finish();
    }
}
