package com.app.client.main.project.edit.data;

/**
 * Posted after a project post was published.
 */
public class ProjectEditedEvent {
}
