/*
 * Fills one grid cell for an ImageFolder with a rounded local thumbnail and a checkbox. A checkbox
 * toggle flips the item's selection, redraws only the checkbox and tells the optional listener.
 * Items marked for deletion hide their image view but still show their checkbox.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

import org.raphets.roundimageview.RoundImageView;

public class SHowImageItemChildAdapter extends RecyclerAdapter<ImageFolder> {

    private final ShowSelectCheckListener showListener;

    public SHowImageItemChildAdapter(Context context, int layoutId, ShowSelectCheckListener showListener) {
        super(context, layoutId);
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImageFolder imageFolder, int position) {
        RoundImageView imageView = helper.getView(R.id.iv_images);
        // The image is hidden when the delete flag is set, but loading into it still runs below.
        helper.setVisible(R.id.iv_images, !imageFolder.isDeleteflag());
        File file = new File(imageFolder.getPath());
        // Loaded from a File built from the stored path. A cell bound again gets a fresh load, so
        // recycled cells do not keep an old thumbnail.
        GlideUtil.loadLocalImageRound(context, file, imageView);
        helper.setImageResource(R.id.checkbox, imageFolder.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the checkbox drawable is changed in place, avoiding a notify that would
                // reload the thumbnail.
                imageFolder.setSelect(!imageFolder.isSelect());
                helper.setImageResource(R.id.checkbox, imageFolder.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });
    }
}
