/*
 * Binds one group's images into grid cells. Optimized images show a label instead of a checkbox,
 * and deleted images hide their picture. A checkbox tap toggles the image's select flag, rebinds
 * the cell and notifies the shared listener. A tap on the picture marks the image selected and
 * opens SingleCompressActivity for it.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.ui.activity.SingleCompressActivity;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

import org.raphets.roundimageview.RoundImageView;

public class CompressImageChildAdapter extends RecyclerAdapter<ImageFolder> {
    private final ShowSelectCheckListener showListener;


    public CompressImageChildAdapter(Context context, int layoutId, ShowSelectCheckListener showSelectCheckListener) {
        super(context, layoutId);
        showListener = showSelectCheckListener;

    }

    @Override
    protected void convert(BaseAdapterHelper holder, ImageFolder item, int position) {
        // These two are complementary: an optimized image shows the optimized label and hides its
        // checkbox, so it can't be toggled here.
        holder.setVisible(R.id.tv_optimized, item.isOptimize());
        holder.setVisible(R.id.checkbox, !item.isOptimize());
        RoundImageView imageView = holder.getView(R.id.iv_images);
        // The picture is hidden when the delete flag is set, yet the image still loads into it
        // below.
        holder.setVisible(R.id.iv_images, !item.isDeleteflag());
        File file = new File(item.getPath());
        GlideUtil.loadLocalImageRound(context, file, imageView);
        holder.setImageResource(R.id.checkbox, item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        holder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds only this cell. The parent's count label refreshes only if the
                // listener's owner triggers a rebind of the group row.
                item.setSelect(!item.isSelect());
                notifyItemChanged(position);
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the image selected before the launch, with no rebind and no listener call,
                // so the cell's checkbox changes only on its next bind.
                item.setSelect(true);
                context.startActivity(SingleCompressActivity.getLaunchIntent(context, item));
            }
        });

    }

}
