package app.envelope.detail;

import com.realty.core.mvp.base.Presenter;

/**
 * setFilter must be called before start, because start reads the values it stores.
 */
public interface ProjectDetailPresenter extends Presenter {
    void setFilter(boolean isCurrent, String id);
}
