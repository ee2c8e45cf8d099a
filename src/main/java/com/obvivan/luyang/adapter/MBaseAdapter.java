/*
 * Base list adapter that keeps its rows in one List and answers count and item lookups from it,
 * leaving getView to subclasses, which share the list, context and inflater.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类。
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    public MBaseAdapter(Context context) {
        this(context, null);
    }

    public MBaseAdapter(Context context, List<T> models) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList, so mList is never null after construction; a
        // non-null list is held by reference, so the caller's later changes show once the adapter
        // is notified.
        this.mList = models == null ? new ArrayList<T>() : models;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With isRefresh true the rows are replaced, and with false they are appended; a null models
     * with isRefresh true empties the list.
     */
    public void notifyDataSetChanged(List<T> models, boolean isRefresh) {
        if (isRefresh) {
            mList.clear();
        }
        if (models == null || models.size() == 0) {
            notifyDataSetChanged();
        } else {
            mList.addAll(models);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return mList;
    }
}
