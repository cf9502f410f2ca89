/*
 * Callbacks through which the home screen is driven: besides the list methods inherited from
 * BaseListView, they fill header widgets, post events and open other screens.
 */
package app.home;

import android.view.View;

import core.mvp.list.BaseListView;
import app.model.ArticleSummary;
import app.model.FeedCard;
import app.home.data.HomeGridItem;

import java.util.List;

public interface HomeView extends BaseListView<FeedCard> {

    void setBanners(List<ArticleSummary> models);

    void postRefresh();

    void postSelection(int position);

    void openTeam();

    void setMenuItems(List<HomeGridItem> items);

    void openTodoDetails(String bizId);

    void openCommission();

    void openCommissionTeam();

    void openProjectOwner();

    void setRedEnvelopeEntry(String remindStatus);

    void openSimpleProjectList(boolean isLocal);

    /**
     * The three arrays are parallel, one entry per marquee item.
     */
    void setMarqueeItems(int[] resources, String[] texts, View.OnClickListener[] listeners);

    void setTitle(String title);

    void openCustomerList();
}
