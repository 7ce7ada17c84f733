/*
 * Runs the battery saving screen from three starting states: usage access granted, usage access
 * missing, and reopened after a save. With access, three apps marked as used must be listed, then
 * killed in that order when the save button is tapped. They must then be counted on the result
 * screen that starts half a second later, and that screen's rows are checked by the activity each
 * one starts. KillRecordingShadow, installed through @Config, keeps the killed package names in a
 * static list that setUp empties before each test.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.markUsed;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lorvonix.cleanmaster.TestSupport.KillRecordingShadow;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.OptimizeBatterySuccessActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 8: battery saving lists the apps used in the last day, kills them and opens its success
 * screen with the count; the success screen's rows open speed-up, WeChat clean and the app
 * manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecordingShadow.class)
public class BatterySavingTest {

    /**
     * The larger usage mark comes first: shop (3000), then chat (2000), then read (1000). Both the
     * listed names and the kill record are checked against that order.
     */
    @Before
    public void setUp() throws Exception {
        KillRecordingShadow.KILLED.clear();
        installApp("com.example.shop", "购物", 0, 1000L, 10);
        installApp("com.example.chat", "聊天", 0, 2000L, 10);
        installApp("com.example.read", "阅读", 0, 3000L, 10);
        markUsed("com.example.shop", 3000L);
        markUsed("com.example.chat", 2000L);
        markUsed("com.example.read", 1000L);
    }

    @Test
    public void savingKillsTheAppsAndOpensTheSuccessScreen() throws Exception {
        TestSupport.setUsageAccess(true);
        EnergyConservationActivity activity = Robolectric.buildActivity(EnergyConservationActivity.class).setup().get();
        // Right after setup the analysis panel is showing. The list replaces it only when the
        // background work ends, hence the wait below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_analyzing).getVisibility());
        View appList = activity.findViewById(R.id.vg_appList);
        waitFor(() -> appList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.vg_analyzing).getVisibility());
        // Three apps were marked as used, so the count reads 3.
        assertEquals("3", text(activity.findViewById(R.id.tv_appCount)));
        assertEquals(Arrays.asList("购物", "聊天", "阅读"),
                TestSupport.names(activity.findViewById(R.id.recyclerview)));

        tap(activity.findViewById(R.id.btn_save_power));
        View success = activity.findViewById(R.id.vg_clearSuccess);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_snow).getVisibility());
        // Here the clear count reads 0, yet the result screen opened below must report 3.
        assertEquals("0", text(activity.findViewById(R.id.tv_clearCount)));
        assertEquals(Arrays.asList("com.example.shop", "com.example.chat", "com.example.read"), KillRecordingShadow.KILLED);
        // The result screen follows half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        // This application-wide flag, left set after a save, is what
        // afterSavingTheScreenOpensOnSuccess relies on to open straight on the success panel.
        assertTrue(ClearApplication.getApplication().isShengDian);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizeBatterySuccessActivity.class.getName(), result.getComponent().getClassName());

        OptimizeBatterySuccessActivity successScreen = Robolectric.buildActivity(OptimizeBatterySuccessActivity.class, result).setup().get();
        assertEquals("3", text(successScreen.findViewById(R.id.tv_appCount)));
        tap(successScreen.findViewById(R.id.photo_speed));
        assertEquals(SpeedActivity.class.getName(),
                shadowOf(successScreen).getNextStartedActivity().getComponent().getClassName());
        tap(successScreen.findViewById(R.id.wx_clean));
        Intent wechat = shadowOf(successScreen).getNextStartedActivity();
        assertEquals(QQOrWeiXinClearActivity.class.getName(), wechat.getComponent().getClassName());
        // The WeChat row must pass START_TYPE 1. Using -1 as the default makes a missing extra
        // fail instead of matching.
        assertEquals(1, wechat.getIntExtra("START_TYPE", -1));
        tap(successScreen.findViewById(R.id.soft_manage));
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(successScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutUsageAccessItAsksForIt() {
        TestSupport.setUsageAccess(false);
        EnergyConservationActivity activity = Robolectric.buildActivity(EnergyConservationActivity.class).setup().get();
        // Without usage access the permission prompt shows and the analysis panel stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_check_auth).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vg_analyzing).getVisibility());
        tap(activity.findViewById(R.id.btn_open));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * Leaving during the analysis ends its count with the screen: no tick reaches the unbound
     * views, where an error would crash the app.
     */
    @Test
    public void leavingDuringTheAnalysisEndsIt() throws Exception {
        TestSupport.setUsageAccess(true);
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler instead of being thrown. A tick that
        // reaches destroyed views therefore becomes an entry in crashes.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Robolectric.buildActivity(EnergyConservationActivity.class).create().start().resume()
                    .pause().stop().destroy();
            // Real time passes so the background timer can fire, then the main looper is drained
            // so that any posted tick runs.
            Thread.sleep(300);
            TestSupport.idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Reset in finally so the collecting handler never outlives this test.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void afterSavingTheScreenOpensOnSuccess() {
        // Setting the flag directly reproduces the state a save leaves behind.
        ClearApplication.getApplication().isShengDian = true;
        TestSupport.setUsageAccess(true);
        EnergyConservationActivity activity = Robolectric.buildActivity(EnergyConservationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_clearSuccess).getVisibility());
    }
}
