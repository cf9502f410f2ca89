/*
 * Shows one red envelope and sends it on. newInstance stores both ids as arguments. onCreateView
 * binds three texts and builds the presenter from those arguments. It wires the share button and
 * starts loading, and showEnvelope later fills the texts from the loaded RedbagShare.
 */
package app.modules.business.city.view.redenvelopeshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.model.RedbagShare;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseFragment;

/**
 * Shares one red envelope (redEnvelopeId; projectId is empty for a customer envelope): what it
 * holds and a button that sends it to WeChat.
 */
public class RedEnvelopeShareFragment extends BaseFragment implements RedEnvelopeShareView {

    public TextView projectText;
    public TextView amountText;
    public TextView leftText;
    public RedEnvelopeSharePresenter presenter;

    /**
     * projectId may be null here. The presenter turns null into an empty string before using it.
     */
    public static RedEnvelopeShareFragment newInstance(String redEnvelopeId, String projectId) {
        Bundle args = new Bundle();
        args.putString("redEnvelopeId", redEnvelopeId);
        args.putString("projectId", projectId);
        RedEnvelopeShareFragment fragment = new RedEnvelopeShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_share, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        projectText = root.findViewById(R.id.projectText);
        amountText = root.findViewById(R.id.amountText);
        leftText = root.findViewById(R.id.leftText);
        // getArguments() is non-null only when the fragment was built through newInstance. Any
        // other construction fails here.
        presenter = new RedEnvelopeSharePresenter(this, new RedEnvelopeRemoteSource(),
                getArguments().getString("redEnvelopeId"), getArguments().getString("projectId"));
        // The button is usable before the envelope loads, because presenter.share uses only the
        // ids and not the loaded data.
        root.findViewById(R.id.shareButton).setOnClickListener(v -> presenter.share());
        presenter.start();
        return root;
    }

    @Override
    public void showEnvelope(RedbagShare envelope) {
        // A null or empty project name shows the customer-envelope label instead.
        projectText.setText(TextUtils.isEmpty(envelope.getProjectName())
                ? getString(R.string.envelope_share_customer) : envelope.getProjectName());
        // The denomination and the quantity fill the two placeholders of one string resource.
        amountText.setText(getString(R.string.envelope_share_each, envelope.getDenomination(), envelope.getQuantity()));
        // The remaining count comes from getRedbagLessNum.
        leftText.setText(getString(R.string.envelope_share_left, envelope.getRedbagLessNum()));
    }
}
