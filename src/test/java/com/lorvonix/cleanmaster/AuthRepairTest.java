/*
 * Drives the permission repair screen from nothing granted to everything granted, checking after
 * each step which of its three rows shows success. Grants are made outside the screen: in the
 * shadow application, through the usage-access helper, and in the secure setting for notification
 * listeners. Each grant is followed by a pause and resume so the screen checks again. Taps are
 * checked by what they start: a runtime permission request for storage, a settings screen for the
 * other two rows, and nothing once a row is granted.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.setUsageAccess;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.receiver.MyNotificationListenerService;
import com.lorvonix.cleanmaster.ui.activity.AuthRepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Job 10: permission repair.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRepairTest {
    /**
     * Settings.Secure key that holds the flattened component names of enabled notification
     * listeners; an empty value means none is enabled.
     */
    private static final String ENABLED_LISTENERS = "enabled_notification_listeners";

    @Test
    public void rowsShowEachPermissionAndTurnToSuccessOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing granted yet: no storage permission, no usage access, no notification access.
        setUsageAccess(false);
        Settings.Secure.putString(app.getContentResolver(), ENABLED_LISTENERS, "");
        ActivityController<AuthRepairActivity> controller = Robolectric.buildActivity(AuthRepairActivity.class).setup();
        AuthRepairActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The rows are storage, usage access and notification access, in that order. Later steps
        // address them by index, so reordering the adapter breaks every check below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("存储权限", text(row(list, 0).findViewById(R.id.tv_title)));
        for (int i = 0; i < 3; i++) {
            assertSuccess(row(list, i), false);
        }

        // Storage: the tap asks Android; the user allows it and the screen comes back.
        row(list, 0).performClick();
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Drops whatever the storage tap queued, so the next two getNextStartedActivity calls see
        // only the settings intents from rows 1 and 2.
        shadow.clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The rows are expected to update only through this pause and resume, which mirrors
        // returning from the system dialog.
        controller.pause().resume();
        assertSuccess(row(list, 0), true);
        assertSuccess(row(list, 1), false);

        // Usage access and notification access: each tap opens its settings screen.
        row(list, 1).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadow.getNextStartedActivity().getAction());
        row(list, 2).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivity().getAction());
        setUsageAccess(true);
        // Listing this app's listener service in the secure setting is what makes notification
        // access read as granted.
        Settings.Secure.putString(app.getContentResolver(), ENABLED_LISTENERS,
                new ComponentName(app, MyNotificationListenerService.class).flattenToString());
        controller.pause().resume();
        assertSuccess(row(list, 1), true);
        assertSuccess(row(list, 2), true);

        // A granted row asks for nothing.
        row(list, 2).performClick();
        // Each getNextStartedActivity call above removed its intent, so the queue is empty here
        // and null means the tap on the granted row started nothing.
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * A granted row shows the text view and hides the image; a pending row does the reverse. Both
     * views are checked, so a row showing both or neither fails.
     */
    private static void assertSuccess(View row, boolean success) {
        assertEquals(success ? View.VISIBLE : View.GONE, row.findViewById(R.id.text).getVisibility());
        assertEquals(success ? View.GONE : View.VISIBLE, row.findViewById(R.id.img).getVisibility());
    }
}
