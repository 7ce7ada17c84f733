package com.lorvonix.cleanmaster;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;

import java.util.List;

/**
 * The app's Application. It holds the flags the screens share for the life of the process: which
 * junk groups have been cleaned completely (a cleaned group is no longer counted by the scans),
 * whether speed-up and battery saving have run, and the app cache size found at start.
 */
public class ClearApplication extends Application {

    private static ClearApplication application;

    /**
     * Set when a clean ran with the whole group selected; the scans then skip that group.
     */
    public volatile boolean isDeleteAllSystemCache;
    public volatile boolean isDeleteAllTempCache;
    public volatile boolean isDeleteAllEmptyCache;
    public volatile boolean isDeleteAllLogCache;
    public volatile boolean isDeleteAllAppCache;
    /**
     * 已经加速过
     */
    public volatile boolean isSpeed;
    /**
     * 已经省电过
     */
    public volatile boolean isShengDian;
    /**
     * Cache bytes of all installed apps, summed once the size query started in onCreate delivers;
     * 0 until then.
     */
    public volatile long appCacheSize;

    public static ClearApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0).subscribe(appInfoList -> {
            appCacheSize = sumCacheBytes(appInfoList);
        }, Throwable::printStackTrace);
    }

    private static long sumCacheBytes(List<AppInfo> appInfoList) {
        long size = 0;
        if (appInfoList != null) {
            for (AppInfo appInfo : appInfoList) {
                size += appInfo.getCacheBytes();
            }
        }
        return size;
    }
}
