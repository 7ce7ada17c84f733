/*
 * Shows one duplicate group's images as rounded thumbnails, each with a checkbox that toggles the
 * image holder's select flag in place.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

import org.raphets.roundimageview.RoundImageView;

public class DuplicateImageItemChildAdapter extends RecyclerAdapter<DuplicateImageFindTask.ImageHolder> {

    public DuplicateImageItemChildAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper holder, DuplicateImageFindTask.ImageHolder item, int position) {
        RoundImageView icImage = holder.getView(R.id.iv_image_round);
        File file = new File(item.getImagePath());
        GlideUtil.loadLocalImageRound(context, file, icImage);

        // The icon follows the holder's flag on every bind, so recycled cells show the right
        // state.
        holder.setImageResource(R.id.iv_checkbox, item.isSelect() ? R.drawable.icon_select_item1 : R.drawable.icon_select_item2);
        holder.setOnClickListener(R.id.iv_checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the flag and this cell's icon directly, with no rebind and no callback,
                // so nothing outside the adapter learns of the change from this tap.
                item.setSelect(!item.isSelect());
                holder.setImageResource(R.id.iv_checkbox, item.isSelect() ? R.drawable.icon_select_item1 : R.drawable.icon_select_item2);
            }
        });


    }

}
