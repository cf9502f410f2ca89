package g.i.a.b.q.teams.ui;

import app.agency.base.mvp.core.BaseView;

/**
 * Filter setters the team list screen calls when the search or status changes.
 */
public interface TeamFilter extends BaseView{
    void setType(String type);
    void setSearchName(String name);
    void setLoginFlag(String loginFlag);
}
