package com.lorvonix.cleanmaster.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed (or running) app: label, package, icon, install time, sizes in bytes and the
 * selection flag the lists toggle.
 */
public class AppInfo {

    /**
     * 应用名称
     */
    private String name;
    /**
     * 包名
     */
    private String packageName;
    /**
     * Path of the app's cache folder, which the junk cleaners delete.
     */
    private String path;
    /**
     * 应用图标
     */
    private Drawable drawable;
    /**
     * First install time in milliseconds since the epoch.
     */
    private long installTime;
    /**
     * Size the app manager shows and sorts by.
     */
    private long size;
    /**
     * App code size (apk and its libraries).
     */
    private long appSize;
    private long cacheBytes;
    private long dataBytes;
    private long storageBytes;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }

    public long getStorageBytes() {
        return storageBytes;
    }

    public void setStorageBytes(long storageBytes) {
        this.storageBytes = storageBytes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
