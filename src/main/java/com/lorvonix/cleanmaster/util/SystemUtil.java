package com.lorvonix.cleanmaster.util;

import android.app.usage.StorageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Internal storage figures and the on/off state of Wi-Fi, GPS and Bluetooth.
 */
public class SystemUtil {

    private static final double GB = 1024D * 1024D * 1024D;

    /**
     * Total bytes of internal storage. From Android 8.0 this asks StorageStatsManager about the
     * primary volume; before that, or if it cannot answer, it reads the data partition's StatFs.
     */
    public static long getInternalMemorySize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                return manager.getTotalBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    /**
     * Used bytes of internal storage: total minus free, from the same source as
     * getInternalMemorySize.
     */
    public static long getUsedInternalMemoryBytes(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                return manager.getTotalBytes(StorageManager.UUID_DEFAULT) - manager.getFreeBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes() - statFs.getAvailableBytes();
    }

    /**
     * Total internal storage as text in GB, e.g. "8.00GB".
     */
    public static String getInternalMemorySizeToGB(Context context) {
        return formatGB(getInternalMemorySize(context));
    }

    /**
     * Used internal storage as text in GB, e.g. "4.00GB", so it reads against
     * getInternalMemorySizeToGB.
     */
    public static String getUsedInternalMemorySize(Context context) {
        return formatGB(getUsedInternalMemoryBytes(context));
    }

    private static String formatGB(long bytes) {
        return new DecimalFormat("0.00").format(bytes / GB) + "GB";
    }

    public static boolean isOpenWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * False as well on a device without Bluetooth.
     */
    public static boolean isOpenBluetooth(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
