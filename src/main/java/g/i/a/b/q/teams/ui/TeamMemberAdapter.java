/*
 * Binds one AgentInfo to each row of the team list: avatar, login status icon, underlined phone
 * number, a name line and a detail line whose formats depend on the member type, the last login
 * date, and a checked mark.
 */
package g.i.a.b.q.teams.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.model.AgentInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TeamMemberAdapter extends BaseQuickAdapter<AgentInfo, BaseViewHolder> {

    public TeamMemberAdapter() {
        super(LayoutRes.item_team_member);
    }

    @Override
    public void convert(BaseViewHolder holder, AgentInfo s) {
        ((SimpleDraweeView) holder.findView(IdRes.iv_avatar)).setImageURI(s.getPhoto());
        // The login icon shows only when the login flag is 0 and is hidden otherwise.
        holder.setVisible(IdRes.iv_login_status,s.getLoginFlag()==0?true:false);

        TextView dddddata=(TextView)holder.findView(IdRes.tv_phone);
        // setFlags replaces all paint flags, so the phone text keeps only underline and
        // anti-aliasing.
        dddddata.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG );
        dddddata.setText(s.getPhone());

        String counselors=s.getLeaderName();
        String siteLeader=s.getSaleName();

        // A missing leader or sale name falls back to the team_none string before it is formatted.
        if(TextUtils.isEmpty(counselors)){
            counselors =getContext().getString(StringRes.team_none);
        }
        if(TextUtils.isEmpty(siteLeader)){
            siteLeader=getContext().getString(StringRes.team_none);
        }

        // Type 1 shows the level name with the sale and counselor counts; type 2 shows the ratio
        // name with the leader and counselor count; type 3 shows the ratio name with the leader
        // and sale names. For any other type, neither text is set here.
        switch (s.getType()) {
            case 1:
                holder.setText(IdRes.tv_name, String.format(getContext().getString(StringRes.team_member_name_format), s.getName(), s.getLevelName()));
                holder.setText(IdRes.tv_detail, String.format(getContext().getString(StringRes.team_member_sale_count_format), s.getSaleNum(),s.getCounselorNum()));
                break;
            case 2:
                holder.setText(IdRes.tv_name, String.format(getContext().getString(StringRes.team_member_name_format), s.getName(), s.getRatioName()));
                holder.setText(IdRes.tv_detail, String.format(getContext().getString(StringRes.team_member_leader_format), counselors, s.getCounselorNum()));
                break;
            case 3:
                holder.setText(IdRes.tv_name, String.format(getContext().getString(StringRes.team_member_name_format), s.getName(), s.getRatioName()));
                holder.setText(IdRes.tv_detail, String.format(getContext().getString(StringRes.team_member_leader_sale_format), counselors, siteLeader));
                break;
        }


        // The date text is set first, then the view is set to gone when the date is empty, so an
        // empty label takes no space.
        holder.setText(IdRes.tv_login_date, String.format(getContext().getString(StringRes.team_member_login_date_format), s.getLoginDate()));
        holder.setGone(IdRes.tv_login_date, TextUtils.isEmpty(s.getLoginDate()));

        holder.setVisible(IdRes.iv_checked, s.isChecked());
    }
}
