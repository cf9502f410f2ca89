/*
 * Binds FeedCard items into the home list's row layout. convert handles each recycled row: it
 * hands the shared field binding to the static bindItem, then sets the count text and chooses its
 * visibility from the signed-in account's classified identity code and the item's hidden flag.
 * bindItem is public and static and takes a flag that picks the large image over the normal one,
 * so other code holding the same row views can fill them the same way.
 */
package app.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import core.mvp.list.adapter.BaseAdapter;
import app.main.feature.account.identity.IdentityCode;
import account.service.AccountManager;
import app.R;
import app.model.FeedCard;

import java.util.Arrays;
import java.util.List;

public class HomeAdapter extends BaseAdapter<FeedCard> {

    public HomeAdapter() {
        super(R.layout.item_home_feed);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedCard item) {
        // Passing false makes bindItem use getImage() and allow up to four tags.
        bindItem(helper.findView(R.id.item_root), item, false);
        helper.setText(R.id.item_count, String.format(getContext().getString(R.string.count_format), item.getCount()));
        // The account identity is stored as a string and parsed here, so a non-numeric value
        // throws NumberFormatException while the row is being bound.
        int code = IdentityCode.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
        switch (code) {
            case 1:
            case 3:
                // For codes 1 and 3 the count is removed when isHidden() is false and shown when
                // it is true; the fragment flips that flag on every card when a ToggleEvent
                // arrives.
                helper.setGone(R.id.item_count, !item.isHidden());
                break;
            default:
                helper.setGone(R.id.item_count, true);
                break;
        }
    }

    /**
     * Every branch sets a value or a visibility, the empty cases included, because rows are
     * recycled and would otherwise keep the previous item's state.
     */
    public static void bindItem(View itemView, FeedCard item, boolean top) {
        final boolean noTitle = TextUtils.isEmpty(item.getTitle());
        final TextView title = itemView.findViewById(R.id.item_title);
        title.setText(item.getTitle());
        if (!noTitle) {
            title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so a row without a title keeps
            // the same layout.
            title.setVisibility(View.INVISIBLE);
        }
        final SimpleDraweeView image = itemView.findViewById(R.id.item_image);
        image.setImageURI(top ? item.getBigImage() : item.getImage());
        final TextView location = itemView.findViewById(R.id.item_subtitle);
        if (!TextUtils.isEmpty(item.getLocation())) {
            // The pin icon depends on getLocation() while the text comes from getSubtitle(), so
            // the icon is shown beside the subtitle only for items with a location.
            location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
        } else {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        location.setText(item.getSubtitle());
        final TextView info = itemView.findViewById(R.id.item_info);
        // Type 2 describes the item by its owner's name and title, and every other type uses the
        // organization's name and title. Both fall back to the placeholder string when the name is
        // empty, and the title is appended with no separator.
        switch (item.getType()) {
            case 2:
                if (!TextUtils.isEmpty(item.getOwnerName())) {
                    info.setText(String.format("%s%s", item.getOwnerName(), item.getOwnerTitle()));
                } else {
                    info.setText(itemView.getContext().getString(R.string.placeholder_text));
                }
                break;
            default:
                if (!TextUtils.isEmpty(item.getOrgName())) {
                    info.setText(String.format("%s%s", item.getOrgName(), item.getOrgTitle()));
                } else {
                    info.setText(itemView.getContext().getString(R.string.placeholder_text));
                }
                break;
        }
        final TextView summary = itemView.findViewById(R.id.item_summary);
        summary.setText(item.getSummary());
        final TextView dateInfo = itemView.findViewById(R.id.title_text);
        dateInfo.setText(item.getDate());
        final TextView status = itemView.findViewById(R.id.item_status);
        status.setText(item.getStatus());
        final boolean pinned = item.getPinnedFlag() == 1;
        final TextView topBadge = itemView.findViewById(R.id.item_top_badge);
        if (pinned) {
            topBadge.setVisibility(View.VISIBLE);
        } else {
            topBadge.setVisibility(View.GONE);
        }
        // A tag equal to the localized tag_none string counts as no badge.
        final boolean hasBadge = !TextUtils.isEmpty(item.getTag()) && !itemView.getContext().getString(R.string.tag_none).equals(item.getTag());
        final TextView badge = itemView.findViewById(R.id.item_badge);
        if (hasBadge) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        final LinearLayout tagLayout = itemView.findViewById(R.id.item_tag_layout);
        if (TextUtils.isEmpty(item.getTags())) {
            // Both branches clear the layout first, so tags from a recycled row are never added
            // twice.
            tagLayout.removeAllViews();
        } else {
            tagLayout.removeAllViews();
            List<String> tags = Arrays.asList(item.getTags().split(","));
            // Tags share space with the badges: four by default, one fewer when pinned and one
            // fewer with a badge, so a pinned card with a badge shows only "a" and "b" of
            // "a,b,c,d".
            int maxCount = pinned ? 3 : 4;
            if (hasBadge) {
                --maxCount;
            }
            for (int i = 0; i < tags.size() && i < maxCount; i++) {
                final TextView tag = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_tag, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Converts a 5 dp gap to pixels; at density 3.0 this is 15 px after each tag.
                layoutParams.setMarginEnd((int) (5 * itemView.getContext().getResources().getDisplayMetrics().density));
                tag.setLayoutParams(layoutParams);
                tag.setText(tags.get(i));
                tagLayout.addView(tag);
            }
        }
    }
}
