/*
 * Adapter for the left list of the two-list picker. Each row is a TextView showing an entry's
 * name. The row whose name matches the stored selection gets the highlighted background. A click
 * records that position, asks the list to redraw, and then passes the row view, index and entry to
 * the registered listener.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivan.luyang.R;
import com.obvivan.luyang.view.DistinctEntity;

import java.util.List;

public class PopLeftAdapter extends MBaseAdapter<DistinctEntity> {
    /**
     * selectedPos is the last chosen index, -1 until something is chosen; selectedText holds that
     * entry's name and is what getView compares against.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    private OnItemClickListener mOnItemClickListener;

    public PopLeftAdapter(Context context) {
        super(context);
    }

    public PopLeftAdapter(Context context, List<DistinctEntity> models) {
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
        // The highlight is chosen by name, not by index, so every row whose name equals
        // selectedText gets the selected background.
        if (selectedText != null && selectedText.equals(mString)) {
            view.setBackgroundResource(R.drawable.choose_plate_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.choose_eara_item_selector);
        }
        view.setPadding(20, 0, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelectedPosition also stores the name and notifies the adapter, so the
                // listener runs after the redraw has been requested with the new highlight.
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
     * Same as setSelectedPosition but without notifying; PopTwoListView calls it before
     * setAdapter.
     */
    public void setSelectedPositionNoNotify(int pos) {
        if (mList != null && pos < mList.size()) {
            selectedPos = pos;
            selectedText = mList.get(selectedPos).name;
        }
    }

    /**
     * Returns -1 when the stored index is past the end, for example selectedPos 5 with three rows.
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
        void onItemClick(View view, int position, DistinctEntity m);
    }
}
