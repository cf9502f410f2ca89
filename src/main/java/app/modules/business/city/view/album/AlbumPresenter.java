/*
 * Fetches a project's media groups through ProjectRepository and passes the list to the view's
 * showGroups. Each load call is a new request bound to the view's fragment lifecycle, so the view
 * must be a Fragment.
 */
package app.modules.business.city.view.album;

import androidx.fragment.app.Fragment;

import app.model.MediaGroup;
import app.project.details.data.ProjectRepository;
import com.rxjava.rxlife.RxLife;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.List;

/**
 * Loads the project's photo groups (commonSelect/projectPhoto).
 */
public class AlbumPresenter extends BasePresenter {

    public final AlbumView view;
    public final ProjectRepository repository;

    public AlbumPresenter(AlbumView view, ProjectRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void load(String projectId) {
        repository.fetchPhotos(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<MediaGroup>>(view) {
                    @Override
                    public void accept(List<MediaGroup> groups) throws Exception {
                        super.accept(groups);
                        // Groups reach the view only after SuccessConsumer's own accept has run,
                        // in the order the repository returned them.
                        view.showGroups(groups);
                    }
                }, new ErrorConsumer(view));
    }
}
