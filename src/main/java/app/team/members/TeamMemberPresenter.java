package app.team.members;

import core.mvp.Presenter;

/**
 * Type 1 or 2 selects which member list loads; agentId names the agent.
 */
public interface TeamMemberPresenter extends Presenter {

    /**
     * 设置成员类型和代理ID
     *
     * @param type    类型
     * @param agentId 代理ID
     */
    void loadTeamMembers(int type, String agentId);
}
