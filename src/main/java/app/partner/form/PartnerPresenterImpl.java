/*
 * Validates the partner form fields in a fixed order and, on success, builds a PartnerData and
 * hands it to the view.
 */
package app.partner.form;

import android.text.TextUtils;

import app.StringRes;
import app.partner.form.model.PartnerData;
import app.partner.form.model.PartnerModel;
import core.mvp.BasePresenter;

public class PartnerPresenterImpl extends BasePresenter implements PartnerPresenter {

    /**
     * Set by setProjectType; while it is still null, it behaves like any value other than "2".
     */
    public String projectType;

    public final PartnerView view;


    public PartnerPresenterImpl(PartnerView view, PartnerModel model) {
        this.view = view;
    }


    @Override
    public void submitPartner(String name, String sex, String relation, String phone, String cardId, String passportId, String passportImgPath) {

        PartnerData partnerData = new PartnerData();

        // Checks stop at the first empty field: with name "A" and sex "", only the gender toast
        // shows. TextUtils.isEmpty is true for null or zero length, so a value made of spaces
        // passes.
        if (TextUtils.isEmpty(name)) {
            view.showToastById(StringRes.nameEmpty);
            return;
        }

        if (TextUtils.isEmpty(sex)) {
            view.showToastById(StringRes.genderEmpty);
            return;
        }

        if (TextUtils.isEmpty(relation)) {
            view.showToastById(StringRes.relationEmpty);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            view.showToastById(StringRes.phoneEmpty);
            return;
        }

        if (TextUtils.isEmpty(cardId)) {
            view.showToastById(StringRes.idNumberEmpty);
            return;
        }

        // 项目类型为 "2" 时需要护照号码
        if("2".equals(projectType)){
            if (TextUtils.isEmpty(passportId)) {
                view.showToastById(StringRes.passportNumberEmpty);
                return;
            }else{
                partnerData.setPassportNumber(passportId);
            }
        }

        // The image is required for every project type; only the message differs.
        if (TextUtils.isEmpty(passportImgPath)) {
            view.showToastById("2".equals(projectType) ? StringRes.passportImageEmpty : StringRes.photoEmpty);
            return;
        }


        // These fields are set only after all checks pass; the nine description fields stay null
        // for the fragment to fill.
        partnerData.setFullName(name);
        partnerData.setGender(sex);
        partnerData.setRelation(relation);
        partnerData.setPhone(phone);
        partnerData.setIdNumber(cardId);
        partnerData.setPassportImage(passportImgPath);

        view.returnPartnerData(partnerData);

    }

    @Override
    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
}
