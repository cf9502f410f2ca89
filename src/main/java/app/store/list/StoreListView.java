/*
 * View contract for the store list: receives the sorted agent list to display.
 */
package app.store.list;

import app.model.AgentSummary;

import core.mvp.OrderView;

import java.util.List;

public interface StoreListView extends OrderView {
    void showStores(List<AgentSummary> agentSummaries);
}
