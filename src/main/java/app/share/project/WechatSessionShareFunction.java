package app.share.project;

import h.a.o.d_2;

/**
 * Adapts the presenter to d_2 for the share pipeline: the input must be a String image path, which
 * is returned unchanged.
 */
public final class WechatSessionShareFunction implements d_2 {
    public final ProjectSharePresenterImpl presenter;

    public WechatSessionShareFunction(ProjectSharePresenterImpl projectSharePresenterImpl) {
        this.presenter = projectSharePresenterImpl;
    }

    @Override
    public final Object a(Object obj) {
        ProjectSharePresenterImpl projectSharePresenterImpl = presenter;
        return projectSharePresenterImpl.shareTextWechatSession((String) obj);
    }
}
