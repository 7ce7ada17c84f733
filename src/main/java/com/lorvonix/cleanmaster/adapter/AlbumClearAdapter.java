/*
 * Shows image folders as thumbnails, at most four, loading each folder's path as a local image
 * file through GlideUtil into the row's iv_image view.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

public class AlbumClearAdapter extends RecyclerAdapter<ImageFolder> {
    public AlbumClearAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public int getItemCount() {
        // Only the count is capped, not the list: with ten folders the list still holds ten, but
        // just positions zero to three are ever bound.
        if (data.size() > 4) {
            return 4;
        }
        return data.size();
    }

    @Override
    protected void convert(BaseAdapterHelper holder, ImageFolder item, int position) {
        GlideUtil.loadLocalImage(context, new File(item.getPath()), holder.getView(R.id.iv_image));
    }
}
