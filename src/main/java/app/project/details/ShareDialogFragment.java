/*
 * Shows the dialog_share layout as a modal dialog that only its own two buttons can close. Both
 * buttons dismiss with state loss allowed, and onStart gives the dialog window a color-0 drawable
 * so only the inflated layout shows.
 */
package app.project.details;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import androidx.fragment.app.DialogFragment;

public class ShareDialogFragment extends DialogFragment {

  public static ShareDialogFragment newInstance() {
    Bundle args = new Bundle();
    ShareDialogFragment fragment = new ShareDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With cancel turned off, back presses and outside touches leave the dialog open, so btn_close
    // and btn_dismiss are the only ways to close it.
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_share, container, false);
    root.findViewById(R.id.btn_close)
        .setOnClickListener(this::onCloseClick);
    root.findViewById(R.id.btn_dismiss)
        .setOnClickListener(this::onDismissClick);
    return root;
  }

  @Override public void onStart() {
    super.onStart();
    // Transparent window background
    getDialog().getWindow()
        .setBackgroundDrawable(new ColorDrawable(0));
  }

  private void onCloseClick(View v) {
    // Allowing state loss lets a click that arrives after the host saved its state still close the
    // dialog, where plain dismiss would throw.
    dismissAllowingStateLoss();
  }

  private void onDismissClick(View v) {
    dismissAllowingStateLoss();
  }
}
