/*
 * Binds each Planning to one row, showing its planning time, name, a completion line that appears
 * only for completed items, and the project name, which is removed when empty. The connector views
 * item_top and item_bottom are hidden on the first and last rows. The selectable flag picks
 * between two modes: a complete button styled by the item's state, or the state icon alone.
 */
package app.item.list;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.Planning;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemAdapter extends BaseQuickAdapter<Planning, BaseViewHolder> {
    /**
     * Fixed at construction; only convert reads it, to choose the button mode or the icon-only
     * mode.
     */
    public final boolean selectable;

    public ItemAdapter() {
        this(false);
    }

    public ItemAdapter(boolean selectable) {
        super(R.layout.item_item);
        this.selectable = selectable;
    }

    @Override
    public void convert(BaseViewHolder holder, Planning item) {
        // Completion text is hidden for isComplete 0 but still filled below, so any other value
        // shows the formatted update date.
        holder.setGone(R.id.item_status, item.getIsComplete() == 0);
        holder.setText(R.id.item_status, String.format(getContext().getString(R.string.plan_end_time), item.getUpdateDate()));
        holder.setText(R.id.item_list_day, item.getPlanningTime());
        holder.setText(R.id.plan_title, item.getPlanningName());
        holder.setGone(R.id.project_title, TextUtils.isEmpty(item.getProject().getName()));
        holder.setText(R.id.project_title, item.getProject().getName());
        // With three rows, position 0 hides the top connector and position 2 hides the bottom one;
        // a single row hides both.
        holder.setVisible(R.id.item_top, holder.getAdapterPosition() != 0);
        holder.setVisible(R.id.item_bottom, holder.getAdapterPosition() != getDefItemCount() - 1);
        if (selectable) {
            // Only the value 1 counts as done; any other value takes the not-done styling.
            if (item.getIsComplete() == 1) {
                holder.setImageResource(R.id.item_img, R.drawable.plan_done1);
                holder.setText(R.id.item_complete_btn, R.string.item_done);
                holder.setTextColor(R.id.item_complete_btn, Color.parseColor("#999999"));
                holder.setBackgroundResource(R.id.item_complete_btn, 0);
            } else {
                holder.setImageResource(R.id.item_img, R.drawable.plan_notdone1);
                holder.setText(R.id.item_complete_btn, R.string.item_complete_label);
                holder.setTextColor(R.id.item_complete_btn, Color.parseColor("#334485"));
                holder.setBackgroundResource(R.id.item_complete_btn, R.drawable.plan_bg);
            }
        } else {
            // Position 0 always gets the not-done icon here, whatever its completion state.
            if (holder.getAdapterPosition() != 0 && item.getIsComplete() == 1) {
                holder.setImageResource(R.id.item_img, R.drawable.plan_done1);
            } else {
                holder.setImageResource(R.id.item_img, R.drawable.plan_notdone1);
            }
        }

    }
}
