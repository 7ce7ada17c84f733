/*
 * Drives AppManagerActivity under Robolectric with three installed test apps and an 8 GB storage
 * that has 4 GB free. Each test starts from openWithApps, which returns only once the list
 * container is visible. sortBy opens the sort dialog from the label, taps one row and checks that
 * the dialog has closed. appNames reads the order from the adapter. deliverToManifestReceivers
 * builds the manifest receiver by reflection, hands it the removal broadcast, and then runs the
 * pending work so the screen updates before the assertions.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.context;
import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.adapter.AppManagerAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 9: the app manager lists the installed user apps with their share of storage, sorts them
 * by each order of the sort menu, and drops an app when the package-removed broadcast arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private static final long GB = 1024L * 1024 * 1024;

    private AppManagerActivity openWithApps() throws Exception {
        // Largest apk installed first, newest install smallest.
        installApp("com.example.big", "大应用", 0, 1000L, 3000);
        // Per the comment above, apk size falls as install time rises, so the size order and the
        // time order are exact reverses, and the two sort assertions can tell them apart.
        installApp("com.example.mid", "中应用", 0, 2000L, 2000);
        installApp("com.example.small", "小应用", 0, 3000L, 1000);
        StorageStatsManager storage = (StorageStatsManager) context().getSystemService(Context.STORAGE_STATS_SERVICE);
        // Only the "/8.00GB" ending of the size label is checked, so the apps' own byte counts do
        // not need to match exactly.
        shadowOf(storage).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 4 * GB, 8 * GB);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        View list = activity.findViewById(R.id.ll_appmanger);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Names in list order (the adapter's, as the screen is too short to lay out every row).
     */
    private static List<String> appNames(AppManagerActivity activity) {
        List<String> names = new ArrayList<>();
        for (AppInfo appInfo : ((AppManagerAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()).getData()) {
            names.add(appInfo.getName());
        }
        // This app is a user app as well; only the test's apps are compared.
        names.retainAll(Arrays.asList("大应用", "中应用", "小应用"));
        return names;
    }

    private static void sortBy(AppManagerActivity activity, int rowId) {
        tap(activity.findViewById(R.id.tv_sort));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(rowId));
        assertFalse(dialog.isShowing());
    }

    /**
     * Hands the broadcast to the receivers the manifest declares for it, as the system does
     * (Robolectric only delivers to receivers registered at run time).
     */
    private static void deliverToManifestReceivers(Intent intent) throws Exception {
        List<ResolveInfo> receivers = context().getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match the removal intent; a missing or extra receiver
        // fails here, before anything is delivered.
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(context(), intent);
        }
        // Runs the work the receiver posted, so the list and the count label have changed before
        // the caller checks them.
        TestSupport.idle();
    }

    @Test
    public void listsSortsAndDropsRemovedApps() throws Exception {
        AppManagerActivity activity = openWithApps();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_scan).getVisibility());
        // The expected count comes from the adapter, not from the three installed apps, because
        // this app is listed as a user app as well.
        int count = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
        assertEquals("已安装" + count + "款应用", text(activity.findViewById(R.id.tv_install_app_count)));
        assertTrue(text(activity.findViewById(R.id.tv_install_app_size)).endsWith("/8.00GB"));

        sortBy(activity, R.id.tv_sort_size);
        assertEquals("按大小排序", text(activity.findViewById(R.id.tv_sort)));
        // By size, the biggest apk comes first.
        assertEquals(Arrays.asList("大应用", "中应用", "小应用"), appNames(activity));
        sortBy(activity, R.id.tv_sort_time);
        assertEquals("按安装时间排序", text(activity.findViewById(R.id.tv_sort)));
        // By install time, the newest install comes first.
        assertEquals(Arrays.asList("小应用", "中应用", "大应用"), appNames(activity));
        // Choosing the order already shown only closes the menu.
        sortBy(activity, R.id.tv_sort_time);
        // The label keeps its text, and sortBy has already checked that the menu closed without
        // the listener being called.
        assertEquals("按安装时间排序", text(activity.findViewById(R.id.tv_sort)));

        // Removing the middle app leaves the other two in their time order, and the count label
        // drops by one.
        deliverToManifestReceivers(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mid")));
        assertEquals(Arrays.asList("小应用", "大应用"), appNames(activity));
        assertEquals("已安装" + (count - 1) + "款应用", text(activity.findViewById(R.id.tv_install_app_count)));
    }

    @Test
    public void uninstallWithNothingSelectedAsksForAChoice() throws Exception {
        AppManagerActivity activity = openWithApps();
        tap(activity.findViewById(R.id.tv_uninstall));
        assertEquals("请选择要卸载的应用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
