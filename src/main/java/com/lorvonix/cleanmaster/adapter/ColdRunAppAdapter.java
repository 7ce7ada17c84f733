/*
 * Shows only the icon drawable of each app in the list.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;

public class ColdRunAppAdapter extends RecyclerAdapter<AppInfo> {
    public ColdRunAppAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper holder, AppInfo item, int position) {
        holder.setImageDrawable(R.id.iv_icon, item.getDrawable());
    }
}
