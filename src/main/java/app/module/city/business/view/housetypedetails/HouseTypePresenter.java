/*
 * Fetches one house type through ProjectRepository and passes it to the view's showHouseType. load
 * can be called with any family id, and each call starts a new request bound to the view's
 * fragment lifecycle.
 */
package app.module.city.business.view.housetypedetails;

import androidx.fragment.app.Fragment;

import app.model.FamilyInfo;
import app.project.details.data.ProjectRepository;
import com.rxjava.rxlife.RxLife;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads one house type (commonSelect/familyInfo).
 */
public class HouseTypePresenter extends BasePresenter {

    public final HouseTypeView view;
    public final ProjectRepository repository;

    public HouseTypePresenter(HouseTypeView view, ProjectRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void load(String familyId) {
        repository.fetchFamilyInfo(familyId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<FamilyInfo>(view) {
                    @Override
                    public void accept(FamilyInfo info) throws Exception {
                        super.accept(info);
                        view.showHouseType(info);
                    }
                }, new ErrorConsumer(view));
    }
}
