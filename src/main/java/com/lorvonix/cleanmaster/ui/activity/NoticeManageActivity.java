/*
 * Lists the status-bar notifications that MyNotificationListenerService holds and clears them on
 * request. Each onResume checks whether this package is an enabled notification listener: if it
 * is, refresh() reads the notifications into NoticeAdapter and updates the count line; if not,
 * askForAccess() shows the permission dialog. A bus subscription set up in init() also calls
 * refresh() for every NOTICE string until the activity's lifecycle ends it. The clear button opens
 * a popup whose confirm action cancels all notifications through the service and then rereads the
 * list.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.receiver.MyNotificationListenerService;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.NoticePermissionDialog;
import com.lorvonix.cleanmaster.widget.NoticePopupWindow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Notification manager: lists the notifications MyNotificationListenerService holds and clears
 * them. Without notification access it asks for it through NoticePermissionDialog; the list is
 * read again on the service's "NOTICE" event and when the screen comes back.
 */
public class NoticeManageActivity extends BaseActivity {
    private TextView tvNoticeCount;
    private NoticeAdapter adapter;
    /**
     * Built on first need and kept, so resuming again and again without access reuses one dialog
     * instead of stacking new ones.
     */
    private NoticePermissionDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle("通知栏清理");
        tvNoticeCount = findViewById(R.id.tv_notice_count);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_notice_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the clear button does nothing; the popup opens only when the
                // adapter holds at least one row.
                if (adapter.getItemCount() > 0) {
                    showClearPopup();
                }
            }
        });
        // Any String posted on the bus reaches this chain, and only those equal to
        // Constants.NOTICE trigger a refresh. observeOn moves refresh() to the main thread because
        // it touches the adapter and a TextView, and bindToLifecycle ends the subscription with
        // the activity.
        RxBus.getDefault().toObservable(String.class)
                .filter(Constants.NOTICE::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(event -> refresh());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the system settings screen after granting
        // access lists the notifications at once, while with access still off the dialog is shown
        // again.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            refresh();
        } else {
            askForAccess();
        }
    }

    private void askForAccess() {
        if (permissionDialog == null) {
            permissionDialog = new NoticePermissionDialog(this, new NoticePermissionDialog.NoticePermissionListener() {
                @Override
                public void onClickEnsure() {
                    // Opens the system list of notification listeners. The outcome is seen only
                    // through the next onResume when the user returns, not through a callback.
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                }

                @Override
                public void onClickCancel() {
                    // Nothing can be listed without access.
                    finish();
                }
            });
        }
        // Keeps the same dialog from being shown twice when onResume runs while it is already up.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Reads the service's current notifications; before the service runs, the last ones it kept.
     */
    private void refresh() {
        MyNotificationListenerService service = MyNotificationListenerService.noticeService;
        StatusBarNotification[] notices = service != null
                ? service.getActiveNotifications() : MyNotificationListenerService.activeNotifications;
        // A null array from either source becomes an empty list, so the count reads 0 instead of
        // failing.
        List<StatusBarNotification> list = notices == null
                ? Collections.<StatusBarNotification>emptyList() : Arrays.asList(notices);
        adapter.replaceAll(list);
        tvNoticeCount.setText("共 " + list.size() + " 条通知");
    }

    private void showClearPopup() {
        final NoticePopupWindow popup = new NoticePopupWindow(this);
        View content = popup.getContentView();
        content.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                MyNotificationListenerService service = MyNotificationListenerService.noticeService;
                if (service != null) {
                    // The system also reports each removal as a "NOTICE" event.
                    service.cancelAllNotifications();
                }
                // Runs even when the service is not connected. In that case nothing is cancelled
                // and this only rereads the kept notifications.
                refresh();
            }
        });
        content.findViewById(R.id.no_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Anchored to the decor view with CENTER gravity and no offset, so the popup sits in the
        // middle of the window wherever the button is.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * One row per notification: the app that posted it, its title and its text.
     */
    private static class NoticeAdapter extends RecyclerAdapter<StatusBarNotification> {
        NoticeAdapter(Context context) {
            super(context, R.layout.item_notice);
        }

        @Override
        protected void convert(BaseAdapterHelper holder, StatusBarNotification item, int position) {
            // Title and text are read from the notification's extras and may be absent, in which
            // case that row gets a null CharSequence.
            Bundle extras = item.getNotification().extras;
            holder.setText(R.id.tv_notice_app, appName(item.getPackageName()))
                    .setText(R.id.tv_notice_title, extras.getCharSequence(Notification.EXTRA_TITLE))
                    .setText(R.id.tv_notice_text, extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        private CharSequence appName(String packageName) {
            PackageManager pm = context.getPackageManager();
            try {
                // Falls back to the package name when the package can't be found, for instance
                // when the app was removed after posting the notification.
                return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                return packageName;
            }
        }
    }
}
