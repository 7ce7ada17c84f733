package com.lorvonix.cleanmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the speed-up, cool-down, battery saving and app manager tests: user apps in the
 * package manager, their use in the last day, usage access, and taps that pass the click guards.
 */
public final class AppListTestSupport {

    private AppListTestSupport() {
    }

    /**
     * Records every package handed to killBackgroundProcesses (Robolectric's own shadow keeps only
     * the last).
     */
    @Implements(ActivityManager.class)
    public static class KillRecordingShadow extends ShadowActivityManager {
        public static final List<String> KILLED = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            KILLED.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Installs a user app whose apk file holds apkBytes bytes.
     */
    public static void installApp(String packageName, String label, long installTime, int apkBytes) throws IOException {
        File apk = new File(context().getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkBytes]);
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.firstInstallTime = installTime;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(context().getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Marks the package as used at lastTimeUsed in the daily usage stats.
     */
    public static void markUsed(String packageName, long lastTimeUsed) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usageStatsManager).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName)
                        .setFirstTimeStamp(0)
                        .setLastTimeStamp(Long.MAX_VALUE / 2)
                        .setLastTimeUsed(lastTimeUsed)
                        .build());
    }

    /**
     * Gives or takes usage access (Robolectric allows every op until told otherwise).
     */
    public static void setUsageAccess(boolean granted) {
        AppOpsManager appOpsManager = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOpsManager).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * A user's tap: the screens' click guard keeps its last tap time in a static field across
     * tests, so it is cleared, the clock moved on, the view clicked and the main looper run.
     */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(com.lorvonix.cleanmaster.util.FastClickUtil.class, "lastMultiClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /**
     * The app names the list's laid-out rows show.
     */
    public static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, letting io and timer threads deliver; fails
     * after about ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
