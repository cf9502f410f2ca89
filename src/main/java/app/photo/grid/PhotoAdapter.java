/*
 * Backs a photo picker grid of local image paths or web addresses, with a footer "add" tile that
 * calls the supplied listener. The footer is inflated in the constructor, dropped by addItem once
 * the list size equals maxCount, and restored by removeAt when the size falls below it. Tapping a
 * photo opens the /preview route with its position and a copy of the list, and tapping delete
 * removes that photo. Every cell, footer included, is an itemWidth square.
 */
package app.photo.grid;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.IdRes;
import app.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Click handler attached to the add tile only; photo and delete taps go through onChildClick
     * instead.
     */
    public final View.OnClickListener listener;
    public final int itemWidth;
    public final Fragment fragment;
    /**
     * Changing this through setMaxCount affects only later addItem and removeAt checks; the footer
     * is not recomputed at that moment.
     */
    public int maxCount;

    public PhotoAdapter(Fragment fragment, int width, View.OnClickListener listener, int maxCount) {
        super(LayoutRes.item_photo);

        this.fragment = fragment;
        this.itemWidth = width;
        this.listener = listener;
        this.maxCount = maxCount;

        addAddButton();
        addChildClickViewIds(IdRes.image, IdRes.delete);
        // The registered child ids route image and delete taps to onChildClick along with the
        // adapter position.
        setOnItemChildClickListener((adapter, view, position) -> onChildClick(fragment, adapter, view, position));
    }

    private void onChildClick(Fragment fragment, BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == IdRes.delete) {

            removeAt(position);
        } else if (view.getId() == IdRes.image) {

            com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(fragment, "/preview");
            routeBuilder.putExtra("position", position);
            // A fresh ArrayList is passed, so later edits to the adapter data don't alter the list
            // already handed to the route.
            routeBuilder.putExtra("list", new ArrayList<>(getData()));
            routeBuilder.putExtra("isLocal", true);
            com.sankuai.waimai.router.Router.startUri(routeBuilder);
        }
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);

        // hasFooterLayout prevents a second add tile when several items are removed while the list
        // is already below the limit.
        if (getData().size() < maxCount && !hasFooterLayout()) {
            addAddButton();
        }
    }

    public void addItem(String url) {
        super.addData(url);

        // The check uses equality, so the footer is removed only on the add that reaches exactly
        // maxCount.
        if (getData().size() == maxCount) {
            removeAllFooterView();
        }
    }

    public final void addAddButton() {
        View footer = LayoutInflater.from(fragment.getContext()).inflate(LayoutRes.item_photo_add, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        footer.setOnClickListener(listener);
        // Flow mode lets the footer occupy one grid cell like a photo instead of spanning the
        // whole row.
        setFooterViewAsFlow(true);
        addFooterView(footer);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView iv = helper.findView(IdRes.image);
        iv.setImageURI(item.contains("http:") || item.contains("https:") ? item : "file://" + item);
        // Remote images hide the delete button, so only locally picked photos show it.
        helper.setGone(IdRes.delete, item.contains("http:") || item.contains("https:"));
    }

    /**
     * 设置最大可选图片数量
     */
    public void setMaxCount(int maxCount) {

        this.maxCount = maxCount;
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {

        // Squares each item holder to itemWidth; the footer gets the same size in addAddButton.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        return super.createBaseViewHolder(view);
    }
}
