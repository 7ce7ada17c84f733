/*
 * Tests the notification manager screen with its listener service run under Robolectric. Without
 * listener access, the screen shows a permission dialog: confirm opens the system listener
 * settings and cancel closes the screen. With access, the screen lists the notifications the
 * service holds, follows the service's post and remove events, and clears them through a
 * confirmation popup. Access is given by writing the service's component into the
 * enabled-listeners secure setting. The service's static fields are nulled before each test so
 * that no earlier service is seen.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.receiver.MyNotificationListenerService;
import com.lorvonix.cleanmaster.ui.activity.NoticeManageActivity;
import com.lorvonix.cleanmaster.widget.NoticePermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 11: notification manager.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeManageTest {
    /**
     * Secure setting key whose value lists the notification listeners that have access.
     */
    private static final String ENABLED_LISTENERS = "enabled_notification_listeners";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields are shared by every test in the process, so they start each test empty.
        MyNotificationListenerService.noticeService = null;
        MyNotificationListenerService.activeNotifications = null;
        // Written, not left unset: androidx keeps the last list it read while the setting is null.
        Settings.Secure.putString(app.getContentResolver(), ENABLED_LISTENERS, "");
    }

    @Test
    public void asksForAccessThenListsPostedNoticesAndClearsThem() {
        // The controller is kept so the test can pause and resume the screen later, as on return
        // from settings.
        ActivityController<NoticeManageActivity> controller = Robolectric.buildActivity(NoticeManageActivity.class).setup();
        NoticeManageActivity activity = controller.get();
        // Without access, setup has already shown the permission dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticePermissionDialog && dialog.isShowing());
        // The confirm button starts the system's notification listener settings screen.
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // The user gives access: Android binds the listener, which already holds one notification.
        MyNotificationListenerService service = grantAccessAndPost(1);
        // After access is given, pausing and resuming makes the screen pick up the service and
        // list its notification.
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("共 1 条通知", text(activity.findViewById(R.id.tv_notice_count)));
        assertEquals("消息 1", text(row(list, 0).findViewById(R.id.tv_notice_title)));

        // A notification posted while the screen is open shows at once.
        shadowOf(service).addActiveNotification("com.example.chat", 2, notice(2));
        // addActiveNotification only adds to the shadow's list, so the post event is delivered by
        // hand with the new notification, which sits at index 1.
        service.onNotificationPosted(service.getActiveNotifications()[1]);
        // The screen's update from the event runs on the main looper, so it is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共 2 条通知", text(activity.findViewById(R.id.tv_notice_count)));
        assertEquals("你好 2", text(row(list, 1).findViewById(R.id.tv_notice_text)));

        activity.findViewById(R.id.tv_notice_clear).performClick();
        // The clear button opens a popup rather than clearing at once; the latest popup is read
        // from the application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirming in the popup hides it, cancels every notification the service holds and
        // resets the count.
        popup.getContentView().findViewById(R.id.tv_clear).performClick();
        assertFalse(popup.isShowing());
        assertEquals(0, service.getActiveNotifications().length);
        assertEquals("共 0 条通知", text(activity.findViewById(R.id.tv_notice_count)));
    }

    @Test
    public void declinedAccessClosesScreen() {
        NoticeManageActivity activity = Robolectric.buildActivity(NoticeManageActivity.class).setup().get();
        // Cancelling the permission dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDoKeepsNoticesAndEmptyListOpensNoPopup() {
        // Access is granted before the screen starts, so no permission dialog appears.
        MyNotificationListenerService service = grantAccessAndPost(1);
        NoticeManageActivity activity = Robolectric.buildActivity(NoticeManageActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.tv_notice_clear).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The no_do button only closes the popup; both notifications and the count stay.
        popup.getContentView().findViewById(R.id.no_do).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("共 1 条通知", text(activity.findViewById(R.id.tv_notice_count)));

        // Removed from the shade elsewhere: the service's event empties the list, and a tap on
        // clear then has nothing to ask about.
        service.cancelAllNotifications();
        // cancelAllNotifications empties the shadow's list, and the removal event is then sent by
        // hand; it is passed null and the screen still updates its count.
        service.onNotificationRemoved(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共 0 条通知", text(activity.findViewById(R.id.tv_notice_count)));
        activity.findViewById(R.id.tv_notice_clear).performClick();
        // The latest popup is still the earlier one, so the tap on an empty list opened none.
        assertTrue(popup == shadowOf(app).getLatestPopupWindow());
    }

    private MyNotificationListenerService grantAccessAndPost(int count) {
        // The flattened component name of the listener, stored as the setting's value, marks it as
        // having access.
        Settings.Secure.putString(app.getContentResolver(), ENABLED_LISTENERS,
                new ComponentName(app, MyNotificationListenerService.class).flattenToString());
        // setupService creates the service and runs its onCreate, outside any activity.
        MyNotificationListenerService service = Robolectric.setupService(MyNotificationListenerService.class);
        for (int i = 1; i <= count; i++) {
            // Each notification is posted under one package with ids 1 to count.
            shadowOf(service).addActiveNotification("com.example.chat", i, notice(i));
        }
        return service;
    }

    private Notification notice(int i) {
        // The small icon is set because building a notification requires one. The title and text
        // carry the number i, which the tests read back from the list rows.
        return new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("消息 " + i)
                .setContentText("你好 " + i)
                .build();
    }
}
