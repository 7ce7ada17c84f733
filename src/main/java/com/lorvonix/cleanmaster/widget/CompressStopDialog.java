package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;

/**
 * Asks whether a running compression should stop. The caller has already paused its work; the
 * dialog cannot be dismissed without a choice, so the listener always hears either
 * continueCompress or stopCompress.
 */
public class CompressStopDialog extends Dialog {

    private final Context context;
    private final DialogCompressListener dialogCompressListener;

    public CompressStopDialog(Context context, DialogCompressListener dialogCompressListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogCompressListener = dialogCompressListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compress_stop);
        setCancelable(false);
        // 80% of the screen width, like the app's other dialogs.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (DisplayUtil.getScreenDispaly(context)[0] * 0.8d);
        window.setAttributes(attributes);
        // The dialog is dismissed before the callback runs, as the stop callback may finish the
        // screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            dialogCompressListener.continueCompress();
        });
        findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            dismiss();
            dialogCompressListener.stopCompress();
        });
    }

    public interface DialogCompressListener {
        /**
         * Go on with the images (or video) not yet compressed.
         */
        void continueCompress();

        /**
         * Give up the rest; the caller reports what is done and closes.
         */
        void stopCompress();
    }
}
