/*
 * Checks the speed-up screen against apps installed through Robolectric's package manager, with
 * KillRecordingShadow replacing the ActivityManager shadow so that every package passed to
 * killBackgroundProcesses is recorded in its static KILLED list. One test runs the whole sequence
 * and follows the success panel's links. One destroys the screen mid-run and requires that no
 * RxJava error is raised. One opens the screen with the application's isSpeed flag already set.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.TestSupport.KillRecordingShadow;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Job 6: speed-up lists the installed user apps, kills each one's background processes and ends
 * on its success panel, which links to photo and WeChat clean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecordingShadow.class)
public class SpeedUpTest {

    /**
     * KILLED is static and outlives each test, so it is emptied first; otherwise kills from an
     * earlier test would add to the count.
     */
    @Before
    public void setUp() {
        KillRecordingShadow.KILLED.clear();
    }

    @Test
    public void speedUpKillsEveryListedAppAndLinksOn() throws Exception {
        // Flags 0 leaves FLAG_SYSTEM unset, so each app counts as a user app; the last arguments
        // are the install time and a 10-byte apk file.
        installApp("com.example.music", "音乐", 0, 1000L, 10);
        installApp("com.example.maps", "地图", 0, 2000L, 20);
        installApp("com.example.news", "新闻", 0, 3000L, 30);
        SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list is filled after a background load, so the looper runs until rows appear.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        // The three apps, and this app itself, which is a user app too.
        assertEquals(4, count);
        assertEquals(String.valueOf(count), text(activity.findViewById(R.id.tv_appCount)));
        // containsAll is used because the order of the rows is not asserted.
        assertTrue(TestSupport.names(list).containsAll(Arrays.asList("音乐", "地图", "新闻")));
        // A row's tick shows its flag: off at first, on after a tap.
        assertFalse(row(list, 0).findViewById(R.id.iv_select).isSelected());
        tap(row(list, 0));
        assertTrue(row(list, 0).findViewById(R.id.iv_select).isSelected());

        tap(activity.findViewById(R.id.btn_clear));
        assertEquals(View.GONE, activity.findViewById(R.id.vg_appList).getVisibility());
        View success = activity.findViewById(R.id.vg_clearSuccess);
        // Clearing hides the list at once, but the success panel appears only after the kills
        // finish, which is why the test waits for it.
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.vg_clear).getVisibility());
        assertEquals("0", text(activity.findViewById(R.id.tv_clearCount)));
        // Equality with the row count, together with the set check, requires one kill for each
        // listed app, this app included.
        assertEquals(count, KillRecordingShadow.KILLED.size());
        assertTrue(new HashSet<>(KillRecordingShadow.KILLED).containsAll(
                Arrays.asList("com.example.music", "com.example.maps", "com.example.news")));
        assertTrue(ClearApplication.getApplication().isSpeed);

        tap(activity.findViewById(R.id.tv_clearPhoto));
        assertEquals(PhotoClearActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.tv_clearWechatFile));
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(QQOrWeiXinClearActivity.class.getName(), wechat.getComponent().getClassName());
        // The WeChat link must pass START_TYPE 1; the default of -1 would mean the extra is
        // missing.
        assertEquals(1, wechat.getIntExtra("START_TYPE", -1));
    }

    /**
     * Leaving while the apps are being killed ends the sequence with the screen: no tick reaches
     * the unbound views, where an error would crash the app.
     */
    @Test
    public void leavingMidwayEndsTheKills() throws Exception {
        // Ten apps make the kill sequence long enough to still be running when the screen is
        // destroyed.
        for (int i = 0; i < 10; i++) {
            installApp("com.example.app" + i, "应用" + i, 0, 1000L, 10);
        }
        ActivityController<SpeedActivity> controller = Robolectric.buildActivity(SpeedActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of the default handler; the
        // finally block restores the default for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            tap(controller.get().findViewById(R.id.btn_clear));
            controller.pause().stop().destroy();
            // A real sleep lets background timers fire, and idling then runs anything they posted
            // to the main looper.
            Thread.sleep(400);
            TestSupport.idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void afterOneRunTheScreenOpensOnSuccess() {
        // Robolectric gives each test a fresh application, so setting the flag here affects only
        // this test.
        ClearApplication.getApplication().isSpeed = true;
        SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_clearSuccess).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vg_appList).getVisibility());
    }
}
