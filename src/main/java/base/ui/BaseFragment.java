/*
 * Implements OrderView for Fragments. Both toast methods end in showToast, and one ProgressDialog
 * is created on first use and reused by later showLoading calls. Every method returns quietly when
 * getContext() is null, that is, when the fragment is not attached, so late callbacks cannot
 * crash.
 */
package base.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import core.mvp.OrderView;

/**
 * Plain fragment base: gives every screen the toast and loading bodies of its view role.
 * Subclasses inflate their own layouts.
 */
public class BaseFragment extends Fragment implements OrderView {

    private ProgressDialog loadingDialog;

    @Override
    public void showToast(String message) {
        // A null or empty message shows nothing.
        if (getContext() == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastById(int resId) {
        if (getContext() == null) {
            return;
        }
        // The context check above matters here, because getString needs the fragment to be
        // attached.
        showToast(getString(resId));
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
        }
        // The cancel setting is applied on every show, so each caller decides it; touching outside
        // the dialog never dismisses it.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog holds the activity's window; it must not outlive the view.
        hideLoading();
        // Cleared so that the next view builds a new dialog with its fresh context.
        loadingDialog = null;
        super.onDestroyView();
    }
}
