/*
 * List view contract for envelope screens, adding an optional balance callback that does nothing
 * by default.
 */
package app.modules.business.city.view.cash;

import app.model.RedbagInfo;
import core.mvp.list.BaseListView;

public interface RedEnvelopeCashView extends BaseListView<RedbagInfo> {

    /** The sum of the listed envelopes, where the screen shows one. */
    default void showBalance(String balance) {
    }
}
