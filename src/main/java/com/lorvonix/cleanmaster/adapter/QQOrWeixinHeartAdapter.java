/*
 * Binds each QQOrWeiXinBean to a row, showing its icon resource, its title, its size formatted by
 * SizeUtil and a selection marker. The adapter only reads the selection flag and never changes it,
 * so a change to a bean's flag shows only after that row is bound again.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class QQOrWeixinHeartAdapter extends RecyclerAdapter<QQOrWeiXinBean> {
    public QQOrWeixinHeartAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, QQOrWeiXinBean qqOrWeiXinBean, int position) {
        // The marker is set in both states, using one drawable for selected and the other for
        // unselected, so a recycled row never keeps the previous bean's marker.
        helper.setImageResource(R.id.iv_icon, qqOrWeiXinBean.getDrawable())
                .setText(R.id.tv_title, qqOrWeiXinBean.getTitle())
                .setText(R.id.tv_size, SizeUtil.getFormatSize(qqOrWeiXinBean.getSize()))
                .setImageResource(R.id.iv_select,
                        qqOrWeiXinBean.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
    }
}
