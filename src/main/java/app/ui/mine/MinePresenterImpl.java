/*
 * Loads the account screen's data: getUserInfo fetches the user from the model and computes the
 * cache size in two separate streams, while clearCache deletes cached files and resets the shown
 * size to 0. Each stream is bound to the view's fragment lifecycle through RxLife and reports
 * results or errors back through the view. The view has to be a Fragment, because its context and
 * lifecycle are obtained by casting it.
 */
package app.ui.mine;

import androidx.fragment.app.Fragment;

import app.StringRes;
import app.model.SysUserResponse;
import app.ui.mine.model.MineModel;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import common.util.CacheUtils;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

public class MinePresenterImpl extends BasePresenter implements MinePresenter {
    public final MineModel model;
    public final MineView view;

    public MinePresenterImpl(MineView mineView, MineModel mineModel) {
        this.view = mineView;
        this.model = mineModel;
    }

    /**
     * Static accessor the anonymous consumers use to reach the view.
     */
    public static MineView getView(MinePresenterImpl minePresenterImpl) {
        return minePresenterImpl.view;
    }

    private void clearCacheDirs(String str) throws Exception {
        CacheUtils.clearCache(((Fragment) this.view).getContext());
        CacheUtils.deleteDir(((Fragment) this.view).getContext().getExternalFilesDir("share"));
    }

    // Size of the cache and share directories in megabytes
    private Float calculateCacheSize(Float f2) throws Exception {
        // Sums both directory sizes in bytes and divides by 1024 twice: 3,145,728 bytes in total
        // yields 3.0. The incoming value only seeds the stream.
        return Float.valueOf(((float) (CacheUtils.getDirSize(((Fragment) this.view).getContext().getCacheDir()) + CacheUtils.getDirSize(((Fragment) this.view).getContext().getExternalFilesDir("share")))) * 1.0f / 1024.0f / 1024.0f);
    }

    /**
     * Emits one placeholder item so clearCacheDirs runs inside the stream under the loading
     * transformer; an exception thrown there goes to the ErrorConsumer instead of the success
     * callback.
     */
    @Override
    public void clearCache() {
        ((ObservableLife) io.reactivex.Observable.just("").doOnNext(str -> clearCacheDirs(str)).compose(new LoadingTransformer<>(this.view)).as(RxLife.as((Fragment) this.view))).subscribe(new SuccessConsumer<String>(this.view) {
            @Override
            public void accept(String str) throws Exception {
                super.accept(str);
                // Reports 0 directly instead of measuring the directories again after deletion.
                MinePresenterImpl.getView(MinePresenterImpl.this).showCacheSize(0.0f);
                MinePresenterImpl.getView(MinePresenterImpl.this).showToastById(StringRes.W3);
            }
        }, new ErrorConsumer(this.view));
    }

    /**
     * Starts two independent subscriptions, one for user info and one for cache size; an error in
     * one does not stop the other.
     */
    @Override
    public void getUserInfo() {
        ((ObservableLife) this.model.fetchUserInfo().compose(new LoadingTransformer<>()).as(RxLife.as((Fragment) this.view))).subscribe(new SuccessConsumer<SysUserResponse>(this.view) {
            @Override
            public void accept(SysUserResponse sysUserResponse) throws Exception {
                super.accept(sysUserResponse);
                // Passes the whole response to the view, which picks the fields to display.
                MinePresenterImpl.getView(MinePresenterImpl.this).showUserInfo(sysUserResponse);
            }
        }, new ErrorConsumer(this.view));
        ((ObservableLife) io.reactivex.Observable.just(Float.valueOf(0.0f)).map(f2 -> calculateCacheSize(f2)).compose(new LoadingTransformer<>()).as(RxLife.as((Fragment) this.view))).subscribe(new SuccessConsumer<Float>() {
            @Override
            public void accept(Float f2) throws Exception {
                super.accept(f2);
                // Receives megabytes from calculateCacheSize and hands them to showCacheSize for
                // formatting.
                MinePresenterImpl.getView(MinePresenterImpl.this).showCacheSize(f2.floatValue());
            }
        }, new ErrorConsumer());
    }
}
