package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.cleanmaster.R;

/**
 * Asks before the selected audio files are deleted: "删除" calls the listener, "取消" only closes.
 * Its title, text and buttons can be read back, so a caller may reuse it to show one file's
 * details with another confirm label (ShowAudioActivtiy turns it into a play dialog).
 */
public class AudioClearDialog extends Dialog {

    /**
     * Told when the user confirms.
     */
    public interface DialogDeleteListener {
        void deleteItem();
    }

    private final TextView titleTv;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvDelete;

    /**
     * @param count how many files are selected, shown in the question
     */
    public AudioClearDialog(Context context, int count, DialogDeleteListener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_audio_clear);
        titleTv = findViewById(R.id.title_tv);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDelete = findViewById(R.id.tv_delete);
        tvContent.setText("确定删除选中的" + count + "个音频文件吗？删除后无法恢复。");
        tvCancel.setOnClickListener(v -> dismiss());
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.deleteItem();
                }
            }
        });
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }
}
