/*
 * Runs MainActivity's junk scan and the screens it leads to over a private storage folder that
 * setUp fills. The scan sorts files into static lists on ClearFragment that later screens and the
 * assertions read, and the static clearSuccess flag is reset before each test. Tests cover the
 * scan totals, a resume while a scan is queued, the tips icon and its permission checks, the
 * detail screen's groups and partial clean, the one-tap clean with its count-down and the day's
 * total, and where each home button leads with storage granted or refused. Sizes are counted in
 * bytes and compared through SizeUtil's formatting.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.idle;
import static com.lorvonix.cleanmaster.TestSupport.idleFor;
import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.setUsageAccess;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static com.lorvonix.cleanmaster.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.AuthRepairActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeClearRubbishActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeClearRubbishSuccessActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeRubbishListActivity;
import com.lorvonix.cleanmaster.ui.activity.NoticeManageActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoClearActivity;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 2 to 4 from the home tab: the junk scan, the junk detail screen and the one-tap clean,
 * then the home buttons with storage granted and refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCleanTest {
    /**
     * Package of the user app whose cache folder installGameWithCache fills.
     */
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Storage root as Environment reports it once setUp has pointed it at the temporary folder.
     */
    private File root;
    /**
     * From setUp: the log, the temp file under tencent, the apk and the empty folder are junk; the
     * 10 MB film goes to the large list; the note is none of these and must survive every clean.
     */
    private File log;
    private File temp;
    private File apk;
    private File empty;
    private File large;
    private File note;

    /**
     * Storage of its own with a short path: the scan skips folders whose path is 100 characters or
     * longer, which Robolectric's own folder for a test can be.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The detail clean sets this static flag, so it is cleared before each test.
        ClearFragment.clearSuccess = false;
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        root = Environment.getExternalStorageDirectory();
        log = write(new File(root, "Download/app.log"), 1000);
        temp = write(new File(root, "tencent/cache.temp"), 2000);
        apk = write(new File(root, "Download/game.apk"), 3000);
        note = write(new File(root, "Download/note.txt"), 500);
        empty = new File(root, "Empty");
        // mkdirs returns false if the folder already exists, so the check also shows it starts new
        // and empty.
        assertTrue(empty.mkdirs());
        large = write(new File(root, "Movies/film.mkv"), 10L * 1024 * 1024);
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * An app the user installed, with a cache folder holding bytes of junk.
     */
    private File installGameWithCache(int bytes) throws IOException {
        // The cache file sits one folder down, under cache/images, and the returned cache folder
        // is what a clean must remove.
        installApp(GAME, null, 0, 0, 0);
        File cache = new File(root, "Android/data/" + GAME + "/cache");
        write(new File(cache, "images/1.cache"), bytes);
        return cache;
    }

    private ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView clear = controller.get().findViewById(R.id.tv_clear_rubbish);
        // The button leaves its scanning text once the scan ends.
        waitFor(() -> !"正在扫描".equals(clear.getText().toString()));
        // the total counts up over 300 ms
        idleFor(500);
        return controller;
    }

    @Test
    public void scanSortsStorageAndShowsTheSelectedTotal() {
        grantStorage();
        MainActivity home = startHome().get();

        // Each list holds exactly its one file, so nothing is counted twice and the note is in
        // none.
        assertOnly(log, ClearFragment.logList);
        assertOnly(temp, ClearFragment.tempList);
        assertOnly(apk, ClearFragment.apkList);
        assertOnly(empty, ClearFragment.emptyList);
        assertOnly(large, ClearFragment.largeList);
        // Apk files start out selected.
        assertTrue(ClearFragment.apkList.get(0).Selected);
        // log, temp, apk and the empty folder count; the large file and the note do not
        long total = 1000 + 2000 + 3000 + empty.length() + ClearApplication.getApplication().appCacheSize;
        // The formatted total comes back as number and unit, checked in two views.
        String[] shown = SizeUtil.getFormatStringSize(total);
        assertEquals(shown[0], text(home.findViewById(R.id.tv_allcount)));
        assertEquals(shown[1], text(home.findViewById(R.id.tv_allcount_mb)));
        assertEquals("清理垃圾", text(home.findViewById(R.id.tv_clear_rubbish)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_look_rubbish_detail).getVisibility());
        // The scan by itself deletes nothing.
        assertTrue(note.exists());
    }

    /**
     * Fails unless the list holds one entry whose filePath is the file's absolute path.
     */
    private static void assertOnly(File file, List<FileInfo> list) {
        assertEquals(1, list.size());
        assertEquals(file.getAbsolutePath(), list.get(0).filePath);
    }

    @Test
    public void aResumeDuringTheScanCountsEachFileOnceAndALeaveBeforeTheShakeIsSafe() {
        grantStorage();
        // Scans wait in this queue, so the first is still pending when the user comes back.
        List<Runnable> queued = new ArrayList<>();
        // AsyncTasks now go into the list instead of running, so the scan from setup and any from
        // the resume both wait.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume();
        // The size is read on every turn, so a task queued while an earlier one runs is also run.
        for (int i = 0; i < queued.size(); i++) {
            queued.get(i).run();
        }
        idle();
        assertOnly(log, ClearFragment.logList);
        assertOnly(apk, ClearFragment.apkList);

        // Gone before the tips icon shakes at 2000 ms.
        controller.pause().stop().destroy();
        // Passing the 2000 ms mark after destroy runs any delayed work still posted; the test
        // fails if that work throws.
        idleFor(2100);
    }

    @Test
    public void tipsShakeUntilEveryPermissionIsGranted() {
        grantStorage();
        // Without usage access the tips icon stays visible and shakes.
        setUsageAccess(false);
        ActivityController<MainActivity> controller = startHome();
        View tips = controller.get().findViewById(R.id.iv_tips);
        // Past the 2000 ms at which the shake starts.
        idleFor(2100);
        assertNotNull(tips.getAnimation());
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertFalse(controller.get().isHint());

        setUsageAccess(true);
        // Notification access is granted by naming the app's listener component, as package/class,
        // in the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.lorvonix.cleanmaster.receiver.MyNotificationListenerService");
        // The pause and resume make the screen check its permissions again.
        controller.pause().resume();
        assertTrue(controller.get().isHint());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.iv_tips_bottom).getVisibility());
        assertNull(tips.getAnimation());
    }

    @Test
    public void detailShowsFourGroupsAndCleansTheSelection() throws Exception {
        grantStorage();
        // The game's 4096 bytes of cache make up the app cache group.
        File cache = installGameWithCache(4096);
        MainActivity home = startHome().get();
        tap(home.findViewById(R.id.tv_look_rubbish_detail));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeRubbishListActivity.class.getName(), next.getComponent().getClassName());

        HomeRubbishListActivity detail = Robolectric.buildActivity(HomeRubbishListActivity.class, next).setup().get();
        TextView appCache = detail.findViewById(R.id.btn_selectAllAppCache);
        // The app cache group fills in later; its button turns selected once it has.
        waitFor(() -> appCache.isSelected());
        // System junk is the log, the temp file and the empty folder.
        long system = 1000 + 2000 + empty.length();
        assertEquals("已选" + SizeUtil.getFormatSize(system), text(detail.findViewById(R.id.btn_selectSystem)));
        assertEquals("已选" + SizeUtil.getFormatSize(3000L), text(detail.findViewById(R.id.btn_selectAllApk)));
        assertEquals(SizeUtil.getFormatSize(10L * 1024 * 1024), text(detail.findViewById(R.id.btn_selectLargeFile)));
        assertEquals(SizeUtil.getFormatSize(4096L), appCache.getText().toString());
        // large files start out of the selection
        assertEquals("清理" + SizeUtil.getFormatSize(system + 3000 + 4096), text(detail.findViewById(R.id.btn_clear)));

        // Opening the apk group shows its one apk row.
        tap(detail.findViewById(R.id.apk_ll));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_apk)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.system_ll));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vg_systemGroup).getVisibility());
        // keep the log, take the large file
        tap(detail.findViewById(R.id.btn_selectLog));
        // With the log deselected the system group is no longer whole, so its select-all button
        // turns off.
        assertFalse(detail.findViewById(R.id.btn_selectSystem).isSelected());
        tap(detail.findViewById(R.id.btn_selectLargeFile));
        // Traced: temp 2000 + empty folder + apk 3000 + film 10,485,760 + cache 4096; the log's
        // 1000 bytes are left out.
        long selected = 2000 + empty.length() + 3000 + 10L * 1024 * 1024 + 4096;
        assertEquals("清理" + SizeUtil.getFormatSize(selected), text(detail.findViewById(R.id.btn_clear)));

        tap(detail.findViewById(R.id.btn_clear));
        // The count-down to the success view starts once the whole delete is done.
        View success = detail.findViewById(R.id.vg_clearSuccess);
        waitFor(() -> {
            idleFor(100);
            return success.getVisibility() == View.VISIBLE;
        });
        assertEquals("已成功" + SizeUtil.getFormatSize(selected) + "清理垃圾", text(detail.findViewById(R.id.tv_clearSize)));
        // The deselected log and the note remain; the temp file is not checked here.
        assertTrue(log.exists());
        assertFalse(apk.exists() || empty.exists() || large.exists() || cache.exists());
        assertTrue(note.exists());
        // The cleaned size is stored as text under clean_size and read back as a double.
        assertEquals((double) selected, SizeUtil.stringToDouble(PreferencesHelper.getData("clean_size")), 0);
        assertTrue(ClearFragment.clearSuccess);
        tap(detail.findViewById(R.id.tv_clearPhoto));
        // The success view links on to photo cleaning.
        assertEquals(PhotoClearActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingSelectedCleansNothing() {
        grantStorage();
        startHome();
        // Built without an intent, it shows the lists left by the scan in startHome.
        HomeRubbishListActivity detail = Robolectric.buildActivity(HomeRubbishListActivity.class).setup().get();
        // The two taps deselect the system and apk groups, and large files start out, so nothing
        // is selected.
        tap(detail.findViewById(R.id.btn_selectSystem));
        tap(detail.findViewById(R.id.btn_selectAllApk));
        tap(detail.findViewById(R.id.btn_clear));
        // The delete view never opens.
        assertEquals(View.GONE, detail.findViewById(R.id.vg_delete).getVisibility());
        assertTrue(log.exists() && temp.exists() && apk.exists() && empty.exists());
        // Nothing was written under clean_size.
        assertEquals("", PreferencesHelper.getData("clean_size"));
    }

    @Test
    public void oneTapCleanDeletesCountsDownAndShowsTheDaysTotal() throws Exception {
        grantStorage();
        // The app sums the apps' caches once, in a query started at launch that delivers on the
        // main looper; it is let in before the game comes, so the scan and the total below agree.
        ClearApplication.getApplication().appCacheSize = -1;
        waitFor(() -> ClearApplication.getApplication().appCacheSize >= 0);
        File cache = installGameWithCache(4096);
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        tap(home.findViewById(R.id.tv_clear_rubbish));
        // The same sum as the home total: the four junk items plus the apps' cache sum, with the
        // large file left out.
        long stored = 1000 + 2000 + empty.length() + 3000 + ClearApplication.getApplication().appCacheSize;
        // The size is stored on the tap itself, before the clean screen runs.
        assertEquals((double) stored, SizeUtil.stringToDouble(PreferencesHelper.getData("clean_size")), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeClearRubbishActivity.class.getName(), next.getComponent().getClassName());

        HomeClearRubbishActivity clean = Robolectric.buildActivity(HomeClearRubbishActivity.class, next).setup().get();
        // the count-down starts once the delete is done
        View dianzan = clean.findViewById(R.id.iv_dianzan);
        waitFor(() -> {
            idleFor(100);
            return dianzan.getVisibility() == View.VISIBLE;
        });
        assertFalse(cache.exists());
        // counted down to nothing
        assertEquals("0", text(clean.findViewById(R.id.tv_deleteSize)));
        // Within 2100 ms more the clean screen finishes and starts the success screen.
        idleFor(2100);
        assertTrue(clean.isFinishing());
        Intent success = shadowOf(clean).getNextStartedActivity();
        assertEquals(HomeClearRubbishSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(HomeClearRubbishSuccessActivity.class, success).setup().get();
        // The game's 4096 bytes of cache read as 4KB.
        assertEquals("成功清理4KB垃圾", text(done.findViewById(R.id.clean_size_tv)));
        // The one-tap clean leaves the log file in place.
        assertTrue(log.exists());

        // back on the home tab: finished state, then the day's total, then back again
        controller.pause().resume();
        assertEquals("完成", text(home.findViewById(R.id.tv_clear_rubbish)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_head_ok).getVisibility());
        // Each tap flips the button between the ready and the finished state without starting a
        // screen.
        tap(home.findViewById(R.id.tv_clear_rubbish));
        assertEquals("清理垃圾", text(home.findViewById(R.id.tv_clear_rubbish)));
        assertEquals("经常清理，让手机洁净如新", text(home.findViewById(R.id.show_msg)));
        tap(home.findViewById(R.id.tv_clear_rubbish));
        assertEquals("完成", text(home.findViewById(R.id.tv_clear_rubbish)));
        assertEquals("手机很干净了～", text(home.findViewById(R.id.show_msg)));
        // The day's total is the size stored at the tap, formatted from a double.
        assertEquals("今日累计清理：" + SizeUtil.getFormatSize((double) stored), text(home.findViewById(R.id.tv_today_clear_size)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_today_clear_size).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A home screen opened after the clean keeps its orbits turning until it is closed.
        ActivityController<MainActivity> again = startHome();
        // 2000 ms in, each orbit view must still have its runnable posted.
        idleFor(2000);
        View[] orbits = {again.get().findViewById(R.id.main_moovingBigCircleView),
                again.get().findViewById(R.id.main_movingCircleView), again.get().findViewById(R.id.main_movingView)};
        assertTrue(turning(orbits[0]) && turning(orbits[1]) && turning(orbits[2]));
        // Destroying the screen must remove all three runnables.
        again.pause().stop().destroy();
        assertFalse(turning(orbits[0]) || turning(orbits[1]) || turning(orbits[2]));
    }

    private static boolean turning(View orbit) {
        // Reads the view's private handler and runnable by reflection; the view counts as turning
        // while that runnable is still queued on that handler.
        Handler handler = ReflectionHelpers.getField(orbit, "handler");
        return handler.hasCallbacks(ReflectionHelpers.getField(orbit, "runnable"));
    }

    @Test
    public void everyHomeButtonOpensItsScreenOnceStorageIsGranted() {
        grantStorage();
        setUsageAccess(false);
        MainActivity home = startHome().get();
        ShadowActivity shadow = shadowOf(home);
        // ids and screens pair up by index; the QQ and WeChat buttons both open
        // QQOrWeiXinClearActivity, and Settings.class marks the two buttons that lead to the usage
        // access page.
        int[] ids = {R.id.rl_cell_manager, R.id.rl_app_manager, R.id.iv_tips, R.id.tv_photo_clear,
                R.id.tv_small_video_clear, R.id.tv_look_rubbish_detail, R.id.tv_phone_clear, R.id.tv_wechat_clear,
                R.id.iv_qq_vlear, R.id.iv_notice_vlear, R.id.tv_phone_cooldown_clear, R.id.tv_phone_speed_clear};
        Class<?>[] screens = {EnergyConservationActivity.class, AppManagerActivity.class, AuthRepairActivity.class,
                PhotoClearActivity.class, VideoClearActivity.class, HomeRubbishListActivity.class,
                ScanPhoneClearActivity.class, QQOrWeiXinClearActivity.class, QQOrWeiXinClearActivity.class,
                NoticeManageActivity.class, Settings.class, Settings.class};
        // without usage access, speed-up and cool-down send the user to its settings page
        for (int i = 0; i < ids.length; i++) {
            tap(home.findViewById(ids[i]));
            Intent intent = shadow.getNextStartedActivity();
            // The index in the message names the button that started nothing.
            assertNotNull("button " + i, intent);
            if (screens[i] == Settings.class) {
                assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, intent.getAction());
            } else {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            }
        }
        // With access granted, cool-down and speed-up open their own screens.
        setUsageAccess(true);
        tap(home.findViewById(R.id.tv_phone_cooldown_clear));
        assertEquals(PhoneColdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.tv_phone_speed_clear));
        assertEquals(SpeedActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedStorageOpensTheAppSettingsPage() {
        // Storage is not granted here, so the phone-clean button asks for permission first.
        MainActivity home = startHome().get();
        ShadowActivity shadow = shadowOf(home);
        tap(home.findViewById(R.id.tv_phone_clear));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // the system's permission dialog
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        // Both permissions come back denied to the activity's result handler.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A short idle lets the main looper run what the denial posts.
        idleFor(10);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
        assertEquals("未获得存储权限，请去设置页开启", ShadowToast.getTextOfLatestToast());
        // The settings page is the only screen started.
        assertNull(shadow.getNextStartedActivity());
    }
}
