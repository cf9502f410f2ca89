/*
 * View contract for showing agents, showing ratio picker labels with their source list, and
 * finishing after submission.
 */
package app.project.select2;

import app.model.AgentInfo;
import app.model.CommissionRatio;

import core.mvp.OrderView;

import java.util.List;

public interface SelectView extends OrderView {
    void showItems(List<AgentInfo> items);

    void showPickerOptions(List<String> options, List<CommissionRatio> raw);

    void notifyAndFinish();
}
