package com.lorvonix.cleanmaster.widget;

import android.content.Context;

import com.lorvonix.cleanmaster.R;

/**
 * Asks whether a running compression should stop. The caller has already paused its work; the
 * dialog cannot be dismissed without a choice, so the listener always hears either
 * continueCompress or stopCompress.
 */
public class CompressStopDialog extends ClearStopDialog {

    public CompressStopDialog(Context context, DialogCompressListener dialogCompressListener) {
        super(context, R.layout.dialog_compress_stop, dialogCompressListener::continueCompress,
                dialogCompressListener::stopCompress);
        setCancelable(false);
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
