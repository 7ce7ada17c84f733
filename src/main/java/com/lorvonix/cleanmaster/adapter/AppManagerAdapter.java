/*
 * Binds installed-app entries to rows showing icon, name, install time with an "安装" suffix, and
 * formatted size. The selection icon reflects the item's select flag. A tap on that icon reports
 * only the row position to the owner's listener, which decides what selection means.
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
import com.lorvonix.cleanmaster.util.TimeUtil;

public class AppManagerAdapter extends RecyclerAdapter<AppInfo> {
    /**
     * Public, so the owner may replace it after construction; a null value makes icon taps do
     * nothing.
     */
    public OnSelectClickListener selectClickListener;

    public AppManagerAdapter(Context context, int layoutId, OnSelectClickListener selectClickListener) {
        super(context, layoutId);
        this.selectClickListener = selectClickListener;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, AppInfo item, int position) {
        // The select icon is hidden on every bind, yet it still gets its selected state and click
        // listener below, so taps on it are still wired.
        holder.getView(R.id.iv_select).setVisibility(View.INVISIBLE);
        holder.setImageDrawable(R.id.iv_image, item.getDrawable())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_install_time, TimeUtil.dateConvert(item.getInstallTime() + "") + "安装")
                .setText(R.id.tv_size, SizeUtil.getFormatSize(item.getSize()));
        ImageView imageView = holder.getView(R.id.iv_select);
        imageView.setSelected(item.isSelect());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectClickListener != null) {
                    // Passes the position captured at bind time, so the index stays valid only
                    // until the list changes and rows are rebound.
                    selectClickListener.selectClick(position);
                }
            }
        });
    }

    public interface OnSelectClickListener {
        void selectClick(int position);
    }


}
