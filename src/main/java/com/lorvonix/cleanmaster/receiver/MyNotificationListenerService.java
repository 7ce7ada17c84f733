/*
 * Keeps a static snapshot of the status bar's active notifications for other code to read. It also
 * posts Constants.NOTICE on RxBus whenever a notification is posted or removed.
 */
package com.lorvonix.cleanmaster.receiver;

import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.util.Constants;

public class MyNotificationListenerService extends NotificationListenerService {
    /**
     * Set in onCreate so other code can reach the running service; it stays null until the system
     * creates the service.
     */
    public static MyNotificationListenerService noticeService;
    public static StatusBarNotification[] activeNotifications;
    @Override
    public void onCreate() {
        super.onCreate();
        noticeService = this;
        //延迟一秒后读取当前的通知
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activeNotifications = MyNotificationListenerService.this.getActiveNotifications();
            }
        }, 1000);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.e("Notification","收到通知");
        RxBus.getDefault().send(Constants.NOTICE);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // The shared snapshot is refreshed before broadcasting, so subscribers that read
        // activeNotifications see the list without the removed item.
        activeNotifications = this.getActiveNotifications();
        RxBus.getDefault().send(Constants.NOTICE);
    }

    @Override
    public void onListenerConnected() {

    }
}
