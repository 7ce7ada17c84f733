/*
 * Shows apps with icon, name, total space used, clearable space and app size, each formatted by
 * SizeUtil from the AppInfo byte counts.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class FileAppItemAdaptr extends RecyclerAdapter<AppInfo> {
    public FileAppItemAdaptr(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper holder, AppInfo item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setImageDrawable(R.id.iv_app_image,item.getDrawable());
        // Space used adds cache, data and storage bytes. With 10 MB cache, 20 MB data and 70 MB
        // storage, that sums to 100 MB.
        holder.setText(R.id.tv_app_size,"占用空间"+ SizeUtil.getFormatSize(item.getCacheBytes() + item.getDataBytes() + item.getStorageBytes()));
        // Clearable space counts cache plus data only; in the same example that gives 30 MB, with
        // storage left out.
        holder.setText(R.id.tv_clear_size,SizeUtil.getFormatSize(item.getCacheBytes()+item.getDataBytes())+"可清理");
        holder.setText(R.id.app_size_tv,"App占用"+ SizeUtil.getFormatSize(item.getAppSize()));
    }
}
