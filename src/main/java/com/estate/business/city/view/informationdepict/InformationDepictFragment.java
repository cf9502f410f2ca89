/*
 * Reads an InformationDepictData parcel from the arguments, copies its nine values into nine
 * EditTexts, and waits for the user. On save it builds a new object from the text of those boxes,
 * sets it as the host activity's RESULT_OK result under the same "informationDepictData" key, and
 * finishes the activity. The back button finishes without setting a result, so nothing typed is
 * returned.
 */
package com.estate.business.city.view.informationdepict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.R;
import app.main.module.business.ui.information.data.InformationDepictData;

import base.ui.BaseFragment;

/**
 * 信息描述: the customer's (or travel partner's) profile, filled from the data the caller passes and
 * handed back to it as "informationDepictData" (the landing form asks with request code 118, the
 * travel partner form with 119).
 */
public class InformationDepictFragment extends BaseFragment {

    public EditText cityEdit;
    public EditText occupationEdit;
    public EditText focusEdit;
    public EditText buildingEdit;
    public EditText paymentEdit;
    public EditText decisionEdit;
    public EditText resistanceEdit;
    public EditText objectiveEdit;
    public EditText areaEdit;

    public static InformationDepictFragment newInstance(InformationDepictData data) {
        Bundle args = new Bundle();
        // This key must match both the one read in onCreateView and the result extra written in
        // save, because the caller reads it back with the same name.
        args.putParcelable("informationDepictData", data);
        InformationDepictFragment fragment = new InformationDepictFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tour_fragment_information_depict, container, false);
        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller keeps its
        // old data.
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        cityEdit = view.findViewById(R.id.depict_city);
        occupationEdit = view.findViewById(R.id.depict_occupation);
        focusEdit = view.findViewById(R.id.depict_focus);
        buildingEdit = view.findViewById(R.id.depict_building);
        paymentEdit = view.findViewById(R.id.depict_payment);
        decisionEdit = view.findViewById(R.id.depict_decision);
        resistanceEdit = view.findViewById(R.id.depict_resistance);
        objectiveEdit = view.findViewById(R.id.depict_objective);
        areaEdit = view.findViewById(R.id.depict_area);
        // This needs the arguments Bundle set by newInstance; a fragment created any other way has
        // no arguments here.
        InformationDepictData data = getArguments().getParcelable("informationDepictData");
        // If no data was passed, all boxes start empty, and saving then returns nine empty
        // strings.
        if (data != null) {
            cityEdit.setText(data.getCity());
            occupationEdit.setText(data.getOccupation());
            focusEdit.setText(data.getFocus());
            buildingEdit.setText(data.getIntentionalBuilding());
            paymentEdit.setText(data.getPaymentMethod());
            decisionEdit.setText(data.getHasDecision());
            resistanceEdit.setText(data.getResistance());
            objectiveEdit.setText(data.getObjective());
            areaEdit.setText(data.getIdealArea());
        }
        view.findViewById(R.id.save).setOnClickListener(v -> save());
        return view;
    }

    private void save() {
        // The object is built from scratch rather than from the passed-in data, so the result
        // carries only what the nine boxes hold.
        InformationDepictData data = new InformationDepictData();
        // getText().toString() gives an empty string for an empty box, so the setters never
        // receive null from here.
        data.setCity(cityEdit.getText().toString());
        data.setOccupation(occupationEdit.getText().toString());
        data.setFocus(focusEdit.getText().toString());
        data.setIntentionalBuilding(buildingEdit.getText().toString());
        data.setPaymentMethod(paymentEdit.getText().toString());
        data.setHasDecision(decisionEdit.getText().toString());
        data.setResistance(resistanceEdit.getText().toString());
        data.setObjective(objectiveEdit.getText().toString());
        data.setIdealArea(areaEdit.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("informationDepictData", data);
        // The result is set before finish so it is delivered with the closing activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
