/*
 * Lists a project's schools with no presenter or network call. newInstance stores the list as a
 * parcelable argument, and onCreateView builds one row per school synchronously, showing its name
 * and remarks. Nothing is loaded later, so the rows are fixed once the view is created.
 */
package app.modules.business.city.view.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.model.HouseDetail;
import base.ui.BaseFragment;

import java.util.ArrayList;

/**
 * The schools of a project's district, as the details screen hands them on.
 */
public class ProjectSchoolFragment extends BaseFragment {

    public static ProjectSchoolFragment newInstance(ArrayList<HouseDetail.SchoolDistrict> schoolList) {
        Bundle args = new Bundle();
        // The list travels as parcelables, so each SchoolDistrict is rebuilt from its parcel when
        // read back.
        args.putParcelableArrayList("schoolList", schoolList);
        ProjectSchoolFragment fragment = new ProjectSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(R.string.details_schools);
        LinearLayout list = view.findViewById(R.id.list);
        ArrayList<HouseDetail.SchoolDistrict> schools = getArguments().getParcelableArrayList("schoolList");
        // A missing argument gives null here, and then the screen shows only its title. An empty
        // list looks the same.
        if (schools != null) {
            for (HouseDetail.SchoolDistrict school : schools) {
                // Each row is inflated against the list with attachToRoot false and then added
                // explicitly, so the row itself is the view filled in.
                View row = inflater.inflate(R.layout.rp_project_address_item_layout, list, false);
                ((TextView) row.findViewById(R.id.nameLabel)).setText(school.getSchoolName());
                ((TextView) row.findViewById(R.id.addressDes)).setText(school.getRemarks());
                list.addView(row);
            }
        }
        return view;
    }
}
