/*
 * Wraps shareTextWechatSession as a raw RxJava Function for shareWithProcessor: it casts the
 * downloaded image path to String, shares it and returns it.
 */
package app.share.project;

import io.reactivex.functions.Function;

public final class WechatSessionShareFunction implements Function {
    public final ProjectSharePresenterImpl presenter;

    public WechatSessionShareFunction(ProjectSharePresenterImpl projectSharePresenterImpl) {
        this.presenter = projectSharePresenterImpl;
    }

    @Override
    public final Object apply(Object obj) {
        ProjectSharePresenterImpl projectSharePresenterImpl = presenter;
        return projectSharePresenterImpl.shareTextWechatSession((String) obj);
    }
}
