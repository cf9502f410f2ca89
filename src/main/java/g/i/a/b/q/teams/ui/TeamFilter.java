/*
 * Presenter that takes the team list filters: type, search name and login flag.
 */
package g.i.a.b.q.teams.ui;

import core.mvp.Presenter;

public interface TeamFilter extends Presenter{
    void setType(String type);
    void setSearchName(String name);
    void setLoginFlag(String loginFlag);
}
