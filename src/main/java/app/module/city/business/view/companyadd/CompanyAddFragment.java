/*
 * Builds the form, passes the company id, possibly null or empty, to CompanyAddPresenter and
 * starts it; when editing, the presenter fills the fields through showCompany. Submitting hands
 * the five texts and the picked licence path to the presenter, which answers with showEmptyName or
 * onSaved. A save posts a change event and closes the screen.
 */
package app.module.city.business.view.companyadd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;

import app.R;
import app.company.data.CompanyRemoteSource;
import app.model.CompanyWrapper;

import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;
import g.app.client.main.ui.company.data.CompanyChangedEvent;

/**
 * 公司添加/修改: the company form. With a company id it edits that company.
 */
public class CompanyAddFragment extends BaseFragment implements CompanyAddView {

    public EditText nameInput;
    public EditText userNameInput;
    public EditText phoneInput;
    public EditText areaInput;
    public EditText addressInput;
    public SimpleDraweeView licenseView;
    /** The picked licence picture, "" until one is picked. */
    public String licensePath = "";
    public CompanyAddPresenter presenter;

    /**
     * A null or empty id titles the form for adding; any other id titles it for editing.
     */
    public static CompanyAddFragment newInstance(String companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        CompanyAddFragment fragment = new CompanyAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The gallery result comes back to onActivityResult under request code 188, the same code
     * checked there.
     */
    private void onLicenseClick(View v) {
        // One picture from the gallery, as the store form picks its picture.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(1)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(188);
    }

    private void onSubmitClick(View v) {
        // Texts are passed raw, without trimming. licensePath is "" unless a picture was picked on
        // this screen; a licence shown by showCompany does not set it.
        presenter.submit(nameInput.getText().toString(), userNameInput.getText().toString(),
                phoneInput.getText().toString(), areaInput.getText().toString(),
                addressInput.getText().toString(), licensePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under 188 updates the picture; a cancelled gallery keeps the
        // earlier path.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Takes the first and only picked item and keeps its compressed file, since
            // compression was turned on.
            licensePath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            licenseView.setImageURI("file://" + licensePath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_fragment_company_add, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        String companyId = getArguments().getString("companyId");
        ((TextView) view.findViewById(R.id.title)).setText(TextUtils.isEmpty(companyId)
                ? R.string.company_add_title : R.string.company_edit);
        nameInput = view.findViewById(R.id.company_name);
        userNameInput = view.findViewById(R.id.user_name);
        phoneInput = view.findViewById(R.id.phone);
        areaInput = view.findViewById(R.id.area);
        addressInput = view.findViewById(R.id.address);
        licenseView = view.findViewById(R.id.license_image);
        view.findViewById(R.id.license).setOnClickListener(this::onLicenseClick);
        view.findViewById(R.id.submit).setOnClickListener(this::onSubmitClick);
        // Created after every input is found, since showCompany, which the presenter calls, writes
        // into them.
        presenter = new CompanyAddPresenter(this, new CompanyRemoteSource(), companyId);
        presenter.start();
        return view;
    }

    @Override
    public void showCompany(CompanyWrapper.CompanyManage company) {
        nameInput.setText(company.getCompanyName());
        userNameInput.setText(company.getUserName());
        phoneInput.setText(company.getPhone());
        areaInput.setText(company.getArea());
        addressInput.setText(company.getAddress());
        if (!TextUtils.isEmpty(company.getLicenseImg())) {
            // licenseImg may hold several addresses joined by '|', and only the first is shown;
            // for example, "a.jpg|b.jpg" shows a.jpg.
            licenseView.setImageURI(company.getLicenseImg().split("\\|")[0]);
        }
    }

    @Override
    public void showEmptyName() {
        showToastById(R.string.company_name_empty);
    }

    @Override
    public void onSaved(String message) {
        // Shows the server's message as given, then posts the event before closing.
        showToast(message);
        // The company and store lists reload.
        EventBus.getDefault().post(new CompanyChangedEvent());
        // Finishes only after posting, so the event goes out even though the screen closes.
        getActivity().finish();
    }
}
