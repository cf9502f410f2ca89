/*
 * Shows one report's deal as read-only rows plus seven editable fields, lets the agent photograph
 * the contract for a new deal, and submits the form. onCreateView binds the views, then builds the
 * presenter and asks it to load. The presenter calls back showTrade to fill the form, and
 * showSaved once the save succeeds. The arguments from newInstance are read again at save time, so
 * the fragment must be created through newInstance. The captured photo path is kept in a field
 * between onActivityResult and save.
 */
package com.estate.business.city.view.makeabargain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.model.TradeInfo;
import app.result.event.ResultEvent;
import app.trade.detail.data.DealRepositoryImpl;

import base.ui.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import common.ui.image.PictureImageEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成交: the deal of one report, or a change of it when "isChange" is set. Saving posts a
 * ResultEvent with the customer list's tab of the deals, which closes the progress screen behind.
 */
public class MakeABargainFragment extends BaseFragment implements MakeABargainView {

    /**
     * Request code handed to the picture selector and matched in onActivityResult, so only the
     * camera's own result is taken as the contract photo.
     */
    private static final int REQUEST_PHOTO = 909;
    /**
     * The customer list's tab of the deals. The other steps post theirs: island trip 3 and earnest
     * money 4 before it, chargeback 6 and invalid 8 after.
     */
    private static final int DEALT = 5;
    /** The form's fields, in the keys tradeSave and adjustApplySave take. */
    private static final String[] KEYS = {"fullName", "phone", "idNumber", "roomNumber", "area", "price", "totalPrice"};
    /**
     * Parallel to KEYS: FIELDS[i] is the input whose text is sent under KEYS[i], so both arrays
     * must keep the same order and length; for example index 5 binds deal_price to "price".
     */
    private static final int[] FIELDS = {R.id.deal_full_name, R.id.deal_phone, R.id.deal_id_number,
            R.id.deal_room_number, R.id.deal_area, R.id.deal_price, R.id.deal_total_price};

    public LinearLayout showContainer;
    public SimpleDraweeView photoView;
    /**
     * One input per entry of FIELDS, in the same order, filled in onCreateView.
     */
    public final EditText[] inputs = new EditText[FIELDS.length];
    public MakeABargainPresenter presenter;
    /**
     * Local path of the compressed contract photo, null until one is taken; a later shot replaces
     * it.
     */
    public String photo;

    public static MakeABargainFragment newInstance(boolean isChange, String indentity, String preparationId, String agentId) {
        Bundle args = new Bundle();
        args.putBoolean("isChange", isChange);
        args.putString("indentity", indentity);
        args.putString("preparationId", preparationId);
        args.putString("agentId", agentId);
        MakeABargainFragment fragment = new MakeABargainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_make_a_bargain, container, false);
        // getArguments() is non-null only when the fragment came from newInstance.
        boolean isChange = getArguments().getBoolean("isChange");
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.deal_title)).setText(isChange ? R.string.deal_bargain_title_change : R.string.deal_bargain_title);
        showContainer = view.findViewById(R.id.deal_show_data);
        for (int i = 0; i < FIELDS.length; i++) {
            inputs[i] = view.findViewById(FIELDS[i]);
        }
        photoView = view.findViewById(R.id.deal_photo);
        // A change keeps the contract photo of the deal; only a new deal takes one.
        view.findViewById(R.id.deal_take_photo).setVisibility(isChange ? View.GONE : View.VISIBLE);
        photoView.setVisibility(isChange ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.deal_take_photo).setOnClickListener(this::takePhoto);
        view.findViewById(R.id.deal_submit).setOnClickListener(this::save);
        // The presenter is made after every view is bound, because its load callback writes into
        // showContainer and inputs.
        presenter = new MakeABargainPresenter(this, new DealRepositoryImpl());
        presenter.load(isChange, getArguments().getString("preparationId"));
        return view;
    }

    @Override
    public void showTrade(TradeInfo trade) {
        // Cleared first so a second load does not add the rows twice.
        showContainer.removeAllViews();
        if (trade.getShowData() != null) {
            for (TradeInfo.ShowItem item : trade.getShowData()) {
                TextView row = new TextView(getContext());
                row.setText(getString(R.string.deal_show_item, item.getKey(), item.getValue()));
                showContainer.addView(row);
            }
        }
        // The editable fields are filled from the earnest-money detail; when it is null they keep
        // whatever they held.
        TradeInfo.TradeDetail detail = trade.getEarnestMoney();
        if (detail != null) {
            // Same order as FIELDS and KEYS, so values[i] lands in the input that is saved under
            // KEYS[i].
            String[] values = {detail.getFullName(), detail.getPhone(), detail.getIdNumber(), detail.getRoomNumber(),
                    detail.getArea(), detail.getPrice(), detail.getTotalPrice()};
            for (int i = 0; i < values.length; i++) {
                inputs[i].setText(values[i]);
            }
        }
    }

    private void takePhoto(View v) {
        // Opens the camera for one compressed image and returns through onActivityResult with
        // REQUEST_PHOTO.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves photo unchanged.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                // Only the first item is used, and its compressed path is kept rather than the
                // original.
                photo = list.get(0).getCompressPath();
                photoView.setImageURI("file://" + photo);
            }
        }
    }

    private void save(View v) {
        // Every field is sent as typed, empty strings included, and nothing is checked here; the
        // keys are preparationId, agentId and the seven KEYS.
        Map<String, String> params = new HashMap<>();
        params.put("preparationId", getArguments().getString("preparationId"));
        params.put("agentId", getArguments().getString("agentId"));
        for (int i = 0; i < KEYS.length; i++) {
            params.put(KEYS[i], inputs[i].getText().toString());
        }
        // photo may still be null, and the presenter then saves without a picture; for a change it
        // ignores photo entirely.
        presenter.save(getArguments().getBoolean("isChange"), getArguments().getString("indentity"), params, photo);
    }

    @Override
    public void showSaved(String message) {
        showToast(message);
        // Posted before finish so that listeners learn of the deal while this screen closes; DEALT
        // is the tab number carried in the event.
        EventBus.getDefault().post(new ResultEvent(DEALT));
        getActivity().finish();
    }
}
