package app.team.members;

import common.mvp.base.IPresenter;

/**
 * Type 1 or 2 selects which member list loads; agentId names the agent.
 */
public interface TeamMemberPresenter extends IPresenter {

    /**
     * 设置成员类型和代理ID
     *
     * @param type    类型
     * @param agentId 代理ID
     */
    void loadTeamMembers(int type, String agentId);
}
