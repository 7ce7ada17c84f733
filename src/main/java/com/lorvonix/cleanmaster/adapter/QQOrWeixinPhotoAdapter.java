/*
 * Fills one grid cell for a QQOrWeiXinBean file with a thumbnail loaded through GlideUtil, its
 * size on disk and a checkbox. Tapping the checkbox flips the bean's selection and then tells the
 * listener, so the owner can recount what is selected.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

public class QQOrWeixinPhotoAdapter extends RecyclerAdapter<QQOrWeiXinBean> {
    /**
     * Notified after every checkbox toggle. It may be null, and then toggles only change the bean.
     */
    private final ShowSelectCheckListener showListener;
    /**
     * When true, each cell shows the player overlay, marking the item as a video.
     */
    private final boolean isVideo;

    public QQOrWeixinPhotoAdapter(Context context, int layoutId, ShowSelectCheckListener showListener, boolean isVideo) {
        super(context, layoutId);
        this.showListener = showListener;
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, QQOrWeiXinBean qqOrWeiXinBean, int position) {
        // The size comes from the file itself through File.length, not from the bean, so a missing
        // file shows as 0.
        File file = new File(qqOrWeiXinBean.getPath());
        ImageView imageView = helper.getView(R.id.iv_images);
        GlideUtil.loadLocalImage(context, qqOrWeiXinBean.getPath(), imageView);
        helper.setText(R.id.tv_size, SizeUtil.getFormatSize(file.length()));
        helper.setImageResource(R.id.checkbox, qqOrWeiXinBean.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        // The listener is attached again on every bind, so it always acts on the bean this cell
        // currently shows.
        helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqOrWeiXinBean.setSelect(!qqOrWeiXinBean.isSelect());
                // The icon is updated in place instead of through a notify call, so the cell is
                // not rebound.
                helper.setImageResource(R.id.checkbox, qqOrWeiXinBean.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });
        helper.setVisible(R.id.iv_player, isVideo);
    }
}
