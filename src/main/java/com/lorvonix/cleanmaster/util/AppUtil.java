package com.lorvonix.cleanmaster.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.lorvonix.cleanmaster.bean.AppInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Installed and recently used apps as AppInfo. The Observables read the package manager on an io
 * thread and deliver one list on the main thread.
 */
public class AppUtil {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /**
     * Installed apps, only those the user installed when isFilterSystem is true. The size is the
     * app's apk file.
     */
    public static Observable<List<AppInfo>> getInstalledAppInfoUsingObservable(Context context, boolean isFilterSystem) {
        Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            PackageManager pm = appContext.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                if (packageInfo.applicationInfo == null || (isFilterSystem && isSystemApp(packageInfo.applicationInfo))) {
                    continue;
                }
                AppInfo appInfo = newAppInfo(pm, packageInfo);
                appInfo.setSize(appInfo.getAppSize());
                list.add(appInfo);
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Installed apps with their storage: type 0 the apps the user installed, 1 the system apps.
     * Code, data and cache bytes come from StorageStatsManager (Android 8.0 and later, with usage
     * access); without it they are read from the apk and the app's folder under Android/data.
     * The size is code + data + cache.
     */
    public static Observable<List<AppInfo>> getInstalledAppInfoUsingObservableForSize(Context context, int type) {
        Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            PackageManager pm = appContext.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                if (packageInfo.applicationInfo == null || isSystemApp(packageInfo.applicationInfo) != (type == 1)) {
                    continue;
                }
                AppInfo appInfo = newAppInfo(pm, packageInfo);
                readStorage(appContext, packageInfo.applicationInfo, appInfo);
                appInfo.setSize(appInfo.getStorageBytes() + appInfo.getDataBytes() + appInfo.getCacheBytes());
                list.add(appInfo);
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Apps the user installed that were used during the last day, most recently used first,
     * leaving out this app. Needs usage access; without it the list is empty.
     */
    public static List<AppInfo> getTopPackage(Context context) {
        List<AppInfo> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return list;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - ONE_DAY, now);
        if (usageStatsList == null) {
            return list;
        }
        List<UsageStats> sorted = new ArrayList<>(usageStatsList);
        Collections.sort(sorted, (s1, s2) -> Long.compare(s2.getLastTimeUsed(), s1.getLastTimeUsed()));
        PackageManager pm = context.getPackageManager();
        Set<String> seen = new HashSet<>();
        for (UsageStats usageStats : sorted) {
            String packageName = usageStats.getPackageName();
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if (packageInfo.applicationInfo != null && !isSystemApp(packageInfo.applicationInfo)) {
                    list.add(newAppInfo(pm, packageInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was used.
            }
        }
        return list;
    }

    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Name, package, icon, install time, apk size, and as path the app's cache folder on external
     * storage.
     */
    private static AppInfo newAppInfo(PackageManager pm, PackageInfo packageInfo) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        AppInfo appInfo = new AppInfo();
        appInfo.setName(applicationInfo.loadLabel(pm).toString());
        appInfo.setPackageName(packageInfo.packageName);
        appInfo.setDrawable(applicationInfo.loadIcon(pm));
        appInfo.setInstallTime(packageInfo.firstInstallTime);
        appInfo.setAppSize(applicationInfo.sourceDir == null ? 0 : new File(applicationInfo.sourceDir).length());
        appInfo.setPath(new File(externalDataDir(packageInfo.packageName), "cache").getAbsolutePath());
        return appInfo;
    }

    /**
     * Fills code (storage), data and cache bytes. Data excludes the cache, so the three add up to
     * what the app takes.
     */
    private static void readStorage(Context context, ApplicationInfo applicationInfo, AppInfo appInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            UUID uuid = applicationInfo.storageUuid == null ? StorageManager.UUID_DEFAULT : applicationInfo.storageUuid;
            try {
                StorageStats stats = manager.queryStatsForPackage(uuid, appInfo.getPackageName(), Process.myUserHandle());
                appInfo.setStorageBytes(stats.getAppBytes());
                appInfo.setCacheBytes(stats.getCacheBytes());
                appInfo.setDataBytes(stats.getDataBytes() - stats.getCacheBytes());
                return;
            } catch (PackageManager.NameNotFoundException | IOException | SecurityException e) {
                // No stats for this package or no usage access: read the files instead.
            }
        }
        long cacheBytes = FileUtil.getFileSize(new File(appInfo.getPath()));
        appInfo.setStorageBytes(appInfo.getAppSize());
        appInfo.setCacheBytes(cacheBytes);
        appInfo.setDataBytes(FileUtil.getFileSize(externalDataDir(appInfo.getPackageName())) - cacheBytes);
    }

    private static File externalDataDir(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
    }
}
