package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;

/**
 * Asks whether to stop a running scan. "继续扫描" only closes the dialog; "停止" closes it and
 * then calls the listener, which ends the scan. CompressStopDialog is the same dialog with its own
 * layout and a callback for each button.
 */
public class ClearStopDialog extends Dialog {

    private final Context context;
    private final int layoutId;
    private final Runnable onContinue;
    private final Runnable onStop;

    public ClearStopDialog(Context context, DialogDeleteListener dialogDeleteListener) {
        this(context, R.layout.dialog_clear_stop, () -> { }, dialogDeleteListener::deleteItem);
    }

    /**
     * layoutId holds the buttons tv_cancel (runs onContinue) and tv_ensure (runs onStop).
     */
    protected ClearStopDialog(Context context, int layoutId, Runnable onContinue, Runnable onStop) {
        super(context, R.style.Dialog);
        this.context = context;
        this.layoutId = layoutId;
        this.onContinue = onContinue;
        this.onStop = onStop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Same width rule as the app's other dialogs: 80% of the screen width.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (DisplayUtil.getScreenDispaly(context)[0] * 0.8d);
        window.setAttributes(attributes);
        // The dialog is dismissed before the callback runs, as the stop callback may finish the
        // screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            onContinue.run();
        });
        findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            dismiss();
            onStop.run();
        });
    }

    public interface DialogDeleteListener {
        /**
         * The user chose to stop.
         */
        void deleteItem();
    }
}
