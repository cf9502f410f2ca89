/*
 * View contract the detail presenter drives: a title resource and the loaded response.
 */
package app.envelope.detail;

import app.model.RouteInfoResponse;
import core.mvp.OrderView;

public interface ProjectDetailView extends OrderView {
    void setTitle(int titleId);

    void showDetail(RouteInfoResponse response);
}
