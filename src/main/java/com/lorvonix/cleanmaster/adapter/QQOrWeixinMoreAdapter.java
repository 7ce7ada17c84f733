/*
 * Shows a QQOrWeiXinBean as a plain row with its icon, title and formatted size, and has no
 * selection marker or click handling.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class QQOrWeixinMoreAdapter extends RecyclerAdapter<QQOrWeiXinBean> {
    public QQOrWeixinMoreAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, QQOrWeiXinBean qqOrWeiXinBean, int position) {
        // The size is the bean's stored value passed through SizeUtil.getFormatSize, not a value
        // read from disk.
        helper.setImageResource(R.id.iv_icon, qqOrWeiXinBean.getDrawable())
                .setText(R.id.tv_title, qqOrWeiXinBean.getTitle())
                .setText(R.id.tv_size, SizeUtil.getFormatSize(qqOrWeiXinBean.getSize()));
    }
}
