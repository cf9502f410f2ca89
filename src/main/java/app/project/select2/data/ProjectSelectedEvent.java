package app.project.select2.data;

/**
 * Posted after the selected agents were assigned a commission ratio.
 */
public class ProjectSelectedEvent extends app.agency.client.main.feature.project.event.ProjectSelectedEvent {
}
