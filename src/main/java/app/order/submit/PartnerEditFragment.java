/*
 * Runs a screen for editing a booking's travel partners and price. View clicks and picker choices
 * go to an OrderSubmitPresenter, which is given this fragment as its view; the PartnerListView
 * methods below fill the pickers, bind an existing record or close the screen. Partner rows are
 * added or edited in a separate routed screen, and its result comes back through onActivityResult
 * to update partnerList and the total. The fields hold the codes, names, price and image path
 * chosen so far, and all of them are sent together on submit. When isEcho is set, audit status "1"
 * or "3" turns the name, avatar and count taps into no-ops.
 */
package app.order.submit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.R;
import app.broker.api.OrderInfo;
import app.model.ClientInfo;
import app.model.RouteExpense;
import app.order.submit.data.PlaceholderModel;
import app.order.submit.data.RemoteOrderRepository;
import app.partner.form.model.PartnerData;
import common.ui.image.PictureSelectorHelper;
import base.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartnerEditFragment extends BaseFragment implements PartnerListView {
    public RelativeLayout containerLayout;
    public SimpleDraweeView avatarView;
    public TextView tvCount;
    public TextView tvName;
    public TextView tvUnitPrice;
    public TextView tvTotal;

    public RecyclerView recyclerView;

    public PartnerEditFragment.PartnerAdapter adapter;


    /**
     * Two bottom pickers: typePicker sets typeCode, typeName and the tvCount label; ratePicker
     * sets nameCode, partnerName, unitPrice and the price labels.
     */
    public BottomPicker<String> typePicker;
    public BottomPicker<String> ratePicker;

    public PartnerEditPresenter presenter;


    /**
     * landData and isEcho are read from the arguments in onCreateView; landData's audit status is
     * read only when isEcho is true.
     */
    public ClientInfo landData;
    public boolean isEcho;
    /**
     * Partners in display order. The total counts these plus one, so an empty list still prices
     * one person.
     */
    public List<PartnerData> partnerList;
    /**
     * Values gathered so far, all passed by onSubmitClick; they start empty and are filled by the
     * pickers, bindLandInfo or the image picker result.
     */
    public String nameCode = "";
    public String partnerName = "";
    public String unitPrice = "";

    public String typeCode = "";
    /**
     * Set only by bindLandInfo from the record's old route id, and used by onNameClick while
     * echoing.
     */
    public String partnerCode = "";
    public String typeName = "";
    public String avatarUrl = "";

    public PartnerEditFragment() {
    }


    /**
     * Passes the tvCount label text to savePartnerRecord, paired with partnerCode when echoing or
     * with typeCode otherwise.
     */
    private void onNameClick(View view) {
        // while echoing a record, audit status "1" or "3" blocks editing
        if (this.isEcho) {
            if (!"1".equals(this.landData.getAuditStatus()) && !"3".equals(this.landData.getAuditStatus())) {
                this.presenter.savePartnerRecord(this.partnerCode, this.tvCount.getText().toString());
            }
        } else {
            this.presenter.savePartnerRecord(this.typeCode, this.tvCount.getText().toString());
        }
    }

    /**
     * Uses the same audit gate as onNameClick before it opens the gallery.
     */
    private void onAvatarClick(View view) {
        if (this.isEcho) {
            if (!"1".equals(this.landData.getAuditStatus()) && !"3".equals(this.landData.getAuditStatus())) {
                this.openImagePicker();
            }
        } else {
            this.openImagePicker();
        }
    }

    /**
     * Opens the gallery for one compressed image; 188 is the request code that onActivityResult
     * checks before it takes the picked path.
     */
    public final void openImagePicker() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isWeChatStyle(true).isCompress(true).maxSelectNum(1).imageEngine(PictureSelectorHelper.getInstance()).forResult(188);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.openPartnerEditor(position);
    }

    /**
     * Index -1 opens a blank editor to add a partner; any other index opens that partnerList entry
     * for change, with the record's audit status when echoing or an empty string otherwise. The
     * index is sent out and read back in onActivityResult to choose between replacing and
     * appending, and 120 is the matching request code.
     */
    public final void openPartnerEditor(int index) {
        DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_travel_partner");
        builder.activityRequestCode(120);
        builder.putExtra("projectType", this.getArguments().getString("projectType"));
        if (index != -1) {
            builder.putExtra("isChange", true);
            builder.putExtra("partnerData", this.partnerList.get(index));
            builder.putExtra("auditStatus", this.isEcho ? this.landData.getAuditStatus() : "");
        }

        builder.putExtra("index", index);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    private void onBackClick(View view) {
        this.getActivity().finish();
    }

    /**
     * Uses the same audit gate as onNameClick, then hands the tap to the presenter's
     * onRecordSkipped.
     */
    private void onRecordClick(View view) {
        if (this.isEcho) {
            if (!"1".equals(this.landData.getAuditStatus()) && !"3".equals(this.landData.getAuditStatus())) {
                this.presenter.onRecordSkipped();
            }
        } else {
            this.presenter.onRecordSkipped();
        }
    }

    private void onAddPartnerClick(View view) {
        this.openPartnerEditor(-1);
    }

    /**
     * Sends every gathered value with the partner list; fields not yet picked go as empty strings.
     */
    private void onSubmitClick(View view) {
        this.presenter.submitPartner(this.partnerName, this.unitPrice, this.nameCode, this.typeName, this.avatarUrl, this.partnerList);
    }

    /**
     * data and nameList are parallel lists indexed by the first wheel i1; the pickers get null for
     * the other columns, so i2 and i3 play no part.
     */
    private void onTypePicked(List data, List nameList, int i1, int i2, int i3) {
        this.typeCode = ((RouteExpense) data.get(i1)).getRouteId();
        this.typeName = ((RouteExpense) data.get(i1)).getRouteName();
        this.tvCount.setText((CharSequence) nameList.get(i1));
    }

    private void onRatePicked(List data, List nameList, int i1, int i2, int i3) {
        this.nameCode = ((RouteExpense) data.get(i1)).getRouteId();
        this.partnerName = ((RouteExpense) data.get(i1)).getRouteName();
        this.unitPrice = ((RouteExpense) data.get(i1)).getExpenses();
        this.tvName.setText((CharSequence) nameList.get(i1));
        this.tvUnitPrice.setText(((RouteExpense) data.get(i1)).getExpenses());
        // The total is the unit price times partners plus one; for example, unit price "100" with
        // two partners gives 300.0 in Float formatting.
        this.tvTotal.setText("" + Float.parseFloat(this.unitPrice) * (float) (this.partnerList.size() + 1));
    }

    /**
     * Closes the host activity, then posts a PlaceholderModel on the default EventBus so
     * subscribers elsewhere learn that the save finished.
     */
    @Override
    public void onSaveSuccess() {
        this.getActivity().finish();
        PlaceholderModel model = new PlaceholderModel();
        EventBus.getDefault().post(model);
    }

    /**
     * Loads the labels into ratePicker and shows it. The listener resolves the selection against
     * rates, so rates and data must match in length and order.
     */
    @Override
    public void showPriceOptions(List<RouteExpense> rates, List<String> data) {
        this.ratePicker.setData(data, (List) null, (List) null);
        this.ratePicker.show();
        this.ratePicker.setOnSelectListener((i1, i2, i3) -> {
            this.onRatePicked(rates, data, i1, i2, i3);
        });
    }

    /**
     * Works like showPriceOptions, but for typePicker, and feeds onTypePicked.
     */
    @Override
    public void showUnitOptions(List<RouteExpense> areas, List<String> data) {
        this.typePicker.setData(data, (List) null, (List) null);
        this.typePicker.show();
        this.typePicker.setOnSelectListener((i1, i2, i3) -> {
            this.onTypePicked(areas, data, i1, i2, i3);
        });
    }

    /**
     * Packs the arguments that onCreateView reads back (theIslandData, isEcho, land, id) and the
     * projectType that openPartnerEditor forwards; traId is stored under "id".
     */
    public static PartnerEditFragment newInstance(OrderInfo theIslandData, boolean isEcho, ClientInfo land, String traId, String projectType) {
        Bundle args = new Bundle();
        args.putParcelable("theIslandData", theIslandData);
        args.putBoolean("isEcho", isEcho);
        args.putParcelable("land", land);
        args.putString("id", traId);
        args.putString("projectType", projectType);
        PartnerEditFragment fragment = new PartnerEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String url;
        if (requestCode == 188 && resultCode == -1) {
            url = ((LocalMedia) PictureSelector.obtainMultipleResult(data).get(0)).getCompressPath();
            this.avatarUrl = url;
            this.avatarView.setImageURI("file://" + url);
        } else if (requestCode == 120 && resultCode == -1) {
            this.recyclerView.setVisibility(View.VISIBLE);
            PartnerData partnerData = (PartnerData) data.getParcelableExtra("traveIPartnerData");
            // The returned index decides the update: -1 appends a new partner, and any other value
            // replaces that entry.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                this.partnerList.set(index, partnerData);
            } else {
                this.partnerList.add(partnerData);
            }

            this.adapter.setNewInstance(this.partnerList);
            this.adapter.notifyDataSetChanged();
            // The total is recomputed only once a unit price exists, since Float.parseFloat throws
            // on an empty string.
            if (!TextUtils.isEmpty(this.unitPrice)) {
                this.tvTotal.setText("" + Float.parseFloat(this.unitPrice) * (float) (this.partnerList.size() + 1));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c4, container, false);
        // Arguments are read before the views are wired, because the click handlers and the
        // presenter depend on isEcho, landData and partnerList.
        this.isEcho = this.getArguments().getBoolean("isEcho");
        this.landData = (ClientInfo) this.getArguments().getParcelable("land");
        // Starts empty so adds and totals work before any record is bound; bindLandInfo may swap
        // in a loaded list.
        this.partnerList = new ArrayList<PartnerData>();


        View titleView = view.findViewById(R.id.z3);
        titleView.findViewById(R.id.U0).setOnClickListener((v) -> {
            this.onBackClick(v);
        });
        ((TextView) titleView.findViewById(R.id.K9)).setText(R.string.G8);
        this.containerLayout = (RelativeLayout) view.findViewById(R.id.J4);
        this.tvCount = (TextView) view.findViewById(R.id.j7);
        this.tvName = (TextView) view.findViewById(R.id.D9);
        this.tvUnitPrice = (TextView) view.findViewById(R.id.y6);
        this.tvTotal = (TextView) view.findViewById(R.id.S9);
        this.tvCount.setOnClickListener((v) -> {
            this.onRecordClick(v);
        });
        this.tvName.setOnClickListener((v) -> {
            this.onNameClick(v);
        });
        this.typePicker = new BottomPicker<>(this.getContext());
        this.typePicker.setTitle(R.string.a8);
        this.ratePicker = new BottomPicker<>(this.getContext());
        this.ratePicker.setTitle(R.string.a8);


        this.avatarView = (SimpleDraweeView) view.findViewById(R.id.T1);
        this.avatarView.setOnClickListener((v) -> {
            this.onAvatarClick(v);
        });
        this.recyclerView = (RecyclerView) view.findViewById(R.id.n4);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new PartnerEditFragment.PartnerAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.addChildClickViewIds(R.id.L0);
        // Tapping a row opens the editor for that position.
        this.adapter.setOnItemClickListener((adapter, view1, position) -> {
            this.onItemChildClick(adapter, view1, position);
        });
        view.findViewById(R.id.S0).setOnClickListener((v) -> {
            this.onAddPartnerClick(v);
        });
        view.findViewById(R.id.v9).setOnClickListener((v) -> {
            this.onSubmitClick(v);
        });
        // Built after all views and pickers are assigned, so the PartnerListView methods find them
        // set if they are called during initData or subscribe.
        this.presenter = new OrderSubmitPresenter(this, new RemoteOrderRepository());
        this.presenter.initData((OrderInfo) this.getArguments().getParcelable("theIslandData"), this.getArguments().getBoolean("isEcho"), this.getArguments().getString("id"), (ClientInfo) this.getArguments().getParcelable("land"));
        this.presenter.subscribe();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe call in onCreateView.
        this.presenter.unsubscribe();
    }

    @Override
    public void bindLandInfo(ClientInfo land, List<PartnerData> partnerList) {

        this.containerLayout.setVisibility(View.GONE);
        this.typeCode = land.getRouteId();
        this.typeName = land.getRoute();
        this.partnerCode = land.getOldRouteId();
        this.tvCount.setText(land.getRoute());
        this.nameCode = land.getRouteId();
        this.tvName.setText(land.getIslandTime());
        this.partnerName = land.getIslandTime();
        this.tvUnitPrice.setText(String.valueOf(Float.parseFloat(land.getSumCost()) / (float) (partnerList.size() + 1)));
        this.tvTotal.setText(land.getSumCost());
        this.unitPrice = String.valueOf(Float.parseFloat(land.getSumCost()) / (float) (partnerList.size() + 1));
        this.avatarView.setImageURI(land.getLandingImg());
        this.avatarUrl = land.getLandingImg();
        if (partnerList.size() != 0) {
            this.partnerList = partnerList;
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter.setNewInstance(this.partnerList);
            this.adapter.updateStatus(this.isEcho, land.getAuditStatus());
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Row adapter for partnerList; each row shows one formatted line of partner details and a
     * delete icon.
     */
    public static class PartnerAdapter extends BaseQuickAdapter<PartnerData, BaseViewHolder> {
        public PartnerAdapter() {
            super(R.layout.d4);
        }

        @Override
        public void convert(BaseViewHolder holder, PartnerData partner) {
            TextView name = (TextView) holder.findView(R.id.K9);
            ImageView delete = (ImageView) holder.findView(R.id.L0);
            // String resource H8 is a format with three slots, filled in order with full name,
            // gender and relation.
            name.setText(String.format(holder.itemView.getContext().getString(R.string.H8), partner.getFullName(), partner.getGender(), partner.getRelation()));
            delete.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.U1));
        }

        public void updateStatus(boolean isEcho, String auditStatus) {
        }
    }
}
