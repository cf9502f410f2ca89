/*
 * Presenter contract for the share screen: the methods that take a position act on the cover at
 * that index, and the others use the single cover from initArguments.
 */
package app.share.ui2;

import core.mvp.Presenter;

import java.util.ArrayList;

public interface ShareView extends Presenter {

    void copyCover(int position);

    void shareCover();

    void saveCover(int position);

    void downloadCover(int position);

    void shareMiniProgram();

    void initArguments(String projectId, String projectName,String productFeature, String redEnvelopeId,int redEnvelopeType, String cover, ArrayList<String> covers);
}
