/*
 * Presenter contract for the partner form: validate and submit the fields, and record the project
 * type.
 */
package app.partner.form;

import core.mvp.Presenter;

public interface PartnerPresenter extends Presenter {

    void submitPartner(String name, String sex, String relation, String phone, String cardId, String passportId, String passportImgPath);

    void setProjectType(String projectType);

}
