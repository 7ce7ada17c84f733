package com.calmeto.utils.adapter.recycler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRecyclerAdapter that owns its list: data handed in is copied, so later changes to the
 * caller's list (or to a subList it passed) do not reach the adapter. Every change notifies the
 * RecyclerView.
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public RecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * A null list starts the adapter empty.
     */
    public RecyclerAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data == null ? new ArrayList<T>() : new ArrayList<T>(data));
    }

    /**
     * 替换全部数据
     */
    public void replaceAll(List<T> elements) {
        data.clear();
        data.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addAll(List<T> elements) {
        data.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to element; nothing changes when it is not held.
     */
    public void remove(T element) {
        data.remove(element);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }
}
