/*
 * Lists FileInfo entries with their name, type, date, size and a checkbox, reading the bean's
 * public fields directly. A checkbox toggle flips the Selected field, rebinds that row and
 * notifies the optional listener.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

public class ShowFileListAdapter extends RecyclerAdapter<FileInfo> {

    private final ShowSelectCheckListener showListener;

    public ShowFileListAdapter(Context context, int layoutId, ShowSelectCheckListener showListener) {
        super(context, layoutId);
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FileInfo fileInfo, int position) {
        helper.setText(R.id.tv_name, fileInfo.fileName);
        helper.setText(R.id.tv_type, fileInfo.fileType);
        // The time field is turned into a string before TimeUtil.dateConvert, so the converter
        // receives its text form.
        helper.setText(R.id.tv_time, TimeUtil.dateConvert("" + fileInfo.fileTime));
        helper.setText(R.id.tv_size, SizeUtil.getFormatSize(fileInfo.fileSize));
        helper.setImageResource(R.id.iv_check, fileInfo.Selected ? R.drawable.file_select_1 : R.drawable.file_select_2);
        helper.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The public field is changed directly, so any other holder of the same FileInfo
                // sees the new selection at once.
                fileInfo.Selected = !fileInfo.Selected;
                notifyItemChanged(position);
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });

    }
}
