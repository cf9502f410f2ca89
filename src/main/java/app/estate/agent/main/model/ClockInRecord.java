package app.estate.agent.main.model;

import com.app.client.main.model.OrderView;

/**
 * One clock-in record of a store, as the store clock-in screen lists it.
 */
public class ClockInRecord extends OrderView {
}
