/*
 * Lists authorization-repair items with a title and description, and shows one of two status views
 * per row depending on whether the item's repair succeeded.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AuthPepairBean;

public class AuthRepairAdapter extends RecyclerAdapter<AuthPepairBean> {
    public AuthRepairAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper holder, AuthPepairBean item, int position) {
        // Exactly one of the two views is visible: success shows the text view and hides the
        // image, failure does the reverse. Both are set on each bind because rows are recycled.
        if (item.success) {
            holder.getView(R.id.text).setVisibility(View.VISIBLE);
            holder.getView(R.id.img).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.text).setVisibility(View.GONE);
            holder.getView(R.id.img).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.desc);
    }
}
