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
 * then calls the listener, which ends the scan.
 */
public class ClearStopDialog extends Dialog {

    private final Context context;
    private final DialogDeleteListener dialogDeleteListener;

    public ClearStopDialog(Context context, DialogDeleteListener dialogDeleteListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogDeleteListener = dialogDeleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_stop);
        // Same width rule as the app's other dialogs: 80% of the screen width.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (DisplayUtil.getScreenDispaly(context)[0] * 0.8d);
        window.setAttributes(attributes);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            dismiss();
            dialogDeleteListener.deleteItem();
        });
    }

    public interface DialogDeleteListener {
        /**
         * The user chose to stop.
         */
        void deleteItem();
    }
}
