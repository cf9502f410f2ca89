/*
 * View contract the presenter calls to lay out one tab per cover.
 */
package app.share.ui2;

import core.mvp.OrderView;

import java.util.ArrayList;

public interface ShareTabsView extends OrderView {

    void setTabs(ArrayList<String> covers);
}
