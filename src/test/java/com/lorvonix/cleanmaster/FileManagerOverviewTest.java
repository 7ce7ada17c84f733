/*
 * Tests the storage overview fragment by adding it to a bare FragmentActivity, writing files by
 * category and installing one user app and one system app. The first test waits for every category
 * size and the big-file list to settle, then taps each category row and checks the screen it
 * starts. The second refuses storage access and checks the toast, the settings page and the empty
 * big-file list. startOverview must run before shown, since shown reads the fragment it sets.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorvonix.cleanmaster.ui.activity.FileAppActivity;
import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowFileActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowIamgeActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowOtherActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowVideoActivtiy;
import com.lorvonix.cleanmaster.ui.fragment.FileManagerFragment;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.SystemUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18: the file tab's storage overview, hosted in a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerOverviewTest {

    /**
     * Host and fragment from the latest startOverview.
     */
    private FragmentActivity activity;
    private FileManagerFragment fragment;

    private void startOverview() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new FileManagerFragment();
        // commitNow attaches the fragment and builds its view at once, so requireView works
        // straight after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String shown(int id) {
        return text(fragment.requireView().findViewById(id));
    }

    @Test
    public void overviewShowsCategorySizesAndOpensEachBrowser() throws Exception {
        long now = System.currentTimeMillis();
        // Images come to 2 + 1 = 3 KB, video 5 MB, audio 3 KB and documents 10 KB.
        file("DCIM/Camera/a.jpg", 2048, now);
        file("Pictures/b.png", 1024, now);
        file("Movies/c.mp4", 5 * 1024 * 1024, now);
        file("Music/d.mp3", 3 * 1024, now);
        file("Documents/e.pdf", 10 * 1024, now);
        file("Download/f.zip", 1536 * 1024, now);
        // A user app with 100 KB of data and 20 KB of cache, and a system app that the total leaves out.
        file("Android/data/com.example.notes/files/notes.db", 100 * 1024, now);
        file("Android/data/com.example.notes/cache/c.tmp", 20 * 1024, now);
        file("Android/data/com.example.settings/files/s.db", 300 * 1024, now);
        Application app = RuntimeEnvironment.getApplication();
        // Null label and zero sizes; only the system flag tells the two apps apart.
        installApp("com.example.notes", null, 0, 0, 0);
        installApp("com.example.settings", null, ApplicationInfo.FLAG_SYSTEM, 0, 0);
        long ownApk = new File(app.getApplicationInfo().sourceDir).length();
        // Storage access is granted up front, unlike in the refusal test below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        startOverview();
        // All six sizes are polled together; tv_other holds the 1536 KB zip plus all 420 KB under
        // Android/data, the system app's 300 KB included, while tv_app counts only the own apk and
        // the user app's 100 + 20 KB.
        waitFor(() -> shown(R.id.tv_app).equals(SizeUtil.getFormatSize(ownApk + 120 * 1024))
                && shown(R.id.tv_other).equals(SizeUtil.getFormatSize((1536 + 420) * 1024)) && shown(R.id.tv_iamge).equals("3KB")
                && shown(R.id.tv_video).equals("5MB") && shown(R.id.tv_audio).equals("3KB")
                && shown(R.id.tv_file).equals("10KB"));
        // The big-file list starts with the largest file.
        RecyclerView bigFiles = fragment.requireView().findViewById(R.id.recyclerview);
        waitFor(() -> bigFiles.getAdapter().getItemCount() > 0
                && text(row(bigFiles, 0).findViewById(R.id.tv_name)).equals("c.mp4"));
        assertEquals("已使用：" + SystemUtil.getUsedInternalMemorySize(app) + "/" + SystemUtil.getInternalMemorySizeToGB(app),
                shown(R.id.tv_storage_text));

        // Rows and screens pair up by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.ll_image, R.id.ll_video, R.id.ll_audio, R.id.ll_file, R.id.ll_other, R.id.ll_app};
        Class<?>[] screens = {ShowIamgeActivtiy.class, ShowVideoActivtiy.class, ShowAudioActivtiy.class,
                ShowFileActivtiy.class, ShowOtherActivtiy.class, FileAppActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(fragment.requireView().findViewById(rows[i]));
            // Reading the next started activity also takes it off the shadow's queue, so each turn
            // sees only the screen its own tap started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void refusedStoragePermissionOpensTheAppSettings() throws Exception {
        startOverview();
        // With storage not granted, tapping a category asks for permission instead of opening its
        // screen.
        tap(fragment.requireView().findViewById(R.id.ll_image));
        // The request goes to the system; the user refuses it.
        Fragment request = fragment.getChildFragmentManager().findFragmentByTag("RxPermissionsStandIn");
        // Both permissions come back denied under request code 1.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        // Idling the main looper lets whatever the denial posted run before the toast and the
        // started activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未获得存储权限，请去设置页开启", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        // With no files, the big-file list has no rows.
        assertEquals(0, ((RecyclerView) fragment.requireView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
