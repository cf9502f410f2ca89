/*
 * View contract for the trend screen, adding one callback that receives the loaded trend.
 */
package app.project.trend;

import app.model.HouseTrendResponse;
import core.mvp.OrderView;

/**
 * The price trend of a project.
 */
public interface TrendView extends OrderView {

    void showTrend(HouseTrendResponse.HouseTrendProject trend);
}
