/*
 * Runs ScanPhoneClearActivity's junk scan over files the tests write under a temporary folder used
 * as external storage. It checks how junk is sorted into categories, which items start ticked, how
 * the ticked total and clear button follow the ticks, and what a clean removes. Each test writes
 * sized files through file, optionally registers an app with installApp so its cache folder is
 * counted, and calls scan, which waits for both the file scan and the app-cache query to end.
 * Flags on ClearApplication record which groups were cleaned in full, and the next scan skips
 * those groups. kb formats sizes through the app's SizeUtil, so expected strings match the
 * screen's own formatting.
 */
package com.lorvonix.cleanmaster;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static com.lorvonix.cleanmaster.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the phone clean of ScanPhoneClearActivity on files the tests put on external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCleanTest {
    /**
     * 1024 * 1024 = 1048576 bytes; 10 * MB is the size a file must reach to be listed as large.
     */
    private static final long MB = 1024 * 1024;
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * The storage root as Environment reports it; file resolves every test path under it.
     */
    private File root;

    /**
     * External storage gets a short path, as on a phone: the scan skips folders whose path is 100
     * characters or longer.
     */
    @Before
    public void setUp() {
        // TemporaryFolder gives each test a fresh directory and deletes it afterwards.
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
        // A .log file and a txt named crashlog both count as logs, so together they make 2KB.
        File logTxt = file("logs/crashlog.txt", 1024);
        File temp = file("cache/x.temp", 2048);
        File apk = file("Download/game.apk", 3072);
        File empty = new File(root, "EmptyDir");
        assertTrue(empty.mkdirs());
        // An empty folder's length depends on the file system, so expected totals use the measured
        // value instead of a constant.
        long emptySize = empty.length();
        File large = file("Movies/big.mp4", 10 * MB);
        // One byte under the large-file size, so it stays out of the large list, and rvLarge has
        // just one row.
        File almostLarge = file("Movies/small.mp4", 10 * MB - 1);
        // This file fits no category and must survive the clean.
        File other = file("notes.txt", 100);
        File appCache = file("Android/data/com.example.game/cache/c.bin", 4096);
        // The cache under Android/data counts as app cache once its package is installed; the
        // remaining installApp arguments are null and zero.
        installApp("com.example.game", null, 0, 0, 0);

        ScanPhoneClearActivity activity = scan();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        assertEquals("2KB", text(activity.findViewById(R.id.btn_selectTemp)));
        assertEquals("2KB", text(activity.findViewById(R.id.btn_selectLog)));
        assertEquals(kb(emptySize), text(activity.findViewById(R.id.btn_selectEmpty)));
        // The apk label alone carries a prefix, because apk items start ticked while the other
        // groups show a bare size.
        assertEquals("已选3KB", text(activity.findViewById(R.id.btn_selectAllApk)));
        assertEquals("10MB", text(activity.findViewById(R.id.btn_selectLargeFile)));
        assertEquals("4KB", text(activity.findViewById(R.id.btn_selectAllAppCache)));
        RecyclerView rvLarge = activity.findViewById(R.id.rv_large);
        assertEquals(1, rvLarge.getAdapter().getItemCount());
        assertEquals("big.mp4", text(rvLarge.getChildAt(0).findViewById(R.id.tv_name)));

        // The log header tap unticks both log files.
        tap(activity.findViewById(R.id.btn_selectLog));
        // The large file starts unticked, and tapping its row ticks it.
        tap(rvLarge.getChildAt(0).findViewById(R.id.item));
        // The ticked sum is temp 2048, the empty folder, apk 3072, large 10 MB and app cache 4096;
        // the 2048 bytes of logs are left out.
        long cleaned = 2048 + emptySize + 3072 + 10 * MB + 4096;
        assertEquals("清理" + kb(cleaned), text(activity.findViewById(R.id.btn_clear)));

        Thread.sleep(450);
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_delete).getVisibility());
        // The click swaps the result panel for the deleting view at once, while the deletion ends
        // later, hence the wait below.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        waitFor(() -> activity.findViewById(R.id.vg_clearSuccess).getVisibility() == View.VISIBLE);
        assertEquals("已成功" + kb(cleaned) + "清理垃圾", text(activity.findViewById(R.id.tv_clearSize)));

        // Every ticked item is gone, and the unticked logs, the under-size movie and the plain
        // text file remain.
        assertFalse(temp.exists() || empty.exists() || apk.exists() || large.exists() || appCache.exists());
        assertTrue(log.exists() && logTxt.exists() && almostLarge.exists() && other.exists());
        ClearApplication app = ClearApplication.getApplication();
        assertTrue(app.isDeleteAllTempCache && app.isDeleteAllEmptyCache && app.isDeleteAllAppCache && app.isSpeed);
        // The log flag stays false because the logs were unticked.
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
        // These groups are marked as already cleaned in full, so the scan skips the three files
        // just written and finds nothing.
        app.isDeleteAllEmptyCache = true;

        ScanPhoneClearActivity activity = scan();

        // With nothing found, the success panel with the clean-phone message replaces the list.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_clear_phone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_clearSuccess).getVisibility());
        assertEquals("手机已经非常干净了!", text(activity.findViewById(R.id.tv_clearSize)));

        tap(activity.findViewById(R.id.tv_clearWechatFile));
        assertEquals(QQOrWeiXinClearActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The WeChat link starts that clean and finishes this screen.
        assertTrue(activity.isFinishing());

        // A second screen is needed because the first one has finished.
        ScanPhoneClearActivity second = scan();
        tap(second.findViewById(R.id.tv_clearPhoto));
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
        // Only apks exist: 1024 + 2048 = 3072 bytes, found and all ticked.
        assertEquals("共发现3KB", text(activity.findViewById(R.id.tv_totalSize)));
        assertEquals("清理3KB", text(activity.findViewById(R.id.btn_clear)));

        // The header tap unticks every apk, so its label loses the prefix, it stops being selected
        // and the ticked total drops to 0KB.
        tap(activity.findViewById(R.id.btn_selectAllApk));
        assertEquals("3KB", text(activity.findViewById(R.id.btn_selectAllApk)));
        assertFalse(activity.findViewById(R.id.btn_selectAllApk).isSelected());
        assertEquals("清理0KB", text(activity.findViewById(R.id.btn_clear)));

        // With 0 bytes ticked, the clear click does nothing and the deleting view stays hidden.
        tap(activity.findViewById(R.id.btn_clear));
        assertEquals(View.GONE, activity.findViewById(R.id.vg_delete).getVisibility());

        View firstApk = rvApk.getChildAt(0);
        tap(firstApk.findViewById(R.id.item));
        String name = text(firstApk.findViewById(R.id.tv_name));
        // The order of the two apk rows is not fixed, so the expected size comes from the first
        // row's name: a.apk gives 1KB and b.apk gives 2KB.
        String size = name.equals(apk1.getName()) ? "1KB" : "2KB";
        assertEquals("已选" + size, text(activity.findViewById(R.id.btn_selectAllApk)));
        assertEquals("清理" + size, text(activity.findViewById(R.id.btn_clear)));
    }

    /**
     * App caches whose query ends after the scan still join the ticked total.
     */
    @Test
    public void lateAppCachesJoinTheTickedTotal() throws Exception {
        file("Download/game.apk", 3072);
        file("Android/data/com.example.game/cache/c.bin", 4096);
        installApp("com.example.game", null, 0, 0, 0);
        TestScheduler io = new TestScheduler();
        // Work the screen schedules on RxJava's io scheduler now waits until triggerActions. The
        // scan still ends without it, so the app-cache result arrives only after the scan has
        // finished.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ScanPhoneClearActivity activity = Robolectric.buildActivity(ScanPhoneClearActivity.class).setup().get();
            waitFor(() -> activity.findViewById(R.id.vg_scan).getVisibility() == View.GONE);
            io.triggerActions();
            // triggerActions runs the queued io work, and idle then runs what it posted to the
            // main thread.
            TestSupport.idle();
            // The late cache result joins the ticked total: 3072 + 4096 = 7168 bytes.
            assertEquals("清理" + kb(3072 + 4096), text(activity.findViewById(R.id.btn_clear)));
        } finally {
            // Reset sits in finally, so default schedulers are restored for other tests even if an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /**
     * The stop button asks first: "继续扫描" keeps the screen, "停止" closes it.
     */
    @Test
    public void stopScanAsksBeforeClosing() {
        ScanPhoneClearActivity activity = scan();

        tap(activity.findViewById(R.id.btn_stopScan));
        // tv_cancel is the keep-scanning choice; the dialog closes and the screen stays.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        tap(activity.findViewById(R.id.btn_stopScan));
        // tv_ensure is the stop choice, and it finishes the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(activity.isFinishing());
    }

    private static String kb(long bytes) {
        return com.lorvonix.cleanmaster.util.SizeUtil.getFormatSize(bytes);
    }

    /**
     * Starts the screen and waits for its scan and its app-cache query to end.
     */
    private ScanPhoneClearActivity scan() {
        ScanPhoneClearActivity activity = Robolectric.buildActivity(ScanPhoneClearActivity.class).setup().get();
        // The first wait ends when the scan panel is hidden.
        waitFor(() -> activity.findViewById(R.id.vg_scan).getVisibility() == View.GONE);
        RecyclerView rvAppCache = activity.findViewById(R.id.rv_appCache);
        // The second wait ends when app-cache rows appear or the app-cache flag is set, so callers
        // see the query's outcome either way.
        waitFor(() -> rvAppCache.getAdapter().getItemCount() > 0 || ClearApplication.getApplication().isDeleteAllAppCache);
        return activity;
    }

    private File file(String path, long size) throws IOException {
        // write creates the file with the given number of bytes under the storage root.
        return write(new File(root, path), size);
    }
}
