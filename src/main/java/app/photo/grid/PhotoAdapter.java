package app.photo.grid;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.IdRes;
import app.LayoutRes;

import g.f.a.c.a.d_2;

import java.util.ArrayList;

public class PhotoAdapter extends d_2<String, BaseViewHolder> {
    public final View.OnClickListener listener;
    public final int itemWidth;
    public final Fragment fragment;
    public int maxCount;

    public PhotoAdapter(Fragment fragment, int width, View.OnClickListener listener, int maxCount) {
        super(LayoutRes.item_photo);

        // These fields must be set before addAddButton, which reads fragment, itemWidth and
        // listener.
        this.fragment = fragment;
        this.itemWidth = width;
        this.listener = listener;
        this.maxCount = maxCount;

        addAddButton();
        b(IdRes.image, IdRes.delete);
        f0((adapter, view, position) -> onChildClick(fragment, adapter, view, position));
    }

    private void onChildClick(Fragment fragment, d_2 adapter, View view, final int position) {
        if (view.getId() == IdRes.delete) {

            T(position);
        } else if (view.getId() == IdRes.image) {

            g.u.a.a.d.b routeBuilder = new g.u.a.a.d.c_2(fragment, "/preview");
            routeBuilder.y("position", position);
            // Preview gets a copy of the current list, so later edits here do not change it.
            routeBuilder.A("list", new ArrayList<>(getData()));
            routeBuilder.C("isLocal", true);
            g.u.a.a.a.f(routeBuilder);
        }
    }

    @Override
    public void T(int position) {
        super.T(position);

        // The footer comes back only below maxCount and only when J() is false.
        if (getData().size() < maxCount && !J()) {
            addAddButton();
        }
    }

    public void addItem(String url) {
        super.addData(url);

        // This is an exact match, so the footer is removed only when the count lands on maxCount,
        // e.g. the 9th of 9.
        if (getData().size() == maxCount) {
            removeAllFooterView();
        }
    }

    public final void addAddButton() {
        View footer = LayoutInflater.from(fragment.getContext()).inflate(LayoutRes.item_photo_add, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        footer.setOnClickListener(listener);
        Z(true);
        e(footer);
    }

    @Override
    public void o(BaseViewHolder helper, String item) {
        SimpleDraweeView iv = helper.findView(IdRes.image);
        iv.setImageURI(item.contains("http:") ? item : "file://" + item);
        helper.setGone(IdRes.delete, item.contains("http:"));
    }

    /**
     * 设置最大可选图片数量
     */
    public void setMaxCount(int maxCount) {

        // Does not add or remove the footer; takes effect at the next add or removal.
        this.maxCount = maxCount;
    }

    @Override
    public BaseViewHolder r(View view) {

        // Rows are forced square at itemWidth, the same size as the add footer.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        return super.r(view);
    }
}
