package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.listener.AppSortDialogListener;

/**
 * Sort menu of the app manager, opened under its sort label. Row 0 sorts by size, row 1 by install
 * time; the row whose title the label shows is marked as the current order.
 */
public class AppSortDialog extends Dialog implements View.OnClickListener {

    /**
     * Titles in position order; AppManagerActivity sorts by size for 0 and by install time
     * otherwise, and shows the title on its label.
     */
    private static final String[] TITLES = {"按大小排序", "按安装时间排序"};

    private final TextView anchor;
    private AppSortDialogListener appSortDialogListener;

    public AppSortDialog(Context context, TextView anchor) {
        super(context, R.style.Dialog);
        this.anchor = anchor;
    }

    public void setOnAppSortDialogListener(AppSortDialogListener appSortDialogListener) {
        this.appSortDialogListener = appSortDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_sort);
        bindRow(R.id.tv_sort_size, 0);
        bindRow(R.id.tv_sort_time, 1);
        // Placed at the right edge, just below the label; the dialog window starts under the
        // status bar, so its height is taken off the label's screen position.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.END;
        attributes.y = location[1] + anchor.getHeight() - DisplayUtil.getStatusBarHeight(getContext());
        window.setAttributes(attributes);
    }

    private void bindRow(int id, int position) {
        TextView row = findViewById(id);
        row.setText(TITLES[position]);
        row.setSelected(TITLES[position].contentEquals(anchor.getText()));
        row.setOnClickListener(this);
    }

    /**
     * Picking the current order, or picking with no listener set, only closes the menu; a new
     * order goes to the listener, which closes it.
     */
    @Override
    public void onClick(View v) {
        int position = v.getId() == R.id.tv_sort_time ? 1 : 0;
        if (appSortDialogListener == null || TITLES[position].contentEquals(anchor.getText())) {
            dismiss();
            return;
        }
        appSortDialogListener.selectPosition(position, TITLES[position]);
    }
}
