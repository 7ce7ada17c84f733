package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.adapter.BaseAdapterHelper;

import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row is inflated from one layout id and bound through
 * convert with a BaseAdapterHelper. A row click reports the row's item to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    protected Context context;
    private int layoutResId;
    protected List<T> data;

    private OnItemClickListener<T> mOnItemClickListener;

    /**
     * 列表项点击事件
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /**
     * Binds one row; position is the row's index in getData().
     */
    protected abstract void convert(BaseAdapterHelper holder, T item, int position);

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseAdapterHelper(context, view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        final T item = data.get(position);
        final int finalPosition = position;
        // Set before convert, so a click listener that convert puts on the row's root view wins.
        // The listener is read when the row is tapped, so it may be set after the data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, finalPosition);
                }
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the live list, so sorting or removing through it changes the adapter's rows (a
     * notify call is then up to the caller).
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 设置列表事件监听 item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
