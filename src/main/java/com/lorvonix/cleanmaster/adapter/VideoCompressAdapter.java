/*
 * Binds a flat list of videos for the compress screen, each with a rounded thumbnail, name, size,
 * duration and a check icon. The type given at construction decides whether the check icon is
 * visible; tapping it flips the item's select flag, and tapping the thumbnail opens the file.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

import org.raphets.roundimageview.RoundImageView;

public class VideoCompressAdapter extends RecyclerAdapter<VideoFolder> {

    /**
     * Only type 0 shows the check icon; any other value hides it.
     */
    private final int type;

    public VideoCompressAdapter(Context context, int resourceId, int type) {
        super(context, resourceId);
        this.type = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoFolder item, final int position) {
        RoundImageView iv_image = helper.getView(R.id.iv_image);
        File file = new File(item.getPath());
        GlideUtil.loadLocalImageRound(context, file, iv_image);
        helper.setText(R.id.tv_video_name, item.getName());
        helper.setText(R.id.tv_video_size, SizeUtil.getFormatSize(item.getSize()));
        // Duration is passed as stored on the item and formatted by TimeUtils.timeParse.
        helper.setText(R.id.tv_video_time, TimeUtils.timeParse(item.getDuration()));
        helper.setVisible(R.id.iv_check, type == 0);
        // The icon is set even when hidden, so it is correct if the same item is later bound with
        // the icon visible.
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_select_item1 : R.drawable.icon_select_item2);
        helper.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item flag and this row change; no listener is told, so callers read
                // selection from the items.
                item.setSelect(!item.isSelect());
                notifyItemChanged(position);
            }
        });
        helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video by its path with the platform's file handler through FileUtil.
                FileUtil.openFile(context, item.getPath());
            }
        });
    }
}
