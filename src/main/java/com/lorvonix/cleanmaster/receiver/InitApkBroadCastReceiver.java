/*
 * Receives package add and remove broadcasts and ignores adds; each removal becomes an
 * UnInstallApk event on the shared RxBus.
 */
package com.lorvonix.cleanmaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.event.UnInstallApk;

public class InitApkBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String dataString = intent.getDataString();
            Log.i("resp", "监听到系统广播删除" + dataString);
            // substring(8) drops the 8-character "package:" prefix of the data URI, so
            // "package:com.a.b" becomes "com.a.b".
            RxBus.getDefault().send(new UnInstallApk(dataString.substring(8)));
        }
    }
}
