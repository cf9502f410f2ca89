/*
 * Callback the album presenter uses to deliver the loaded media groups to its screen.
 */
package app.modules.business.city.view.album;

import app.model.MediaGroup;
import core.mvp.OrderView;

import java.util.List;

/**
 * The album of a project: its pictures and videos in groups.
 */
public interface AlbumView extends OrderView {

    void showGroups(List<MediaGroup> groups);
}
