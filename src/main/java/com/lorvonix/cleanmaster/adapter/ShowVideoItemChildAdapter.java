/*
 * Binds one video in a group grid: a rounded thumbnail loaded from the file path, a check icon and
 * a formatted size. The check box flips the VideoFolder select flag, redraws that cell and tells
 * the shared listener.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

import org.raphets.roundimageview.RoundImageView;

/**
 * 子标签适配器
 */
public class ShowVideoItemChildAdapter extends RecyclerAdapter<VideoFolder> {

    /**
     * The same listener the parent adapter holds; null is allowed and skipped.
     */
    private final ShowSelectCheckListener showListener;

    public ShowVideoItemChildAdapter(Context context, int resourceId, ShowSelectCheckListener showListener) {
        super(context, resourceId);
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoFolder item, final int position) {
        RoundImageView iv_image = helper.getView(R.id.iv_images);
        // The thumbnail is hidden when the item's delete flag is set, though loading still runs
        // below.
        helper.setVisible(R.id.iv_images, !item.isDeleteflag());
        File file = new File(item.getPath());
        // Loads the local file as a rounded image into the reused view, so a recycled cell gets
        // the new path's picture.
        GlideUtil.loadLocalImageRound(context, file, iv_image);
        helper.setImageResource(R.id.checkbox, item.isSelect() ? R.drawable.icon_select_item1 : R.drawable.icon_select_item2);
        // Size is a long byte count turned into display text by SizeUtil.
        helper.setText(R.id.tv_size, SizeUtil.getFormatSize(item.getSize()));

        helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item object, so the parent's select-all pass and
                // this cell see the same state.
                item.setSelect(!item.isSelect());
                // Rebinds just this cell so the check icon reflects the new flag.
                notifyItemChanged(position);
                // Notifies after the flag change so the listener counts the new state.
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });
    }
}
