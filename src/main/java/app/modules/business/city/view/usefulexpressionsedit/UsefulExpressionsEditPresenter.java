/*
 * Turns the edit screen's text into one of three calls on the report data source and sends every
 * result back to the same view. save picks add or update by whether an existing expression was
 * given at construction, and delete removes that expression. All three go through submit, which
 * shows loading, ties the subscription to the view as a Fragment and calls onSaved with the
 * server's message.
 */
package app.modules.business.city.view.usefulexpressionsedit;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.model.AccountInfo;
import app.model.ApiResult2;
import app.report.data.ReportDataSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

/**
 * Saves a useful expression: adds it without an expression to edit (addLanguage), otherwise
 * changes it (updateLanguage); deletes the edited one (delLanguage).
 */
public class UsefulExpressionsEditPresenter extends BasePresenter {

    public final UsefulExpressionsEditView view;
    public final ReportDataSource source;
    /**
     * Null means a new expression is being written; save reads it to choose add or update, and
     * delete reads its id.
     */
    public final AccountInfo.Data expression;

    public UsefulExpressionsEditPresenter(UsefulExpressionsEditView view, ReportDataSource source, AccountInfo.Data expression) {
        this.view = view;
        this.source = source;
        this.expression = expression;
    }

    /** An empty text is not sent. */
    public void save(String content) {
        // Whitespace-only text counts as empty: "  " trims to "", so the view is warned and no
        // request goes out.
        if (TextUtils.isEmpty(content.trim())) {
            view.showEmptyContent();
            return;
        }
        submit(expression == null ? source.addLanguage(content) : source.updateLanguage(expression.getId(), content));
    }

    public void delete() {
        submit(source.deleteLanguage(expression.getId()));
    }

    private void submit(Observable<ApiResult2> request) {
        // The view must be a Fragment, because the cast ties the subscription's lifetime to it.
        request.compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // Add, update and delete all end here, so onSaved also reports a deletion.
                        view.onSaved(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
