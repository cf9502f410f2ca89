package app.estate.agent.main.model;

import app.model.ApiResult2;

/**
 * Result of a store clock-in (commissionerUpdate/storeClock); status 1 means it was recorded.
 */
public class ClockInResult extends ApiResult2 {
}
