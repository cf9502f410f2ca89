/*
 * Chains an optional picture upload and the visit save into one request, so the loading state and
 * error handling cover both steps.
 */
package app.module.city.business.view.customervisit;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.model.ApiResult2;
import app.model.ImageItem;
import app.trade.detail.data.DealRepository;

import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

import java.util.List;

/**
 * Saves the visit of one report (nodeUpdate/visitSave): where the agent is, and the photo taken
 * there, uploaded first through batchUpload.
 */
public class CustomerVisitPresenter extends BasePresenter {

    public final CustomerVisitView view;
    public final DealRepository repository;

    public CustomerVisitPresenter(CustomerVisitView view, DealRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /** photo is the local path of the picture, or null when none was taken. */
    public void save(String progressId, String location, String locationName, String photo) {
        // With no photo the chain starts from an empty url, so saveVisit still runs. Otherwise the
        // upload must succeed first, and its failure reaches ErrorConsumer without any save.
        Observable<String> image = TextUtils.isEmpty(photo) ? Observable.just("")
                : repository.uploadPicture(photo, "visit").map(CustomerVisitPresenter::firstUrl);
        image.flatMap(url -> repository.saveVisit(progressId, location, locationName, url))
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.showSaved(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Takes the url of the first uploaded image, or "" for an empty list; with two items only the
     * first url is used.
     */
    static String firstUrl(List<ImageItem> images) {
        return images.isEmpty() ? "" : images.get(0).getUrl();
    }
}
