/*
 * Lists AudioFolder entries with their name, duration, author, formatted size and a checkbox.
 * Toggling the checkbox flips the entry's selection, rebinds that row and then informs the
 * optional listener.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class ShowAudioAdapter extends RecyclerAdapter<AudioFolder> {

    private final ShowSelectCheckListener showListener;

    public ShowAudioAdapter(Context context, int layoutId, ShowSelectCheckListener showListener) {
        super(context, layoutId);
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AudioFolder audioFolder, int position) {
        helper.setText(R.id.tv_name, audioFolder.getName());
        // The duration is formatted by TimeUtils.timeParse, and the empty-string concatenation
        // turns the result into text.
        helper.setText(R.id.tv_time, "" + TimeUtils.timeParse(audioFolder.getDuration()));
        // The author must not be null, because equals is called on it. The literal placeholder
        // value is replaced by a fixed display text.
        if (audioFolder.getAuthor().equals("<unknown>")) {
            helper.setText(R.id.tv_author, "未知");
        } else {
            helper.setText(R.id.tv_author, audioFolder.getAuthor());
        }
        helper.setImageResource(R.id.iv_check, audioFolder.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        helper.setText(R.id.tv_size, SizeUtil.getFormatSize(audioFolder.getSize()));
        helper.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioFolder.setSelect(!audioFolder.isSelect());
                // The row is rebound so the checkbox reflects the new state. The position is the
                // one captured when the row was bound.
                notifyItemChanged(position);
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });
    }
}
