/*
 * Shows installed apps with their icon and name, plus a stop button on each row. The button does
 * not end the app; it opens the system app-details settings page for that package, where the user
 * can stop it.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;

import java.util.List;

public class RunAppManagerAdapter extends RecyclerAdapter<AppInfo> {

    public RunAppManagerAdapter(Context context, int layoutId, List<AppInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AppInfo appInfo, int position) {
        helper.setImageDrawable(R.id.iv_icon, appInfo.getDrawable())
                .setText(R.id.tv_name, appInfo.getName());
        helper.setOnClickListener(R.id.iv_stop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name becomes a package: URI, which is the form
                // ACTION_APPLICATION_DETAILS_SETTINGS expects. The intent carries no new-task
                // flag, so the context must be one that can start activities.
                Intent intent = new Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", appInfo.getPackageName(), null));
                context.startActivity(intent);
            }
        });
    }
}
