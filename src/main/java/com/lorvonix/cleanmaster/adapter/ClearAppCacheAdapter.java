/*
 * Lists apps with their cached data (per the class doc) showing icon, name and formatted cache
 * size, and lets a tap on the row toggle the app's select flag. Selection is stored on the AppInfo
 * objects, so the owner reads it back from the list. Each tap flips the flag, rebinds all rows,
 * then calls the constructor's listener, which can then total the selected cache sizes.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;

/**
 * 清理app缓存适配器
 */

public class ClearAppCacheAdapter extends RecyclerAdapter<AppInfo> {
    public ClearAppCacheAdapter(Context context, OnSelectLargeListener onSelectLargeListener) {
        super(context, R.layout.item_clear_app_cache);
        this.onSelectLargeListener = onSelectLargeListener;
    }

    @Override
    protected void convert(final BaseAdapterHelper holder, final AppInfo item, int position) {

        // Both branches restyle the text and the icon, so a recycled row never keeps the previous
        // item's look.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_select, R.color.black_000000);
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select_item1);
        } else {
            holder.setTextColor(R.id.tv_select, R.color.gray_a5a6aa);
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select_item2);
        }

        holder.setImageDrawable(R.id.iv_image, item.getDrawable())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_select, SizeUtil.getFormatSize(item.getCacheBytes()))
                .setOnClickListener(R.id.item, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggles through the setter, then rebinds every row before the listener
                        // runs, so the listener sees the updated flags.
                        item.setSelect(!item.isSelect());
                        notifyDataSetChanged();
                        onSelectLargeListener.onSelect();
                    }
                });
    }

    /**
     * Set in the constructor and called on each row tap.
     */
    private OnSelectLargeListener onSelectLargeListener;

    public interface OnSelectLargeListener {
        void onSelect();
    }

}
