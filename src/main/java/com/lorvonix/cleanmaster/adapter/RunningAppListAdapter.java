/*
 * Shows running apps with their icon and name in a fixed row layout. Tapping anywhere on a row
 * toggles that app's selection flag, and the change shows through the selected state of the marker
 * view.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;

public class RunningAppListAdapter extends RecyclerAdapter<AppInfo> {

    public RunningAppListAdapter(Context context) {
        super(context, R.layout.item_running_app_list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AppInfo appInfo, int position) {
        // The marker uses setSelected rather than swapping drawables, so its look depends on a
        // state-aware drawable in the layout.
        helper.setImageDrawable(R.id.iv_image, appInfo.getDrawable())
                .setText(R.id.tv_name, appInfo.getName())
                .setSelected(R.id.iv_select, appInfo.isSelect())
                .setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appInfo.setSelect(!appInfo.isSelect());
                        // The whole list is refreshed even though only one row changed.
                        notifyDataSetChanged();
                    }
                });
    }
}
