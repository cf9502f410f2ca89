/*
 * Screen where the user types a reason for one of four actions (unDeal, chargeback, backToRaise,
 * reject), chosen by the "indentity" argument. onCreateView sets the title and hint for that
 * action, wires the cancel and submit buttons, then creates the presenter, passes it the four
 * arguments through initParams and starts it. Submit hands the typed text to the presenter. The
 * presenter calls back showReasonError, onActionDone or finishWithSuccess, and the last two post
 * an EventBus result and close the host activity.
 */
package app.feature.reject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.island.remote.EmptyResult;
import app.island.remote.InfoServiceImpl;
import app.island.remote.ResultCode;

import org.greenrobot.eventbus.EventBus;

import base.ui.BaseFragment;

public class RejectFragment extends BaseFragment implements RejectView {

  public TextView titleView;
  public EditText reasonInput;

  public RejectPresenter presenter;

  
  /**
   * Closes the host activity without posting any result event.
   */
  private void onCancelClick (View view) {
    getActivity ().finish ();
  }
  
  private void onSubmitClick (View view) {
    presenter.submit (reasonInput.getText ().toString ());
  }
  
  /**
   * The reason parameter is stored under "status" and the user info under "indentity";
   * onCreateView reads them back by these exact keys.
   */
  public static RejectFragment newInstance (String userInfo, String landingId, String preparationId, String reason) {
    Bundle args = new Bundle ();
    args.putString ("indentity", userInfo);
    args.putString ("landingId", landingId);
    args.putString ("preparationId", preparationId);
    args.putString ("status", reason);

    RejectFragment fragment = new RejectFragment();
    fragment.setArguments (args);
    return fragment;
  }

  @Override
  public void onActionDone (String message, int code) {
    // Posts a ResultCode carrying the presenter's code (6 for chargeback, 4 for backToRaise, 0 for
    // reject) before closing, so subscribers can tell which action finished.
    showToast (message);
    EventBus.getDefault ().post (new ResultCode (code));

    getActivity ().finish ();
  }

  /**
   * For each known identity, the toast reuses the string that onCreateView set as the input hint;
   * any other identity is shown as the toast text itself.
   */
  @Override public void showReasonError (String identity) {
    switch (identity) {
      case "unDeal":
        showToastById (R.string.info_17);
        break;
      case "chargeback":
        showToastById (R.string.ib_a);
        break;
      case "backToRaise":
        showToastById (R.string.b_i);
        break;
      case "reject":
        showToastById (R.string.siv_g);
        break;
      default:
        showToast (identity);
        break;
    }
  }

  @Override public void finishWithSuccess () {
    // Reached from the unDeal path; it posts EmptyResult instead of a ResultCode.
    EventBus.getDefault ().post (new EmptyResult ());
    getActivity ().finish ();
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate (R.layout.iu, container, false);
    View headerView = view.findViewById (R.id.blc);
    headerView.findViewById (R.id.bne)
      .setOnClickListener (v -> onCancelClick (v));
    titleView = headerView.findViewById (R.id.bfm);
    reasonInput = view.findViewById (R.id.rg);
    view.findViewById (R.id.bkx)
      .setOnClickListener (v -> onSubmitClick (v));
    // A missing "indentity" argument makes this switch throw NullPointerException; an unknown
    // value leaves the title and hint as inflated.
    switch (getArguments ().getString ("indentity")) {
      case "unDeal":
        titleView.setText (R.string.info_11);
        reasonInput.setHint (getString (R.string.info_17));
        break;
      case "chargeback":
        titleView.setText (R.string.ip_k);
        reasonInput.setHint (getString (R.string.ib_a));
        break;
      case "backToRaise":
        titleView.setText (R.string.ao);
        reasonInput.setHint (getString (R.string.b_i));
        break;
      case "reject":
        titleView.setText (R.string.b9);
        reasonInput.setHint (getString (R.string.siv_g));
        break;
      default:
        break;
    }
    presenter = new RejectPresenterImpl (this, new InfoServiceImpl ());
    // initParams must run before start and before any submit, because submit branches on the
    // stored identity.
    presenter.initParams (getArguments ().getString ("indentity"), getArguments ().getString ("landingId"),
      getArguments ().getString ("preparationId"), getArguments ().getString ("status"));
    presenter.start ();
    return view;
  }

  @Override
  public void onDestroyView () {
    super.onDestroyView ();
    // Stops the presenter together with the view it reports to.
    presenter.stop ();
  }
}
