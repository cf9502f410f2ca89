/*
 * Callbacks the presenter uses: a warning for empty text, and the server's message after any save
 * or delete.
 */
package app.modules.business.city.view.usefulexpressionsedit;

import core.mvp.OrderView;

public interface UsefulExpressionsEditView extends OrderView {

    void showEmptyContent();

    void onSaved(String message);
}
