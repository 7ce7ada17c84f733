/*
 * Lists ShowImageBean folders with their name, total size, an item count line and a cover image.
 * The type given in the constructor picks the count wording: 0 gives photo-album labels, and any
 * other value gives a video count.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ShowImageBean;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

public class ShowIamgeListAdapter extends RecyclerAdapter<ShowImageBean> {

    /**
     * It is 0 for image folders, and any other value for video folders.
     */
    private int type=0;

    public ShowIamgeListAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShowImageBean showImageBean, int adapterPosition) {
        helper.setText(R.id.tv_name, showImageBean.getName());
        helper.setText(R.id.tv_size, ""+SizeUtil.getFormatSize(showImageBean.getSize()));
        // With type 0, a folder named exactly "Camera" or "pictures" gets one label, and every
        // other folder gets the other album label. Both labels are followed by the count and the
        // same suffix.
        if (type==0){
            // The name must not be null, and the match is case-sensitive, so a folder named
            // "Pictures" takes the second label.
            if (showImageBean.getName().equals("Camera")||showImageBean.getName().equals("pictures")){
                helper.setText(R.id.tv_count, "我的图片"+"   "+showImageBean.getCount()+"张");
            }else {
                helper.setText(R.id.tv_count, "我的相册"+"   "+showImageBean.getCount()+"张");
            }
        }else {
            helper.setText(R.id.tv_count, ""+showImageBean.getCount()+"个视频");
        }

        ImageView imageView = helper.getView(R.id.iv_iamge);
        // The cover loads only when a path is present; otherwise the recycled ImageView is cleared.
        if (!TextUtils.isEmpty(showImageBean.getParth())) {
            File file = new File(showImageBean.getParth());
            GlideUtil.loadLocalImage(context, file, imageView);
        } else {
            Glide.with(context).clear(imageView);
        }
    }
}
