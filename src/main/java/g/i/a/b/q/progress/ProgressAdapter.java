/*
 * Binds one CustomerRecord to a list row: avatar, "name(phone)", project, an optional agent name,
 * the date and a status line built from the record's related data. A status with a newline is
 * split between the main and the extra status views. The status color is picked by keywords in the
 * full text. The visibility of both status views is set at the end of each bind.
 */
package g.i.a.b.q.progress;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.model.CustomerRecord;
import core.mvp.list.adapter.BaseAdapter;

public class ProgressAdapter extends BaseAdapter<CustomerRecord> {
    public ProgressAdapter() {
        super(LayoutRes.item_customer_progress);
    }

    @Override
    public void convert(BaseViewHolder holder, CustomerRecord customerRecord) {
        ((SimpleDraweeView) holder.findView(IdRes.iv_customer_avatar)).setImageURI(customerRecord.getCustomerImg());
        // For example, name "A" and phone "1" show as "A(1)".
        holder.setText(IdRes.tv_customer_name, String.format("%s(%s)", customerRecord.getCustomerName(), customerRecord.getCustomerPhone()));
        holder.setText(IdRes.tv_project_name, customerRecord.getProjectName());
        // A null agent name hides the view. VISIBLE is set again in the other branch because a
        // recycled holder may still be hidden from an earlier row.
        if (customerRecord.getAgentName() == null)
            holder.getView(IdRes.tv_agent_name).setVisibility(View.GONE);
        else {
            holder.getView(IdRes.tv_agent_name).setVisibility(View.VISIBLE);
            holder.setText(IdRes.tv_agent_name, customerRecord.getAgentName());
        }
        holder.setText(IdRes.tv_date, customerRecord.getDate());
        // isEmpty treats both null and "" as no data, and then both status views are hidden below.
        boolean hasData = !TextUtils.isEmpty(customerRecord.getRelatedData());
        boolean isMultiLine = false;
        if (hasData) {
            isMultiLine = customerRecord.getRelatedData().contains("\n");
            if (isMultiLine) {
                // Only the first two lines are shown; for example, "a\nb\nc" puts "a" in tv_status
                // and "b" in tv_status_extra.
                String[] split = customerRecord.getRelatedData().split("\n");
                holder.setText(IdRes.tv_status, split[0]);
                if (split.length > 1)
                    holder.setText(IdRes.tv_status_extra, split[1]);
            } else {
                // A single-line status equal to this literal, on a record with no agent, is
                // replaced by a resource string.
                if (customerRecord.getRelatedData().equals("失效") && customerRecord.getAgentName() == null)
                    holder.setText(IdRes.tv_status, StringRes.progress_invalid_no_agent);
                else
                    holder.setText(IdRes.tv_status, customerRecord.getRelatedData());
            }
            // the status color follows keywords in the status text
            if (customerRecord.getRelatedData().contains("成功"))
                holder.setTextColor(IdRes.tv_status, Color.parseColor("#43987C"));
            else if (customerRecord.getRelatedData().contains("已") ||
                    customerRecord.getRelatedData().contains("登岛中") ||
                    customerRecord.getRelatedData().contains("申请登岛") ||
                    (customerRecord.getRelatedData().contains("成交") && !customerRecord.getRelatedData().contains("拒绝")))
                holder.setTextColor(IdRes.tv_status, Color.parseColor("#334485"));
            else {
                // Text that matched neither earlier group is grey if it contains this keyword, and
                // red otherwise.
                if (customerRecord.getRelatedData().contains("登岛结束"))
                    holder.setTextColor(IdRes.tv_status, Color.parseColor("#999999"));
                else
                    holder.setTextColor(IdRes.tv_status, Color.parseColor("#AC1E26"));
            }


        }


        // Runs after the status branch, so rows with no data hide both views, and single-line rows
        // hide the extra view.
        holder.setGone(IdRes.tv_status, !hasData);
        holder.setGone(IdRes.tv_status_extra, !isMultiLine);

    }
}
