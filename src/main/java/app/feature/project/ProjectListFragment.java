/*
 * Shows a vertical list of project cards for one tab, and the tab comes from the "position"
 * argument that newInstance stores. onCreateView builds the views and adapter, creates the
 * presenter, selects the tab and then starts it; onDestroyView stops it again. A row click goes to
 * the presenter, which calls back openProjectDetails with that card's project id. While the view
 * exists, the fragment listens on the default EventBus for ToggleEvent and flips every loaded
 * card's gains display.
 */
package app.feature.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.home.HomeAdapter;
import app.home.SpacingDecoration;
import app.home.data.ToggleEvent;
import app.feature.project.data.ProjectRepositoryImpl;
import app.model.FeedCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.ui.BaseListFragment;

public class ProjectListFragment extends BaseListFragment<FeedCard> implements ProjectListView {
  
  /**
   * The stored position is read back in onCreateView and passed to selectTab, where only 0 and 1
   * map to a tab code.
   */
  public static ProjectListFragment newInstance (int position) {
    Bundle args = new Bundle ();
    args.putInt ("position", position);
    ProjectListFragment fragment = new ProjectListFragment ();
    fragment.setArguments (args);
    return fragment;
  }
  
  @Override public void showEmptyState () {
    adapter.setEmptyView (R.layout.dta);
  }
  
  /**
   * Starts the "/start_project_details" route from this fragment, carrying the id under the key
   * "projectId".
   */
  @Override public void openProjectDetails (String projectNo) {
    com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest (this, "/start_project_details");
    routeBuilder.putExtra ("projectId", projectNo);
    com.sankuai.waimai.router.Router.startUri (routeBuilder);
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registration here is paired with unregister in onDestroyView, so ToggleEvent is only
    // delivered while the view and adapter exist.
    EventBus.getDefault ().register (this);
    View view = inflater.inflate (R.layout.fm, container, false);

    refreshLayout = view.findViewById (R.id.fr);
    recyclerView = view.findViewById (R.id.bsb);
    // 创建LinearLayoutManager
    LinearLayoutManager layoutManager = new LinearLayoutManager (getContext ());
    // 设置RecyclerView为垂直滚动布局
    recyclerView.setLayoutManager (layoutManager);

    adapter = new HomeAdapter ();

    adapter.setOnItemClickListener ((adapter1, v, position) -> onItemClick (adapter1, v, position));

    // The 15dp gap is converted to pixels by screen density, for example 15 × 2.0 = 30 px on a
    // density-2 screen; the cast needs adapter to stay a HomeAdapter.
    recyclerView.addItemDecoration (new SpacingDecoration ( (int) (15 * getResources ().getDisplayMetrics ().density), (HomeAdapter) adapter));
    
    initAdapter ();

    // 创建Presenter
    presenter = new ProjectListPresenterImpl (this, new ProjectRepositoryImpl ());
    // selectTab runs before start so that tabCode is already set when loading begins;
    // Bundle.getInt gives 0 if "position" is absent.
    getPresenter ().selectTab (getArguments ().getInt ("position"));
    // 启动Presenter中的逻辑流程
    presenter.start ();
    return view;
  }
  
  @Override public void onDestroyView () {
    super.onDestroyView ();
    // 停止Presenter的逻辑流程
    presenter.stop ();
    EventBus.getDefault ().unregister (this);
  }
  
  /**
   * showGains is set to the inverse of the event's enabled flag, matching fetchData, which sets it
   * to the inverse of the stored hide-gains preference; notifyDataSetChanged then redraws every
   * row.
   */
  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onGainsEvent (ToggleEvent response) {
    boolean visible = response.getEnabled ();
    for (int i = 0; i < adapter.getData ().size (); i++) {
      adapter.getData ().get (i).setShowGains (!visible);
    }
    adapter.notifyDataSetChanged ();
  }
  
  @Override public ProjectListPresenter getPresenter () {
    return (ProjectListPresenter) presenter;
  }
  
  /**
   * position is the clicked row's adapter position, and the presenter looks it up in its own data
   * list.
   */
  private void onItemClick (com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    getPresenter ().openItem (position);
  }
}
