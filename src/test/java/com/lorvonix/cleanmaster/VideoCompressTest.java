/*
 * Covers video compression from choosing a video to keeping a record of it.
 * VideoCompressActivity's ViewPager pages list the compressible and the compressed videos; tapping
 * a row opens a popup sheet to select or delete, and the clear button starts
 * VideoCompressDetailActivity with the chosen videos. The detail screen writes each output beside
 * its source under the ymqlds_ prefix, stores a VideoFolder record through DbManager's greenDAO
 * session, shows a toast and finishes. Other tests start the detail screen directly, hold its
 * AsyncTasks in a list so it can be stopped mid-run, and remove one source to check a partial
 * failure.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.rowWithText;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static com.lorvonix.cleanmaster.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressDetailActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 17: choosing videos on the "可压缩" tab, compressing them, and finding the records on the
 * "已压缩" tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VideoCompressTest {

    /**
     * The camera folder where each test writes its source videos and then looks for the prefixed
     * outputs.
     */
    private File camera;

    @Before
    public void setUp() {
        // Called before any activity is built; the record counts asserted later (one or zero)
        // cover only what the current test stores.
        TestSupport.closeDatabase();
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    }

    @Test
    public void compressChosenVideo_writesOutput_storesRecord_listsItCompressed() throws Exception {
        // The 200,000-byte clip is the one chosen; other.mp4 only makes the list hold two rows.
        File clip = write(new File(camera, "clip.mp4"), 200_000);
        write(new File(camera, "other.mp4"), 1000);

        FragmentActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView toCompress = page(activity, 0).findViewById(R.id.recyclerview);
        // Rows are bound asynchronously, so the test waits for two laid-out children before
        // looking up a row by its name.
        waitFor(() -> toCompress.getChildCount() == 2);

        // Row tap opens the video's sheet; 选择 marks it for compression.
        tap(rowWithText(toCompress, R.id.tv_video_name, "clip.mp4"));
        // The sheet is a PopupWindow, so it is read from the application shadow rather than from
        // the activity's views.
        View sheet = latestPopup().getContentView();
        assertEquals("未压缩", text(sheet.findViewById(R.id.tv_video_status)));
        assertEquals("mp4", text(sheet.findViewById(R.id.tv_video_form)));
        assertEquals(SizeUtil.getFormatSize(200_000L), text(sheet.findViewById(R.id.tv_video_size)));
        tap(sheet.findViewById(R.id.tv_select));
        // Choosing closes the sheet; the page's clear button then passes the choice on.
        assertFalse(latestPopup().isShowing());
        tap(page(activity, 0).findViewById(R.id.tv_clear));

        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCompressDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        FragmentActivity detail = Robolectric.buildActivity(VideoCompressDetailActivity.class, detailIntent).setup().get();
        // The detail screen compresses in the background and finishes itself when it is done, so
        // finishing signals that the output, the record and the toast all exist.
        waitFor(detail::isFinishing);

        File output = new File(camera, "ymqlds_clip.mp4");
        // The output has the same 200,000 bytes as its source, which is why the reduction shown
        // next is zero.
        assertEquals(200_000L, output.length());
        // The stand-in for the compressor copies, so nothing is saved.
        assertEquals("视频减少：" + SizeUtil.getFormatSize(0.0), text(detail.findViewById(R.id.tv_size)));
        assertEquals("已成功压缩1个视频", ShadowToast.getTextOfLatestToast());
        // Exactly one record is stored, and it holds the output's path, not the source's.
        List<VideoFolder> records = DbManager.getDaoSession(activity).getVideoFolderDao().loadAll();
        assertEquals(1, records.size());
        assertEquals(output.getAbsolutePath(), records.get(0).getPath());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 lists the compressed videos; it is expected to show the single output.
        RecyclerView compressed = page(activity, 1).findViewById(R.id.recyclerview);
        waitFor(() -> compressed.getChildCount() == 1);
        tap(rowWithText(compressed, R.id.tv_video_name, "ymqlds_clip.mp4"));
        assertEquals("已压缩", text(latestPopup().getContentView().findViewById(R.id.tv_video_status)));
        // Deleting it there drops its record too.
        tap(latestPopup().getContentView().findViewById(R.id.tv_delete));
        // Deleting from the compressed tab removes both the file and its VideoFolder record.
        assertFalse(output.exists());
        assertEquals(0, DbManager.getDaoSession(activity).getVideoFolderDao().loadAll().size());
    }

    @Test
    public void nothingChosen_asksToChoose_sheetDeletesVideo_emptyTabsSayNoData() throws Exception {
        File clip = write(new File(camera, "clip.mp4"), 3000);

        FragmentActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        View toCompressPage = page(activity, 0);
        RecyclerView toCompress = toCompressPage.findViewById(R.id.recyclerview);
        waitFor(() -> toCompress.getChildCount() == 1);

        // With nothing chosen, clear only shows the 请勾选需要压缩的视频 toast; the next started intent is
        // null.
        tap(toCompressPage.findViewById(R.id.tv_clear));
        assertEquals("请勾选需要压缩的视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(rowWithText(toCompress, R.id.tv_video_name, "clip.mp4"));
        // Deleting from the sheet removes both the file and the adapter's item, so the count drops
        // to zero with no rescan.
        tap(latestPopup().getContentView().findViewById(R.id.tv_delete));
        assertFalse(clip.exists());
        assertEquals(0, toCompress.getAdapter().getItemCount());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling the main looper lets the page switch and any posted loads run before visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no compressed videos, the page shows its no-data layout and hides the data layout.
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.no_have_data_ll).getVisibility());
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.have_data_ll).getVisibility());
    }

    @Test
    public void stopAfterFirstVideo_continueKeepsGoing_stopRemovesOutputsAndStoresNothing() throws Exception {
        // Compression tasks wait in this queue until the test runs them.
        List<Runnable> queued = new ArrayList<>();
        // Set before the detail screen is built, because that screen submits its first task during
        // setup, so queued.get(0) exists right afterwards.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        File first = write(new File(camera, "a.mp4"), 4000);
        File second = write(new File(camera, "b.mp4"), 5000);
        File third = write(new File(camera, "c.mp4"), 6000);
        // Three sources of 4000, 5000 and 6000 bytes, in the launch order a, b, c.
        List<VideoFolder> chosen = new ArrayList<>(Arrays.asList(folderOf(first), folderOf(second), folderOf(third)));

        FragmentActivity detail = Robolectric.buildActivity(VideoCompressDetailActivity.class,
                VideoCompressDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), chosen)).setup().get();
        // The progress count starts at 1, so before any task has run the label already reads 1 of
        // 3.
        assertEquals("正在压缩1/3", text(detail.findViewById(R.id.tv_size)));
        // Running the first task and then idling the looper delivers its result: ymqlds_a.mp4 is
        // written and the label moves to 2/3.
        queued.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        File firstOutput = new File(camera, "ymqlds_a.mp4");
        assertTrue(firstOutput.exists());
        assertEquals("正在压缩2/3", text(detail.findViewById(R.id.tv_size)));

        // The stop button asks for confirmation first; cancel closes the dialog and the screen
        // keeps running.
        tap(detail.findViewById(R.id.btn_stop));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(detail.isFinishing());

        tap(detail.findViewById(R.id.btn_stop));
        // Confirming the stop finishes the screen at once, while the tasks for b and c still sit
        // unrun in the list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(detail.isFinishing());
        // Every waiting task was cancelled, not only the last one started.
        queued.get(1).run();
        queued.get(2).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping also removes outputs already written, so ymqlds_a.mp4 is gone while the source
        // a.mp4 remains and no record is stored.
        assertFalse(firstOutput.exists());
        assertFalse(new File(camera, "ymqlds_b.mp4").exists());
        assertFalse(new File(camera, "ymqlds_c.mp4").exists());
        assertTrue(first.exists());
        assertEquals(0, DbManager.getDaoSession(detail).getVideoFolderDao().loadAll().size());
    }

    @Test
    public void aVideoThatFails_isReported_theOthersAreStillSaved() throws Exception {
        File clip = write(new File(camera, "clip.mp4"), 4000);
        File gone = write(new File(camera, "gone.mp4"), 5000);
        List<VideoFolder> chosen = new ArrayList<>(Arrays.asList(folderOf(clip), folderOf(gone)));
        // The file is deleted after its VideoFolder was built, so the chosen list still carries
        // its path and length, yet compressing it has to fail.
        gone.delete();

        FragmentActivity detail = Robolectric.buildActivity(VideoCompressDetailActivity.class,
                VideoCompressDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), chosen)).setup().get();
        waitFor(detail::isFinishing);
        // The failure is reported as a toast naming the file, and the run goes on to store the
        // record for clip.mp4 under the name ymqlds_clip.mp4.
        assertEquals("gone.mp4压缩失败", ShadowToast.getTextOfLatestToast());
        List<VideoFolder> records = DbManager.getDaoSession(detail).getVideoFolderDao().loadAll();
        assertEquals(1, records.size());
        assertEquals("ymqlds_clip.mp4", records.get(0).getName());
    }

    /**
     * Finds a pager page through the tag that FragmentPagerAdapter gives its fragments,
     * "android:switcher:<pager id>:<position>", and returns the fragment's root view; if that
     * fragment does not exist, getView is called on null.
     */
    private static View page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * The application shadow keeps the last popup shown, so a sheet can still be read after it was
     * dismissed, which lets the test check isShowing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Builds a record from a file with a null id, its absolute path, name, parent folder and
     * length, its modification time in seconds (milliseconds divided by 1000), and 0 as the last
     * field.
     */
    private static VideoFolder folderOf(File file) {
        return new VideoFolder(null, file.getAbsolutePath(), file.getName(), file.getParent(), file.length(),
                file.lastModified() / 1000, 0);
    }
}
