package com.calmeto.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts on the application context. One Toast is reused, so a new message replaces the one
 * on screen instead of queueing behind it. Call on the main thread.
 */
public class ToastMgr {
    private static Toast toast;

    public static void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
