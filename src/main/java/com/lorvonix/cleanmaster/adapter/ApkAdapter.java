/*
 * Lists FileInfo entries (apk files, per the class doc) with their name, formatted size and a
 * selection mark. A tap on a row toggles the entry's Selected flag. The flag lives on the FileInfo
 * object itself, so whoever owns the list reads the selection from the items. Each tap flips the
 * flag, rebinds every row, then calls the listener given to the constructor.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;

/**
 * apk清理适配器
 */

public class ApkAdapter extends RecyclerAdapter<FileInfo> {
    public ApkAdapter(Context context, OnSelectLargeListener onSelectLargeListener) {
        super(context, R.layout.item_apk_item);
        this.onSelectLargeListener = onSelectLargeListener;


    }

    @Override
    protected void convert(final BaseAdapterHelper holder, final FileInfo item, int position) {

        // Both branches set both the text color and the icon, because recycled row views keep
        // whatever the last bound item left on them.
        if (item.Selected) {
            holder.setTextColor(R.id.tv_select, R.color.black_000000);
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select_item1);
        } else {
            holder.setTextColor(R.id.tv_select, R.color.gray_a5a6aa);
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select_item2);
        }

        holder.setText(R.id.tv_name, item.fileName)
                .setSelected(R.id.tv_select, item.Selected)
                .setText(R.id.tv_select, SizeUtil.getFormatSize(item.fileSize))
                .setOnClickListener(R.id.item, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flip first, then rebind, then notify. Rebinding makes the icon and color
                        // follow the new flag, and the listener then sees the updated item when it
                        // recomputes anything from the list.
                        item.Selected = !item.Selected;
                        notifyDataSetChanged();
                        onSelectLargeListener.onSelect();
                    }
                });
    }

    /**
     * Set once in the constructor and called on every row tap.
     */
    private OnSelectLargeListener onSelectLargeListener;

    public interface OnSelectLargeListener {
        void onSelect();
    }

}
