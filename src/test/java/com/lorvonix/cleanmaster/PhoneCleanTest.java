package com.lorvonix.cleanmaster;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the phone clean of ScanPhoneClearActivity on files the tests put on external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCleanTest {
    private static final long MB = 1024 * 1024;
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private File root;

    /**
     * External storage gets a short path, as on a phone: the scan skips folders whose path is 100
     * characters or longer.
     */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Scans log, temp, apk, empty-folder, large and app-cache junk into their categories, unticks
     * the logs, ticks the large file, cleans, and finds exactly the ticked junk gone.
     */
    @Test
    public void scanSortsJunkAndCleansTicked() throws Exception {
        File log = file("logs/a.log", 1024);
        File logTxt = file("logs/crashlog.txt", 1024);
        File temp = file("cache/x.temp", 2048);
        File apk = file("Download/game.apk", 3072);
        File empty = new File(root, "EmptyDir");
        assertTrue(empty.mkdirs());
        long emptySize = empty.length();
        File large = file("Movies/big.mp4", 10 * MB);
        File almostLarge = file("Movies/small.mp4", 10 * MB - 1);
        File other = file("notes.txt", 100);
        File appCache = file("Android/data/com.example.game/cache/c.bin", 4096);
        installApp("com.example.game");

        ScanPhoneClearActivity activity = scan();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        assertEquals("2KB", text(activity, R.id.btn_selectTemp));
        assertEquals("2KB", text(activity, R.id.btn_selectLog));
        assertEquals(kb(emptySize), text(activity, R.id.btn_selectEmpty));
        assertEquals("已选3KB", text(activity, R.id.btn_selectAllApk));
        assertEquals("10MB", text(activity, R.id.btn_selectLargeFile));
        assertEquals("4KB", text(activity, R.id.btn_selectAllAppCache));
        RecyclerView rvLarge = activity.findViewById(R.id.rv_large);
        assertEquals(1, rvLarge.getAdapter().getItemCount());
        assertEquals("big.mp4", ((TextView) rvLarge.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        click(activity, R.id.btn_selectLog);
        rvLarge.getChildAt(0).findViewById(R.id.item).performClick();
        idle();
        long cleaned = 2048 + emptySize + 3072 + 10 * MB + 4096;
        assertEquals("清理" + kb(cleaned), text(activity, R.id.btn_clear));

        Thread.sleep(450);
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_delete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        waitUntil(() -> activity.findViewById(R.id.vg_clearSuccess).getVisibility() == View.VISIBLE);
        assertEquals("已成功" + kb(cleaned) + "清理垃圾", text(activity, R.id.tv_clearSize));

        assertFalse(temp.exists() || empty.exists() || apk.exists() || large.exists() || appCache.exists());
        assertTrue(log.exists() && logTxt.exists() && almostLarge.exists() && other.exists());
        ClearApplication app = ClearApplication.getApplication();
        assertTrue(app.isDeleteAllTempCache && app.isDeleteAllEmptyCache && app.isDeleteAllAppCache && app.isSpeed);
        assertFalse(app.isDeleteAllLogCache || app.isDeleteAllSystemCache);
    }

    /**
     * Groups cleaned in full before are skipped by the next scan, and with nothing left the screen
     * says the phone is clean; its links open the WeChat and photo cleans.
     */
    @Test
    public void cleanedGroupsAreSkippedAndCleanPhoneLinksOn() throws Exception {
        file("logs/a.log", 1024);
        file("cache/x.temp", 2048);
        new File(root, "EmptyDir").mkdirs();
        ClearApplication app = ClearApplication.getApplication();
        app.isDeleteAllLogCache = true;
        app.isDeleteAllTempCache = true;
        app.isDeleteAllEmptyCache = true;

        ScanPhoneClearActivity activity = scan();

        assertEquals(View.GONE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_clearSuccess).getVisibility());
        assertEquals("手机已经非常干净了!", text(activity, R.id.tv_clearSize));

        Thread.sleep(450);
        click(activity, R.id.tv_clearWechatFile);
        assertEquals(QQOrWeiXinClearActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ScanPhoneClearActivity second = scan();
        Thread.sleep(450);
        click(second, R.id.tv_clearPhoto);
        assertEquals(PhotoClearActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Apk files alone are found and listed ticked; the "all" header drops every item, a single
     * item brings its bytes back; nothing ticked makes the clear button do nothing.
     */
    @Test
    public void apkTicksDriveSelectedTotal() throws Exception {
        File apk1 = file("a.apk", 1024);
        file("b.apk", 2048);
        ScanPhoneClearActivity activity = scan();
        RecyclerView rvApk = activity.findViewById(R.id.rv_apk);
        assertEquals("共发现3KB", text(activity, R.id.tv_totalSize));
        assertEquals("清理3KB", text(activity, R.id.btn_clear));

        click(activity, R.id.btn_selectAllApk);
        assertEquals("3KB", text(activity, R.id.btn_selectAllApk));
        assertFalse(activity.findViewById(R.id.btn_selectAllApk).isSelected());
        assertEquals("清理0KB", text(activity, R.id.btn_clear));

        Thread.sleep(450);
        click(activity, R.id.btn_clear);
        assertEquals(View.GONE, activity.findViewById(R.id.vg_delete).getVisibility());

        View firstApk = rvApk.getChildAt(0);
        firstApk.findViewById(R.id.item).performClick();
        idle();
        String name = ((TextView) firstApk.findViewById(R.id.tv_name)).getText().toString();
        String size = name.equals(apk1.getName()) ? "1KB" : "2KB";
        assertEquals("已选" + size, text(activity, R.id.btn_selectAllApk));
        assertEquals("清理" + size, text(activity, R.id.btn_clear));
    }

    /**
     * The stop button asks first: "继续扫描" keeps the screen, "停止" closes it.
     */
    @Test
    public void stopScanAsksBeforeClosing() {
        ScanPhoneClearActivity activity = scan();

        click(activity, R.id.btn_stopScan);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.btn_stopScan);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, letting its clock run, until the condition holds or 20 s pass.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String kb(long bytes) {
        return com.lorvonix.cleanmaster.util.SizeUtil.getFormatSize(bytes);
    }

    /**
     * Starts the screen and waits for its scan and its app-cache query to end.
     */
    private ScanPhoneClearActivity scan() {
        ScanPhoneClearActivity activity = Robolectric.buildActivity(ScanPhoneClearActivity.class).setup().get();
        try {
            waitUntil(() -> activity.findViewById(R.id.vg_scan).getVisibility() == View.GONE);
            RecyclerView rvAppCache = activity.findViewById(R.id.rv_appCache);
            waitUntil(() -> rvAppCache.getAdapter().getItemCount() > 0 || ClearApplication.getApplication().isDeleteAllAppCache);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return activity;
    }

    private File file(String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    private static void installApp(String packageName) {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.name = packageName;
        shadowOf(application.getPackageManager()).installPackage(packageInfo);
    }
}
