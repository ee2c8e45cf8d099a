/*
 * Two-pane picker view: the left list shows groups and the right list shows the business entries
 * of the chosen group. Both adapters are built over this view's own groups and children lists, so
 * the right pane changes by refilling children in place and notifying the right adapter. A left
 * click rebuilds children. A right click reports the current group's and the entry's id and name
 * to the OnSelectListener. updateShowText and updateShowId preselect a group and an entry by name
 * or by id.
 */
package com.obvivan.luyang.view.poptabwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.PopLeftAdapter;
import com.obvivan.luyang.adapter.PopRightAdapter;
import com.obvivan.luyang.view.Distinct2Entity;
import com.obvivan.luyang.view.DistinctEntity;

import java.util.ArrayList;
import java.util.List;

public class PopTwoListView extends LinearLayout {

    /**
     * These lists are passed to the adapters by reference, so they are changed with clear and
     * addAll rather than replaced, which would leave an adapter on the old list.
     */
    private ArrayList<DistinctEntity> groups = new ArrayList<DistinctEntity>();
    private ArrayList<Distinct2Entity> children = new ArrayList<Distinct2Entity>();
    private PopLeftAdapter leftListViewAdapter;
    private ListView leftListView;
    private PopRightAdapter rightListViewAdapter;
    private ListView rightListView;
    private OnSelectListener mOnSelectListener;
    /**
     * Indexes into groups and children; the right-click callback uses leftPosition to find which
     * group to report.
     */
    private int leftPosition = 0;
    private int rightPosition = 0;
    private String showString = "全部";

    public PopTwoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopTwoListView(Context context, List<DistinctEntity> groups) {
        super(context);
        // The groups are copied into this view's list before init, because init builds the left
        // adapter over it.
        this.groups.addAll(groups);
        init(context);
    }

    /**
     * The group is matched by toString and the entry by toString against the trimmed showRight; if
     * no group matches, the right search runs over whatever children already hold.
     */
    public void updateShowText(String showLeft, String showRight) {
        if (showLeft == null || showRight == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            DistinctEntity dentity = groups.get(i);
            if (dentity.toString().equals(showLeft)) {
                leftListViewAdapter.setSelectedPosition(i);
                // Unlike a left-row click, no 全部 entry is put in front here, so right indexes line
                // up with the group's business list.
                children.clear();
                if (dentity.business != null) {
                    children.addAll(dentity.business);
                }
                rightListViewAdapter.notifyDataSetChanged();
                leftPosition = i;
                break;
            }
        }

        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).toString().equals(showRight.trim())) {
                rightListViewAdapter.setSelectedPosition(i);
                rightPosition = i;
                break;
            }
        }
        setDefaultSelection();
    }

    /**
     * Same flow as updateShowText but matched by id, and each list is scrolled to its match at
     * once.
     */
    public void updateShowId(int showLeft, int showRight) {
        for (int i = 0; i < groups.size(); i++) {
            DistinctEntity dentity = groups.get(i);
            if (dentity.id == showLeft) {
                leftListViewAdapter.setSelectedPosition(i);
                leftListView.setSelection(i);
                children.clear();
                if (dentity.business != null) {
                    children.addAll(dentity.business);
                }
                rightListViewAdapter.notifyDataSetChanged();
                leftPosition = i;
                break;
            }
        }

        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).id == showRight) {
                rightListViewAdapter.setSelectedPosition(i);
                rightListView.setSelection(i);
                rightPosition = i;
                break;
            }
        }
        setDefaultSelection();
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout puts view_region's content inside it, so findViewById can reach
        // both ListViews.
        mInflater.inflate(R.layout.view_region, this, true);
        leftListView = (ListView) findViewById(R.id.listView);
        rightListView = (ListView) findViewById(R.id.listView2);

        setBackgroundDrawable(getResources().getDrawable(
                R.drawable.choosearae_bg));

        leftListViewAdapter = new PopLeftAdapter(context, groups);
        // The selection is stored without a notify, since the adapter is not yet attached.
        leftListViewAdapter.setSelectedPositionNoNotify(leftPosition);
        leftListView.setAdapter(leftListViewAdapter);

        leftListViewAdapter
                .setOnItemClickListener(new PopLeftAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,
                                            DistinctEntity m) {
                        // The right pane gets an entry named 全部 with id 0 first, then the group's
                        // entries, so a group with two business entries shows three rows.
                        children.clear();
                        Distinct2Entity d2e = new Distinct2Entity();
                        d2e.id = 0;
                        d2e.name = "全部";
                        children.add(d2e);
                        leftPosition = position;
                        if (m.business != null) {
                            children.addAll(m.business);
                        }
                        rightListViewAdapter.notifyDataSetChanged();
                    }
                });
        // The initial right pane holds the business of the group at leftPosition (0 here) with no
        // 全部 entry; an empty groups list is skipped.
        if (groups.size() > 0 && groups.get(leftPosition).business != null) {
            children.clear();
            children.addAll(groups.get(leftPosition).business);
        }

        rightListViewAdapter = new PopRightAdapter(context, children);
        rightListViewAdapter.setSelectedPositionNoNotify(rightPosition);
        rightListView.setAdapter(rightListViewAdapter);
        // callback
        rightListViewAdapter
                .setOnItemClickListener(new PopRightAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,
                                            Distinct2Entity m) {
                        // The reported group is the one at leftPosition, set by the last left
                        // click or update call.
                        rightPosition = position;
                        if (mOnSelectListener != null) {
                            mOnSelectListener.getValue(
                                    groups.get(leftPosition).id,
                                    groups.get(leftPosition).name, m.id, m.name);
                        }
                    }
                });
        setDefaultSelection();
    }

    /**
     * Each list scrolls only when its stored index fits; for example, rightPosition 4 with three
     * children leaves the right list where it is.
     */
    private void setDefaultSelection() {
        if (leftPosition < groups.size()) {
            leftListView.setSelection(leftPosition);
        }
        if (rightPosition < children.size()) {
            rightListView.setSelection(rightPosition);
        }
    }

    /**
     * Nothing in this class changes showString, so this always returns 全部.
     */
    public String getShowText() {
        return showString;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void getValue(int showleftId, String l, int showRightId, String r);
    }
}
