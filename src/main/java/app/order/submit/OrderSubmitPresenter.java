/*
 * Drives an order form: it preloads colleague entries for editing, fetches route price and unit
 * choices for the view, and validates and assembles order fields into the shared params map. It
 * then uploads any image paths that lack "http:" and calls one of the repository's two submit
 * endpoints. Submission runs as a chain: submitPartner fills params and picks a branch,
 * uploadLocalImages swaps colleague passport paths for uploaded URLs, submitWithFiles uploads the
 * landing and isPay images, selectSubmitCall maps upload results onto submit arguments, and
 * submitRemote submits with no upload. initData must run before the load and submit methods, since
 * they read orderInfo, editMode, orderId and orderDetail. Every network call is bound to the
 * view's Fragment lifecycle and reports through the view.
 */
package app.order.submit;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.StringRes;
import app.broker.api.OrderInfo;
import app.model.ApiResult2;
import app.model.ClientInfo;
import app.model.ImageItem;
import app.model.RouteExpense;
import app.order.submit.data.OrderRepository;
import app.partner.form.model.PartnerData;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.ObservableLife;

import io.reactivex.ObservableSource;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSubmitPresenter extends BasePresenter implements PartnerEditPresenter {
    public final PartnerListView view;
    public final OrderRepository repository;
    /**
     * Request fields shared by every submit path; created once in the constructor and never
     * cleared, so keys written by one submitPartner call, such as id, passportNumber or jsonStr,
     * remain for the next.
     */
    public HashMap<String, String> params;
    /**
     * Detail passed to initData; its colleagues seed the edit form, and submitRemote sends its
     * passport and landing images.
     */
    public ClientInfo orderDetail;
    public OrderInfo orderInfo;
    /**
     * Set by initData; selects the edit branches in submitPartner and selectSubmitCall, and causes
     * the id key to be sent.
     */
    public boolean editMode;
    public String orderId;
    public List<PartnerData> colleagues;

    public OrderSubmitPresenter(PartnerListView view, OrderRepository repository) {
        this.view = view;
        this.repository = repository;
        this.params = new HashMap<>();
    }

    /**
     * Resets colleagues on each call. In edit mode it copies each colleague of detail field by
     * field into new PartnerData objects, so the view edits copies rather than detail's own
     * entries, then binds both; detail must then be non-null. Outside edit mode nothing is bound
     * here.
     */
    @Override
    public void initData(OrderInfo orderInfo, boolean isEdit, String orderId, ClientInfo detail) {
        this.orderDetail = detail;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        colleagues = new ArrayList<>();
        editMode =isEdit;

        if (isEdit) {
            for (int i = 0; i < detail.getColleagues().size(); i++) {
                PartnerData partnerData = new PartnerData();
                partnerData.setFullName(detail.getColleagues().get(i).getFullName());
                partnerData.setGender(detail.getColleagues().get(i).getGender());
                partnerData.setRelation(detail.getColleagues().get(i).getRelation());
                partnerData.setPhone(detail.getColleagues().get(i).getPhone());
                partnerData.setIdNumber(detail.getColleagues().get(i).getIdNumber());
                partnerData.setPassportNumber(detail.getColleagues().get(i).getPassportNumber());
                // The detail's passportImg becomes PartnerData's passportImage, which the submit
                // steps later test for "http:".
                partnerData.setPassportImage(detail.getColleagues().get(i).getPassportImg());
                partnerData.setCity(detail.getColleagues().get(i).getCity());
                partnerData.setOccupation(detail.getColleagues().get(i).getOccupation());
                partnerData.setFocus(detail.getColleagues().get(i).getFocus());
                partnerData.setIntentionalBuilding(detail.getColleagues().get(i).getIntentionalBuilding());
                partnerData.setPaymentMethod(detail.getColleagues().get(i).getPaymentMethod());
                partnerData.setHasDecision(detail.getColleagues().get(i).getHasDecision());
                partnerData.setResistance(detail.getColleagues().get(i).getResistance());
                partnerData.setObjective(detail.getColleagues().get(i).getObjective());
                partnerData.setIdealArea(detail.getColleagues().get(i).getIdealArea());
                colleagues.add(partnerData);
            }
            view.bindLandInfo(detail, colleagues);
        }
    }

    /**
     * Derives a MIME type from the path's extension, e.g. "/sdcard/p.jpg" gives "jpg" and then
     * "image/jpeg"; an unknown or empty extension yields null, and callers then create the file
     * part with no media type.
     */
    public final String getMimeType(String path){
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return type;
    }

    /**
     * museumCode is only checked for emptiness and isn't sent; the lookup uses the passport number
     * and orderInfo's route id.
     */
    @Override
    public void savePartnerRecord(String passportNumber, String museumCode) {
        if (TextUtils.isEmpty(museumCode)) {
            view.showToastById(StringRes.museumCodeEmpty);
        } else {
            ((ObservableLife) repository.loadPassengers(passportNumber, orderInfo.getRouteId())
                    .compose(new LoadingTransformer<>(view))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                    .subscribe(new SuccessConsumer<List<RouteExpense>>(view) {
                        @Override
                        public void accept(List<RouteExpense> list) throws Exception {
                            super.accept(list);
                            // Route names are added in list order, so options.get(i) names
                            // list.get(i).
                            if (list.size() > 0) {
                                List<String> options = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    options.add(list.get(i).getRouteName());
                                }
                                view.showPriceOptions(list, options);
                            } else {
                                view.showToastById(StringRes.noPriceOptions);
                            }
                        }
                    }, new ErrorConsumer(view));
        }
    }

    /**
     * Same flow as savePartnerRecord with no input check, loading products for the route and
     * offering them as unit options.
     */
    @Override
    public void onRecordSkipped() {
        ((ObservableLife) repository.loadProducts(orderInfo.getRouteId()).compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<List<RouteExpense>>(view) {
                    @Override
                    public void accept(List<RouteExpense> list) throws Exception {
                        super.accept(list);
                        if (list.size() > 0) {
                            List<String> options = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                options.add(list.get(i).getRouteName());
                            }
                            view.showUnitOptions(list, options);
                        } else {
                            view.showToastById(StringRes.noUnitOptions);
                        }
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Checks preparationId, img and sumCost in that order and stops at the first empty one with a
     * toast; params is filled only after all three pass. isPay is later used as an image path by
     * submitWithFiles.
     */
    @Override
    public void submitPartner(String img, String sumCost, String preparationId, String paymentTitle, String isPay, List<PartnerData> list) {
        if (TextUtils.isEmpty(preparationId)) {
            view.showToastById(StringRes.routeEmpty);
        } else if (TextUtils.isEmpty(img)) {
            view.showToastById(StringRes.islandTimeEmpty);
        } else if (TextUtils.isEmpty(sumCost)) {
            view.showToastById(StringRes.singleCostEmpty);
        } else {
            // This key comes from orderInfo; the preparationId argument is sent as routeId below.
            params.put("preparationId", orderInfo.getPreparationId());
            params.put("projectType", orderInfo.getProjectType());
            params.put("singleCost", sumCost); //金额
            // Any non-empty isPay sends "1", otherwise "0"; the raw value is still passed on as an
            // image path.
            params.put("isPay", TextUtils.isEmpty(isPay) ? "0" : "1");
            params.put("customerName", orderInfo.getCustomerName()); //旅游者姓名
            params.put("gender", orderInfo.getGender());
            params.put("idNumber", orderInfo.getIdNumber()); //身份证号
            params.put("age", orderInfo.getAge()); //旅游者年龄
            // Only project type "2" adds passportNumber; other types leave any earlier value in
            // params.
            if (orderInfo.getProjectType().equals("2")){
                params.put("passportNumber", orderInfo.getPassportNumber());//护照号码
            }
            // Null or empty detail fields are sent as "", so each of these keys is always present.
            params.put("city", TextUtils.isEmpty(orderInfo.getDetail().getCity()) ?"" :orderInfo.getDetail().getCity());//所在城市
            params.put("occupation", TextUtils.isEmpty(orderInfo.getDetail().getOccupation()) ?"" :orderInfo.getDetail().getOccupation());//职业
            params.put("focus", TextUtils.isEmpty(orderInfo.getDetail().getFocus()) ?"" :orderInfo.getDetail().getFocus());//关注领域
            params.put("intentionalBuilding", TextUtils.isEmpty(orderInfo.getDetail().getIntentionalBuilding()) ?"" :orderInfo.getDetail().getIntentionalBuilding());//意向楼盘
            params.put("paymentMethod", TextUtils.isEmpty(orderInfo.getDetail().getPaymentMethod()) ?"" :orderInfo.getDetail().getPaymentMethod());//支付方式
            params.put("hasDecision", TextUtils.isEmpty(orderInfo.getDetail().getHasDecision()) ?"" :orderInfo.getDetail().getHasDecision());//是否有决策权
            params.put("resistance", TextUtils.isEmpty(orderInfo.getDetail().getResistance()) ?"" :orderInfo.getDetail().getResistance());//可接受的阻力是

            params.put("objective", TextUtils.isEmpty(orderInfo.getDetail().getObjective()) ?"" :orderInfo.getDetail().getObjective());//购买目的
            params.put("idealArea", TextUtils.isEmpty(orderInfo.getDetail().getIdealArea()) ?"" :orderInfo.getDetail().getIdealArea());//理想留占面积

            params.put("routeId", preparationId);
            params.put("route", paymentTitle); //返回航线列表的名称
            params.put("islandTime", img);
            // Total is the single cost times the head count, colleagues plus one: sumCost "100"
            // with 2 colleagues gives "300.0". A non-numeric sumCost throws NumberFormatException
            // here, after the earlier keys are already in params.
            params.put("sumCost", String.valueOf(Float.parseFloat(sumCost) * (list.size() + 1))); //金额
            params.put("isColleague", list.size() > 0 ? "1" : "0"); //是否有同行人
            params.put("colleagueUserNum", String.valueOf(list.size()));//同行人总数

            if (editMode) {
                params.put("id", orderId);
                // Each flag is true when its path contains "http:": landIsLocal tests isPay,
                // passportIsLocal tests the landing image, and isLocal stays true only if every
                // colleague passport image does, including when there are no colleagues.
                boolean landIsLocal = isPay.contains("http:");
                boolean passportIsLocal = orderInfo.getLandingImg().contains("http:");
                boolean isLocal = true;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getPassportImage().contains("http:")) {
                            isLocal = false;
                            break;
                        }
                    }
                }

                // Nothing to upload: the colleague list is serialized as is and submitted with the
                // detail's stored images.
                if (landIsLocal && passportIsLocal && isLocal) {
                    Gson gson = new Gson();
                    params.put("jsonStr", gson.toJson(list));
                    submitRemote();
                } else {
                    // At least one colleague image lacks "http:": uploadLocalImages uploads those,
                    // writes jsonStr itself, then continues to submitWithFiles.
                    if (!isLocal) {
                        uploadLocalImages(isPay, list);
                    } else if ((landIsLocal && passportIsLocal) || isLocal) {
                        Gson gson = new Gson();
                        params.put("jsonStr", gson.toJson(list));
                        submitWithFiles(isPay);
                    }
                }
            } else {
                // New orders with colleagues always go through uploadLocalImages; without
                // colleagues this path writes no jsonStr.
                if (list.size() > 0) {
                    uploadLocalImages(isPay, list);
                } else {
                    submitWithFiles(isPay);
                }
            }
        }
    }

    /**
     * Maps upload results onto the submit call's two image arguments. submitWithFiles uploads the
     * landing image before img and results are read in that order. Example in edit mode: the
     * landing path contains "http:" and img doesn't, so only img was uploaded; the landing value
     * goes first and images.get(0) second.
     */
    private ObservableSource<ApiResult2> selectSubmitCall(String img, List<ImageItem> images) throws Exception {
        ObservableSource<ApiResult2> call;

        // With img empty only the landing image was uploaded, so the second argument is "".
        if (TextUtils.isEmpty(img)) {
            call = repository.submitOrder(params, images.get(0).getUrl(), "");
        } else {
            if (editMode) {
                boolean landIsLocal = orderInfo.getLandingImg().contains("http:");
                boolean passportIsLocal = img.contains("http:");
                if (!landIsLocal && !passportIsLocal) {
                    call = repository.submitOrderWithAccount(params, images.get(0).getUrl(), images.get(1).getUrl());
                } else if (landIsLocal && !passportIsLocal) {
                    call = repository.submitOrderWithAccount(params, orderInfo.getLandingImg(), images.get(0).getUrl());
                } else if (!landIsLocal && passportIsLocal) {
                    call = repository.submitOrderWithAccount(params, images.get(0).getUrl(), img);
                } else {
                    call = repository.submitOrder(params, images.get(0).getUrl(), images.get(1).getUrl());
                }
            } else {
                call = repository.submitOrder(params, images.get(0).getUrl(), images.get(1).getUrl());
            }
        }

        return call;
    }

    /**
     * Collects the landing image and img when they lack "http:", uploads them as one multipart
     * form, then flatMaps to the call chosen by selectSubmitCall; with nothing to upload it falls
     * back to submitRemote.
     */
    public final void submitWithFiles(String img) {

        List<String> filePath = new ArrayList<>();
        if (TextUtils.isEmpty(img)) {
            if (orderInfo.getLandingImg().contains("http:")) {
                submitRemote();
                return;
            } else {
                filePath.add(orderInfo.getLandingImg());
            }
        } else {
            if (!orderInfo.getLandingImg().contains("http:")) {
                filePath.add(orderInfo.getLandingImg());
            }
            if (!img.contains("http:")) {
                filePath.add(img);
            }
        }
        if (filePath.isEmpty()) {
            submitRemote();
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        for (int i = 0; i < filePath.size(); i++) {
            // Part file name is the text after the last "/": "/storage/a/p.png" gives "p.png"; a
            // path with no "/" is used whole.
            String paths = filePath.get(i).substring(filePath.get(i).lastIndexOf("/") + 1);
            String mime = getMimeType(filePath.get(i));
            MediaType fileType = mime == null ? null : MediaType.parse(mime);
            // Each part uses the field name "files"; this list order, landing first, is what
            // selectSubmitCall indexes into.
            builder.addFormDataPart("files", paths, RequestBody.create(new File(filePath.get(i)), fileType));
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        ((ObservableLife) repository.uploadImages(parts).flatMap(images -> selectSubmitCall(img, images))
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.showToast(result.getMessage());
                        view.onSaveSuccess();
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Uploads only colleague passport images lacking "http:", then writes the returned URLs into
     * those entries of the caller's list, stores the list as jsonStr and calls
     * submitWithFiles(img), so colleague uploads finish before the landing and img uploads start.
     */
    public final void uploadLocalImages(String img, List<PartnerData> list){
        List<String> myPath = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getPassportImage().contains("http:")) {
                myPath.add(list.get(i).getPassportImage());
            }
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < myPath.size(); i++) {
            String path = myPath.get(i).substring(myPath.get(i).lastIndexOf("/") + 1);
            String mime = getMimeType(myPath.get(i));
            MediaType type = mime == null ? null : MediaType.parse(mime);
            builder.addFormDataPart("files", path, RequestBody.create(new File(myPath.get(i)), type));
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        ((ObservableLife) repository.uploadImages(parts)
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<List<ImageItem>>(view) {
                    @Override
                    public void accept(List<ImageItem> images) throws Exception {
                        super.accept(images);
                        // uploaded images come back in the order the local files were sent
                        int next = 0;
                        for (int j = 0; j < list.size() && next < images.size(); j++) {
                            if (!list.get(j).getPassportImage().contains("http:")) {
                                list.get(j).setPassportImage(images.get(next).getUrl());
                                next++;
                            }
                        }
                        Gson gson = new Gson();
                        params.put("jsonStr", gson.toJson(list));
                        submitWithFiles(img);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Submits params with no upload, sending orderDetail's passport image first and landing image
     * second, so initData must have received a non-null detail before this runs.
     */
    public final void submitRemote(){
        ((ObservableLife) repository.submitOrderWithAccount(params, orderDetail.getPassportImg(), orderDetail.getLandingImg())
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.showToast(result.getMessage());
                        view.onSaveSuccess();
                    }
                }, new ErrorConsumer(view));
    }
}
