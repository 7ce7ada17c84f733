/*
 * Row holder that caches child views by id and offers chainable setters for text, images and click
 * listeners. getView looks a child up with findViewById once and stores it in a SparseArray, so
 * later binds of a recycled row skip the search. The image setters pass their source to Glide,
 * loaded with the stored context.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

public class MultiLayoutViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;

    private Context mContext;

    /**
     * Same view as itemView; the adapter sets row click listeners on it.
     */
    public View mItemView;

    public MultiLayoutViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>();
        mItemView = itemView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            // An id that is not found stores null, so the search repeats on the next call.
            mViews.append(viewId, view);
        }
        // Unchecked cast: the caller picks the type, so a mismatched id and type fails with
        // ClassCastException where the result is used.
        return (T) view;
    }

    public MultiLayoutViewHolder setViewText(int viewId, String content) {
        TextView view = getView(viewId);
        // Null or empty content shows as an empty string.
        view.setText(TextUtils.isEmpty(content) ? "" : content);
        return this;
    }

    public MultiLayoutViewHolder setImageDrawable(int viewId, int drawable) {
        ImageView view = getView(viewId);
        // The drawable resource id goes through Glide like the other image sources.
        Glide.with(mContext)
                .load(drawable)
                .into(view);
        return this;
    }

    public MultiLayoutViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext)
                .load(url)
                .into(view);
        return this;
    }

    public MultiLayoutViewHolder setImageUrl(int viewId, File file) {
        ImageView view = getView(viewId);
        Glide.with(mContext)
                .load(file)
                .into(view);
        return this;
    }

    public MultiLayoutViewHolder setImageUrl(int viewId, byte[] bytes) {
        ImageView view = getView(viewId);
        Glide.with(mContext)
                .load(bytes)
                .into(view);
        return this;
    }

    public MultiLayoutViewHolder setImageUrl(int viewId, String url, int defaultRes) {
        ImageView view = getView(viewId);
        // The same resource is shown while loading and when the load fails.
        Glide.with(mContext)
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(view);
        return this;
    }

    public MultiLayoutViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }
}
