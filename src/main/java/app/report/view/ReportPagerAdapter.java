/*
 * Supplies the report pager's pages: each position becomes a CommissionListFragment built from the
 * same project, type and date values plus its own position. The page count comes from the title
 * list. Until setTitles is called the count is 0, and setTitles tells the pager to refresh.
 */
package app.report.view;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.commission.list.CommissionListFragment;

import java.util.List;

public class ReportPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public final String projectId;
    public final String type;
    public final String startDate;
    public final String endDate;

    public ReportPagerAdapter(FragmentManager fm, String projectId, String type, String startDate, String endDate) {
        super(fm, 1);
        this.projectId = projectId;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed into the page, so each tab's list can tell which tab it belongs
        // to.
        return CommissionListFragment.newInstance(projectId, position, type, startDate, endDate);
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages, not an exception.
        return titles != null ? titles.size() : 0;
    }

    public void setTitles(List<String> strings) {
        titles = strings;
        notifyDataSetChanged();
    }
}
