/*
 * Collects a one-step deal from six text fields and a payment method picked from a bottom picker,
 * then sends it through OneKeyMakeBargainPresenter. On start the presenter fills the picker
 * through showPaymentMethods. After a successful submit it calls showSaved, which shows a toast
 * and closes the screen. The picker callbacks and submit share the payments and paymentMethod
 * fields.
 */
package com.estate.business.city.view.onekeymakebargain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.model.SmartOption;
import app.project.remote.RemoteApiImpl;

import base.ui.BaseFragment;

import com.brinoza.business.city.widget.BottomPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一键成交: the agent enters the deal of a reported customer in one step; the server finds the open
 * report by the customer's phone.
 */
public class OneKeyMakeBargainFragment extends BaseFragment implements OneKeyMakeBargainView {

    /** The form's fields, in the keys oneKeyTrade takes. */
    private static final String[] KEYS = {"customerName", "customerPhone", "roomNumber", "area", "price", "totalPrice"};
    /**
     * Parallel to KEYS: FIELDS[i] is the input whose text is sent under KEYS[i], so both arrays
     * must keep the same length and order. For example, the text in deal_area is sent as "area".
     */
    private static final int[] FIELDS = {R.id.deal_customer_name, R.id.deal_customer_phone, R.id.deal_room_number,
            R.id.deal_area, R.id.deal_price, R.id.deal_total_price};

    /**
     * Filled by index from FIELDS in onCreateView; submit reads it by KEYS index.
     */
    public final EditText[] inputs = new EditText[FIELDS.length];
    public TextView paymentView;
    public BottomPicker<String> paymentPicker;
    public List<SmartOption> payments = new ArrayList<>();
    /**
     * Stays empty until a method is picked, so a submit with no pick sends "paymentMethod" as an
     * empty string.
     */
    public String paymentMethod = "";
    public OneKeyMakeBargainPresenter presenter;

    public static OneKeyMakeBargainFragment newInstance() {
        // No arguments bundle is set, since nothing is read from one.
        return new OneKeyMakeBargainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_one_key_make_bargain, container, false);
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        for (int i = 0; i < FIELDS.length; i++) {
            inputs[i] = view.findViewById(FIELDS[i]);
        }
        paymentView = view.findViewById(R.id.deal_payment_method);
        paymentPicker = new BottomPicker<>(getContext());
        paymentPicker.setTitle(R.string.deal_payment_method);
        // Only the first-level index is used, because the picker is set up with one column.
        paymentPicker.setOnOptionsSelectListener((one, two, three) -> onPaymentPicked(one));
        paymentView.setOnClickListener(v -> paymentPicker.show());
        view.findViewById(R.id.deal_submit).setOnClickListener(this::submit);
        presenter = new OneKeyMakeBargainPresenter(this, new RemoteApiImpl());
        presenter.start();
        return view;
    }

    @Override
    public void showPaymentMethods(List<SmartOption> options) {
        // Kept so a picked index can be mapped back to its option. The labels are built in the
        // same order, so picker index i is payments.get(i).
        payments = options;
        List<String> labels = new ArrayList<>();
        for (SmartOption option : options) {
            labels.add(option.getKey());
        }
        paymentPicker.setPicker(labels, null, null);
    }

    private void onPaymentPicked(int index) {
        // Guards against an index past the loaded options, for example before any methods have
        // arrived. In that case paymentMethod stays unchanged.
        if (index < payments.size()) {
            // The option's key is both the label shown and the value sent.
            paymentMethod = payments.get(index).getKey();
            paymentView.setText(paymentMethod);
        }
    }

    private void submit(View v) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Fields are sent as typed, without trimming, and empty fields go as empty strings.
            params.put(KEYS[i], inputs[i].getText().toString());
        }
        params.put("paymentMethod", paymentMethod);
        presenter.submit(params);
    }

    @Override
    public void showSaved(String message) {
        showToast(message);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the picker if it is still open when the view goes away.
        paymentPicker.dismiss();
    }
}
