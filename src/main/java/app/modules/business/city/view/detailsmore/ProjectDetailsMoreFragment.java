/*
 * Builds the project more-information screen from the arguments that newInstance packs. The title
 * and contact rows come straight from those arguments. A DetailsMorePresenter with a
 * RemoteRecordSource is then started, and its callback showGroups appends the fact rows. The click
 * handlers read ids, names and coordinates back from the same bundle. They route to the location,
 * album and report screens, or open AMap route planning to the sales office, so the keys written
 * in newInstance and read elsewhere must stay identical.
 */
package app.modules.business.city.view.detailsmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.HouseDetail;
import app.model.KeyValueGroup;
import app.record.source.RemoteRecordSource;
import app.util.LinkOpener;
import app.util.MapNavigator;
import base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * More about a project: its facts in groups, its sales contacts, its location and album, the way
 * to its sales office, and the customer report that takes its guide rule.
 */
public class ProjectDetailsMoreFragment extends BaseFragment implements DetailsMoreView {

    public LinearLayout groupList;
    public DetailsMorePresenter presenter;

    /**
     * Everything goes into the fragment's arguments rather than fields, so the values come back
     * when the fragment is recreated; the coordinates are primitive doubles, so a missing key
     * reads back as 0.0.
     */
    public static ProjectDetailsMoreFragment newInstance(String projectId, String projectName, String ruleId,
                                                         ArrayList<HouseDetail.Contact> contacts,
                                                         double latitude, double longitude,
                                                         double saleLatitude, double saleLongitude) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("projectName", projectName);
        args.putString("ruleId", ruleId);
        // The contacts are stored under the key "list", which onCreateView reads back to build the
        // contact rows.
        args.putParcelableArrayList("list", contacts);
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        args.putDouble("saleLatitude", saleLatitude);
        args.putDouble("saleLongitude", saleLongitude);
        ProjectDetailsMoreFragment fragment = new ProjectDetailsMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_more, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("projectName"));
        view.findViewById(R.id.location).setOnClickListener(this::onLocationClick);
        view.findViewById(R.id.album).setOnClickListener(this::onAlbumClick);
        view.findViewById(R.id.navigate).setOnClickListener(this::onNavigateClick);
        view.findViewById(R.id.report).setOnClickListener(this::onReportClick);
        // Kept as a field because showGroups, called later from the presenter's success callback,
        // adds its rows here.
        groupList = view.findViewById(R.id.group_list);
        LinearLayout contactList = view.findViewById(R.id.contact_list);
        ArrayList<HouseDetail.Contact> contacts = getArguments().getParcelableArrayList("list");
        // When the list argument is absent no contact rows are built; an empty list likewise adds
        // nothing to contactList.
        if (contacts != null) {
            for (HouseDetail.Contact contact : contacts) {
                TextView row = (TextView) inflater.inflate(R.layout.details_item_contact, contactList, false);
                // contact is effectively final inside the for-each loop, so each row's click
                // lambda captures its own contact and passes that contact's phone to
                // LinkOpener.open.
                row.setText(getString(R.string.details_contact_row, contact.getName(), contact.getPhone()));
                row.setOnClickListener(v -> LinkOpener.open(getContext(), contact.getPhone()));
                contactList.addView(row);
            }
        }
        // The presenter is created only after groupList is bound, because its load callback writes
        // into groupList; load starts the request immediately.
        presenter = new DetailsMorePresenter(this, new RemoteRecordSource());
        presenter.load(getArguments().getString("projectId"));
        return view;
    }

    @Override
    public void showGroups(List<KeyValueGroup> groups) {
        // A new inflater is taken from the context because the one handed to onCreateView is not
        // kept.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Three levels become one vertical list. Each KeyValueList adds a title row followed by
        // one key/value row per item, and the outer group adds no row of its own; for example, a
        // group with two lists of three items each adds 2 + 6 = 8 views.
        for (KeyValueGroup group : groups) {
            for (KeyValueGroup.KeyValueList list : group.getItems()) {
                // Inflated with attachToRoot false, so the view takes its layout params from
                // groupList and is then added explicitly by addView.
                TextView title = (TextView) inflater.inflate(R.layout.details_item_group_title, groupList, false);
                title.setText(list.getKey());
                groupList.addView(title);
                for (KeyValueGroup.KeyValueItem item : list.getItems()) {
                    View row = inflater.inflate(R.layout.details_item_key_value, groupList, false);
                    ((TextView) row.findViewById(R.id.key)).setText(item.getKey());
                    ((TextView) row.findViewById(R.id.value)).setText(item.getValue());
                    groupList.addView(row);
                }
            }
        }
    }

    private void onLocationClick(View v) {
        // The request starts from this fragment; the location screen gets a LatLng built from the
        // stored project latitude and longitude.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_location");
        request.putExtra("latLng", new LatLng(getArguments().getDouble("latitude"), getArguments().getDouble("longitude")));
        Router.startUri(request);
    }

    private void onAlbumClick(View v) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_album");
        request.putExtra("projectId", getArguments().getString("projectId"));
        Router.startUri(request);
    }

    /** Route planning to the sales office in the AMap app. */
    private void onNavigateClick(View v) {
        // The sales office coordinates are passed as strings from String.valueOf on the stored
        // doubles, so 30.5 becomes "30.5"; coordinates that were never set arrive as "0.0".
        MapNavigator.openAmapRoute(getContext(), getString(R.string.app_name),
                String.valueOf(getArguments().getDouble("saleLatitude")),
                String.valueOf(getArguments().getDouble("saleLongitude")));
    }

    private void onReportClick(View v) {
        // The report screen receives the project id, the project name and the rule id, the three
        // strings newInstance stored for it.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_report");
        request.putExtra("projectId", getArguments().getString("projectId"));
        request.putExtra("projectName", getArguments().getString("projectName"));
        request.putExtra("ruleId", getArguments().getString("ruleId"));
        Router.startUri(request);
    }
}
