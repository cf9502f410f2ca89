/*
 * Contract through which the presenter hands the loaded titles to the screen, which rebuilds its
 * tabs from them.
 */
package app.modules.business.city.view.shareutils;

import java.util.List;

import app.model.ShareTitle;
import core.mvp.OrderView;

/**
 * The share toolbox of a project: one tab per kind of share material of a channel.
 */
public interface ProjectShareUtilsView extends OrderView {

    void showTabs(List<ShareTitle> titles);
}
