/*
 * Shows a result dialog after a payment attempt that cannot be cancelled. A boolean argument
 * chooses the success or failure icon and the button text, and the amount is shown through a
 * format string. The host creates it with newInstance and sets a PaySuccessListener. The confirm
 * button calls that listener and then dismisses the dialog, while the close button only dismisses
 * it.
 */
package app.redenvelope.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;

public class PaySuccessDialog extends DialogFragment {
    /**
     * This is set through setListener, not through the arguments. When it is null, the confirm
     * button only dismisses the dialog.
     */
    public PaySuccessListener listener;

    public interface PaySuccessListener {
        void onConfirm();
    }

    /**
     * Both values go into the argument bundle under the keys that onCreateView reads. This keeps
     * them with the fragment when the framework recreates it.
     */
    public static PaySuccessDialog newInstance(boolean isPaySuccess, String
            totalAmount) {
        Bundle args = new Bundle();
        args.putBoolean("isPaySuccess", isPaySuccess);
        args.putString("amount", totalAmount);
        PaySuccessDialog fragment = new PaySuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PaySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // close or confirm button.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialogRedEnvelopePay, container, false);
        view.findViewById(IdRes.payDialogClose).setOnClickListener(this::onCancelClick);
        ImageView paySuccessStatus = (ImageView) view.findViewById(IdRes.payStatusImage);
        TextView paySuccessMoney = (TextView) view.findViewById(IdRes.payMoneyText);
        TextView paySuccessConfirm = (TextView) view.findViewById(IdRes.payConfirmButton);
        paySuccessConfirm.setOnClickListener(this::onConfirmClick);
        // A missing flag defaults to false, so the failure icon and text are shown.
        if (getArguments().getBoolean("isPaySuccess", false)) {
            paySuccessStatus.setImageDrawable(getResources().getDrawable(DrawableIds.paySuccessIcon));
            paySuccessConfirm.setText(StringRes.paySuccessConfirm);
        } else {
            paySuccessStatus.setImageDrawable(getResources().getDrawable(DrawableIds.payFailIcon));
            paySuccessConfirm.setText(StringRes.payFailConfirm);
        }
        String amount = getArguments().getString("amount");
        // With an empty or null amount, the money text stays as it was inflated.
        if (!TextUtils.isEmpty(amount)) {
            String format = getString(StringRes.payAmountFormat);
            String message = String.format(format, amount);
            SpannableString ss = new SpannableString(message);
            // Only the first character of the formatted message is set to 15 dip. The rest keeps
            // the layout's text size.
            ss.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            paySuccessMoney.setText(ss);
        }
        return view;
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismissal, so the host can reopen payment or move on to
        // sharing.
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background means only the inflated layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color
                .TRANSPARENT));
    }
}
