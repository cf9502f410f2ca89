package app.team.memberdetail.event;

/**
 * Asks the team member screens to close.
 */
public class TeamMemberDetailsCloseEvent {
}
