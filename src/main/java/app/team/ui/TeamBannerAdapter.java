/*
 * Supplies the pages of the team screen's Banner widget. Each BannerItem becomes one full-size
 * page showing its title, a subtitle built from its first ItemDetail, and its click listener on
 * the page image. BannerItem and ItemDetail are plain holders that the caller fills. BannerHolder
 * looks up its three views once when it is created, and onBindView writes an item into them each
 * time a page is bound. The fragment is kept only to supply a Context for inflating pages.
 */
package app.team.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;

import java.util.List;

public class TeamBannerAdapter extends BannerAdapter<TeamBannerAdapter.BannerItem, TeamBannerAdapter.BannerHolder> {
    /**
     * Read only in onCreateHolder, where its Context inflates each page, so pages can be created
     * only while the fragment has a Context.
     */
    public final Fragment fragment;


    public static class BannerItem {
        public View.OnClickListener clickListener;
        public List<ItemDetail> items;
        public String title;

        /**
         * One label/value pair; onBindView reads only the first pair of a BannerItem.
         */
        public static class ItemDetail {
            public String label;
            public String value;
            public String name;

            public void setName(String str) {
                this.name = str;
            }

            public void clear(String str) {
            }

            public String getLabel() {
                return this.label;
            }

            public String getValue() {
                return this.value;
            }

            public void setLabel(String str) {
                this.label = str;
            }

            public void setValue(String str) {
                this.value = str;
            }
        }

        public List<ItemDetail> getItems() {
            return this.items;
        }

        public View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        public String getTitle() {
            return this.title;
        }

        public void setItems(List<ItemDetail> list) {
            this.items = list;
        }

        public void setClickListener(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * All three views are found once, when the holder is constructed, so the item_team_banner
         * layout must contain iv_banner, tv_subtitle and tv_title.
         */
        public final ImageView icon = ((ImageView) this.itemView.findViewById(IdRes.iv_banner));
        public final TextView subtitleView = ((TextView) this.itemView.findViewById(IdRes.tv_subtitle));
        public final TextView titleView = ((TextView) this.itemView.findViewById(IdRes.tv_title));

        public BannerHolder(View view) {
            super(view);
        }

        public void setSubtitle(String str) {
            this.subtitleView.setText(str);
        }

        public void setIconListener(View.OnClickListener onClickListener) {
            this.icon.setOnClickListener(onClickListener);
        }

        public void setTitle(String str) {
            this.titleView.setText(str);
        }
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout root's own params, so the next line sets
        // -1 (MATCH_PARENT) in both directions to make each page fill the banner.
        View inflate = LayoutInflater.from(this.fragment.getContext()).inflate(LayoutRes.item_team_banner, (ViewGroup) null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerHolder(inflate);
    }

    public TeamBannerAdapter(Fragment fragment2, List<BannerItem> list) {
        super(list);
        this.fragment = fragment2;
    }

    @Override
    public void onBindView(BannerHolder bannerHolder, BannerItem bannerItem, int i, int i2) {
        bannerHolder.setTitle(bannerItem.getTitle());
        // Only the first ItemDetail feeds the subtitle; when the list has no items, setSubtitle is
        // not called.
        if (bannerItem.getItems().size() != 0) {
            // banner_item_format receives the value first and the label second.
            bannerHolder.setSubtitle(String.format(bannerHolder.itemView.getContext().getString(StringRes.banner_item_format), new Object[]{((BannerItem.ItemDetail) bannerItem.getItems().get(0)).getValue(), ((BannerItem.ItemDetail) bannerItem.getItems().get(0)).getLabel()}));
        }
        // The listener goes on the image only and is passed through as given, null included.
        bannerHolder.setIconListener(bannerItem.getClickListener());
    }
}
