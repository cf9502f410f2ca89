/*
 * Declares what the main screen view must render: an indexed item with role, content and media
 * addresses, status and number summaries, a contract/customer pair, agent statistics, chart and
 * info, profile fields and notices, plus a refresh and a choice prompt.
 */
package app.main.ui;

import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.RecordSummary;

import core.mvp.OrderView;

public interface MainView extends OrderView {

    void showItem(int index, String role, String content, String browse, String audio, String url);

    void showStatus(RecordSummary type, boolean specific);

    void showDetail(NumberSummary statistics);

    void showPair(String contract, String customer);

    void showSheet(AgentResponse.AgentDataStatistics store);

    void showInfo(String name, String id, String total, String days);

    void showNotice(String content);

    void refresh();

    void showDialog(AgentResponse.AgentChart group);

    void showChoice(AgentResponse.AgentInfo agent);
}
