package com.lorvonix.cleanmaster.util;

import android.widget.Toast;

import com.lorvonix.cleanmaster.ClearApplication;

/**
 * Toasts shown with the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void showLong(String msg) {
        Toast.makeText(ClearApplication.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
