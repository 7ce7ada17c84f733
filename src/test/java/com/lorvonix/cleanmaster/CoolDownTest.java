/*
 * Exercises the phone cooling screen, its running-app list and the one-click cool-down screen.
 * setUp fixes the device state: two installed apps marked as used, Wi-Fi on, GPS and Bluetooth
 * off. Battery state reaches the screens only through sticky ACTION_BATTERY_CHANGED broadcasts
 * from sendBattery, each followed by idling the main looper. The running-part count, the selected
 * state of the battery and radio labels, the app order and the kill order recorded by
 * KillRecordingShadow are all checked against that setup. The timed scan is stepped through with
 * the looper clock.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.context;
import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.markUsed;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.TestSupport.KillRecordingShadow;
import com.lorvonix.cleanmaster.ui.activity.OneClickCoolDownActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.RunAppManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/**
 * Job 7: cool-down shows the temperature, the running apps and the state of the battery and the
 * radios, and opens the running-app list and the one-click cool-down screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecordingShadow.class)
public class CoolDownTest {

    @Before
    public void setUp() throws Exception {
        // KILLED is static, so it is emptied before each test.
        KillRecordingShadow.KILLED.clear();
        installApp("com.example.game", "游戏", 0, 1000L, 10);
        installApp("com.example.video", "视频", 0, 2000L, 10);
        // video's mark (9000) is above game's (5000), so video comes first in both the running
        // list and the kill order.
        markUsed("com.example.game", 5000L);
        markUsed("com.example.video", 9000L);
        ((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
    }

    private static void sendBattery(int level, int status) {
        // Sticky, so a receiver registered after the send still gets the last battery state when
        // it registers.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void coolDownShowsStateAndOpensBothScreens() throws Exception {
        sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        PhoneColdActivity activity = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        TestSupport.idle();
        int temperature = Integer.parseInt(text(activity.findViewById(R.id.tv_temperature)));
        // The temperature is only required to fall between 32 and 40, not to equal a fixed value.
        assertTrue(temperature >= 32 && temperature <= 40);
        // Two apps were marked as used, hence two running apps and two icons.
        assertEquals("2个正在运行的应用", text(activity.findViewById(R.id.tv_run_app)));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // A charging status selects the battery label.
        assertTrue(activity.findViewById(R.id.tv_cell).isSelected());
        assertTrue(activity.findViewById(R.id.tv_wifi).isSelected());
        assertFalse(activity.findViewById(R.id.tv_gps).isSelected());
        assertFalse(activity.findViewById(R.id.tv_bluetooth).isSelected());
        // One to start with, Wi-Fi, CPU and charging.
        assertEquals("4个运行的部件", text(activity.findViewById(R.id.tv_run_unit)));
        // The battery reports again, as it does when its temperature moves: charging counts once.
        sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        TestSupport.idle();
        assertEquals("4个运行的部件", text(activity.findViewById(R.id.tv_run_unit)));
        // The scan ends after 2 s and the result slides in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cool_down).getVisibility());

        tap(activity.findViewById(R.id.tv_run_app));
        Intent runApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(RunAppManagerActivity.class.getName(), runApps.getComponent().getClassName());
        RunAppManagerActivity runAppManager = Robolectric.buildActivity(RunAppManagerActivity.class, runApps).setup().get();
        TestSupport.idle();
        RecyclerView rows = runAppManager.findViewById(R.id.recyclerview);
        // Most recently used first.
        assertEquals(Arrays.asList("视频", "游戏"), TestSupport.names(rows));
        // Row 1 is game because video is listed first. Its stop button opens the system details
        // page for that package.
        tap(rows.getChildAt(1).findViewById(R.id.iv_stop));
        Intent details = shadowOf(runAppManager).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.game", details.getDataString());

        tap(activity.findViewById(R.id.tv_one_cold));
        Intent coolDown = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneClickCoolDownActivity.class.getName(), coolDown.getComponent().getClassName());
        OneClickCoolDownActivity oneClick = Robolectric.buildActivity(OneClickCoolDownActivity.class, coolDown).setup().get();
        // Level 80 and the charging status from the sticky broadcast reach this screen's text.
        assertEquals("电量80%，正在充电", text(oneClick.findViewById(R.id.tv_cell_state)));
        assertEquals(View.VISIBLE, oneClick.findViewById(R.id.tv_charge_tip).getVisibility());
        View done = oneClick.findViewById(R.id.tv_cool_result);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, oneClick.findViewById(R.id.ll_cooling).getVisibility());
        assertEquals("降温完成，已关闭2个应用", text(oneClick.findViewById(R.id.tv_cool_result)));
        // The kills follow the running-list order, most recently used first.
        assertEquals(Arrays.asList("com.example.video", "com.example.game"), KillRecordingShadow.KILLED);
    }

    @Test
    public void tappingAnAppIconOpensTheRunningAppList() throws Exception {
        PhoneColdActivity activity = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView icons = activity.findViewById(R.id.recyclerview);
        // Tapping a single icon, here the first child, must open the running-app list on its own.
        tap(icons.getChildAt(0));
        assertEquals(RunAppManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Full counts as charging without adding a running part; not charging clears it; with no level
     * the cool-down screen reports it unknown and gives no charging tip.
     */
    @Test
    public void batteryStatesReachTheCoolDownScreen() throws Exception {
        PhoneColdActivity activity = Robolectric.buildActivity(PhoneColdActivity.class).setup().get();
        TextView cell = activity.findViewById(R.id.tv_cell);
        TextView runUnit = activity.findViewById(R.id.tv_run_unit);
        // A full battery selects the battery label like charging, but the count stays at 3: one to
        // start with, Wi-Fi and CPU, with no charging part.
        sendBattery(100, BatteryManager.BATTERY_STATUS_FULL);
        TestSupport.idle();
        assertTrue(cell.isSelected());
        assertEquals("3个运行的部件", runUnit.getText().toString());
        sendBattery(50, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        TestSupport.idle();
        assertFalse(cell.isSelected());

        // A broadcast with no extras leaves the level unknown and the status not charging, which
        // the cool-down screen must show.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        TestSupport.idle();
        tap(activity.findViewById(R.id.tv_one_cold));
        Intent coolDown = shadowOf(activity).getNextStartedActivity();
        ActivityController<OneClickCoolDownActivity> oneClick = Robolectric.buildActivity(OneClickCoolDownActivity.class, coolDown).setup();
        assertEquals("电量未知，未充电", text(oneClick.get().findViewById(R.id.tv_cell_state)));
        assertEquals(View.GONE, oneClick.get().findViewById(R.id.tv_charge_tip).getVisibility());
        // Its timed kills end with the screen, so none of them reaches the next test.
        oneClick.destroy();
    }
}
