/*
 * Shows large-file rows with name, raw file type and formatted size, capped at six rows whatever
 * the size of the list.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class BigFileAppItemAdaptr extends RecyclerAdapter<FileInfo> {
    public BigFileAppItemAdaptr(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper holder, FileInfo item, int position) {
        TextView nameTv = holder.getView(R.id.tv_name);
        TextView typeTv = holder.getView(R.id.tv_type);
        TextView sizeTv = holder.getView(R.id.tv_size);
        nameTv.setText(item.fileName);
        // The type string is shown as stored, with no mapping or formatting.
        typeTv.setText(item.fileType);
        sizeTv.setText(SizeUtil.getFormatSize(item.fileSize));
    }

    /**
     * With two files min gives two, and with twenty it gives six; the adapter's list keeps all
     * twenty.
     */
    @Override
    public int getItemCount() {
        // Reports at most six rows.
        return Math.min(6, super.getItemCount());
    }

}
