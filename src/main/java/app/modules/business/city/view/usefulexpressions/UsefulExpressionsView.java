/*
 * What UsefulExpressionsPresenter needs from its screen beyond OrderView: a way to show the loaded
 * list.
 */
package app.modules.business.city.view.usefulexpressions;

import app.model.AccountInfo;

import core.mvp.OrderView;

import java.util.List;

public interface UsefulExpressionsView extends OrderView {

    void showExpressions(List<AccountInfo.Data> expressions);
}
