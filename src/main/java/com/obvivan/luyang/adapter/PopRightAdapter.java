/*
 * Adapter for the right list of the two-list picker. Each row is a TextView showing a
 * Distinct2Entity's name. The row whose name matches the stored selection is drawn in red and the
 * others in black. A click stores the position, asks the list to redraw, and then passes the row
 * view, index and entry to the registered listener.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivan.luyang.R;
import com.obvivan.luyang.view.Distinct2Entity;

import java.util.List;

public class PopRightAdapter extends MBaseAdapter<Distinct2Entity> {
    /**
     * selectedPos is -1 until a row is chosen; selectedText is the chosen entry's name and drives
     * the colour in getView.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    private OnItemClickListener mOnItemClickListener;

    public PopRightAdapter(Context context) {
        super(context);
    }

    public PopRightAdapter(Context context, List<Distinct2Entity> models) {
        super(context, models);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TextView view;
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.choose_item, parent, false);
        } else {
            view = (TextView) convertView;
        }
        view.setTag(position);
        String mString = "";
        if (mList != null && position < mList.size()) {
            mString = mList.get(position).name;
        }
        view.setText(mString);
        // Both branches set the same background, so only the text colour marks the selected row;
        // matching is by name, so equal names are all drawn red.
        if (selectedText != null && selectedText.equals(mString)) {
            view.setBackgroundResource(R.drawable.choose_plate_item_selector);
            view.setTextColor(Color.RED);
        } else {
            view.setBackgroundResource(R.drawable.choose_plate_item_selector);
            view.setTextColor(Color.BLACK);
        }
        view.setPadding(20, 0, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelectedPosition stores the name and notifies the adapter before the listener
                // is called, so the red row is already requested when the callback runs.
                selectedPos = position;
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos,
                            getItem(position));
                }
            }
        });
        return view;
    }

    public void setSelectedPosition(int pos) {
        if (mList != null && pos < mList.size()) {
            selectedPos = pos;
            selectedText = mList.get(selectedPos).name;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the selection without a redraw; PopTwoListView uses it before the adapter is attached
     * to its ListView.
     */
    public void setSelectedPositionNoNotify(int pos) {
        if (mList != null && pos < mList.size()) {
            selectedPos = pos;
            selectedText = mList.get(selectedPos).name;
        }
    }

    /**
     * Gives -1 when the stored index no longer fits the list, for example after children shrink
     * from five rows to two while selectedPos is 4.
     */
    public int getSelectedPosition() {
        return mList != null && selectedPos < mList.size() ? selectedPos : -1;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Selected item, make a corresponding call.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Distinct2Entity m);
    }
}
