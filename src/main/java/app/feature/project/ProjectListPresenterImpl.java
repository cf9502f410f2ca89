/*
 * Loads the project cards for one tab and turns row taps into detail navigation. selectTab
 * converts a tab position into tabCode, and fetchData sends tabCode to the repository. Each card's
 * gains flag is set from preferences before the result reaches handleLoaded. Requests are bound to
 * the view's fragment lifecycle through RxLife, so the view must be a Fragment for the cast.
 */
package app.feature.project;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.feature.project.data.ProjectRepository;
import app.model.ApiResponse;
import app.model.FeedCard;
import app.storage.AppPreferences;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;

import com.rxjava.rxlife.RxLife;

public class ProjectListPresenterImpl extends BaseListPresenter<FeedCard> implements ProjectListPresenter {
  public final ProjectRepository repository;
  /**
   * "3" for position 0 and "2" for position 1; it stays null until selectTab sets it.
   */
  public String tabCode;
  
  public ProjectListPresenterImpl (ProjectListView view, ProjectRepository projectRepository) {
    super (view);
    this.repository = projectRepository;
  }
  
  public ProjectListView getView () {
    return (ProjectListView) view;
  }
  
  @Override
  public void start () {
    super.start ();
    load ();
  }
  
  /**
   * doOnNext runs ahead of the loading transformer and subscribers, so cards already carry
   * showGains when handleLoaded receives them; failures reach handleFailure after the base error
   * handling.
   */
  @Override public void fetchData () {
    repository.fetchProjects (tabCode)
      .doOnNext (response -> {
        List<FeedCard> cards = response.getList ();
        for (FeedCard card : cards) {
          card.setShowGains (!AppPreferences.isHideGains ());
        }
      })
      .compose (new LoadingTransformer<> ())
      .as (RxLife.as ((Fragment) view))
      .subscribe (new SuccessConsumer<ApiResponse<FeedCard>> (view) {
          @Override public void accept (ApiResponse<FeedCard> response) throws Exception {
            super.accept (response);
            ProjectListPresenterImpl.this.handleLoaded (response);
          }
        },
        new ErrorConsumer (view) {
          @Override public void accept (Throwable throwable) throws Exception {
            super.accept (throwable);
            ProjectListPresenterImpl.this.handleFailure ();
          }
        });
  }
  
  /**
   * Always false, because the request takes no page argument and one call returns the whole tab.
   */
  @Override public boolean hasMore () {
    return false;
  }
  
  @Override public void openItem (int position) {
    // List.get throws IndexOutOfBoundsException if position lies outside dataList.
    FeedCard feed = dataList.get (position);
    getView ().openProjectDetails (feed.getProjectId ());
  }
  
  /**
   * Positions other than 0 and 1 leave tabCode as it was.
   */
  @Override public void selectTab (int position) {
    if (position == 0) {
      tabCode = "3";
    } else if (position == 1) {
      tabCode = "2";
    }
  }
}
