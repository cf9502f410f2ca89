/*
 * Declares the company calls behind the screens. Callers never pass a user id, only company ids,
 * dates and form fields. Every result comes back as an Observable of the unwrapped payload.
 */
package app.company.data;

import app.model.CompanyDetail;
import app.model.CompanyWrapper;
import app.model.ImageItem;
import app.model.QrCode;
import app.model.SaveResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

/**
 * A commissioner's companies: their detail and figures, their reference code, and their form.
 * The implementation adds the signed-in user's id.
 */
public interface CompanySource {

    Observable<CompanyDetail> getCompanyDetails(String companyId);

    /**
     * type "" is the whole time, "1" today, "2" this month and "3" from startDate to endDate.
     */
    Observable<CompanyDetail.CompanyData> getCompanyData(String companyId, String type, String startDate, String endDate);

    /**
     * Returns the new reference as a plain string rather than as a model.
     */
    Observable<String> createNewReference(String companyId);

    Observable<QrCode> getQrCode();

    Observable<CompanyWrapper> getCompanyManage(String companyId);

    /**
     * Each part is one picture; the returned list gives the ids that saveCompany then takes.
     */
    Observable<List<ImageItem>> uploadPictures(List<MultipartBody.Part> parts);

    /**
     * imageIds are the uploaded licence pictures' ids joined with "|".
     */
    Observable<SaveResult> saveCompany(Map<String, String> params, String imageIds);
}
