/*
 * Binds banner cards for a banner carousel. Each BannerItem carries a type, a price and a click
 * listener, and onBindView turns the type into one of three background images while showing the
 * price as the title. Holders are inflated and filled through the owning fragment's context and
 * resources, so that fragment must be attached while pages are created or bound.
 */
package app.home.banner;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeBannerAdapter.BannerItem, HomeBannerAdapter.BannerViewHolder> {

    /**
     * type selects the background in onBindView (0, 1 or 2), and price is shown as its decimal
     * text.
     */
    public static class BannerItem{
        public int getType;
        public int getPrice;
        public View.OnClickListener clickListener;

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public int getPrice() {
            return getPrice;
        }

        public int getType() {
            return getType;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setPrice(int getPrice) {
            this.getPrice = getPrice;
        }

        public void setType(int getType) {
            this.getType = getType;
        }
    }

    /**
     * Caches the image and the two text views of item_home_banner; the item's click listener is
     * attached to the image view only.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView desc;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(IdRes.iv_banner);
            this.title = itemView.findViewById(IdRes.tv_banner_title);
            this.desc = itemView.findViewById(IdRes.tv_banner_desc);
        }

        public void setImage(Drawable drawable) {
            image.setImageDrawable(drawable);
        }

        public void setTitle(String title) {
            this.title.setText(title);
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            image.setOnClickListener(clickListener);
        }

        public void setDesc(String desc) {
            this.desc.setText(desc);
        }
    }


    public final Fragment fragment;

    /**
     * Keeps the fragment so its context, resources and strings can be reached at create and bind
     * time.
     */
    public HomeBannerAdapter(Fragment fragment, List<BannerItem> data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the XML root are dropped; -1 by -1 is
        // MATCH_PARENT, making the card fill the banner page.
        View v = LayoutInflater.from(fragment.getContext()).inflate(LayoutRes.item_home_banner, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerViewHolder(v);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerItem data, int position, int size) {
        // Types 0, 1 and 2 differ only in the background image; for example, type 1 with price 250
        // shows bg_banner_1 and the title "250". Any other type matches no case, so a reused
        // holder keeps what it showed before.
        switch (data.getType()){
            case 0:
                holder.setImage(fragment.getResources().getDrawable(DrawableIds.bg_banner_0));
                holder.setTitle(data.getPrice() + "");
                holder.setDesc(fragment.getString(StringRes.banner_desc));
                holder.setOnClickListener(data.getClickListener());
                break;
            case 1:
                holder.setImage(fragment.getResources().getDrawable(DrawableIds.bg_banner_1));
                holder.setTitle(data.getPrice() + "");
                holder.setDesc(fragment.getString(StringRes.banner_desc));
                holder.setOnClickListener(data.getClickListener());
                break;
            case 2:
                holder.setImage(fragment.getResources().getDrawable(DrawableIds.bg_banner_2));
                holder.setTitle(data.getPrice() + "");
                holder.setDesc(fragment.getString(StringRes.banner_desc));
                holder.setOnClickListener(data.getClickListener());
                break;
        }
    }
}
