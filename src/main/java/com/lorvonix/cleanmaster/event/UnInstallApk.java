package com.lorvonix.cleanmaster.event;

/**
 * RxBus event sent by InitApkBroadCastReceiver when a package has been removed; it carries the
 * removed package's name.
 */
public class UnInstallApk {

    private final String packageName;

    public UnInstallApk(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
