package com.lorvonix.cleanmaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.greendao.gen.VideoFolderDao;
import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.event.UnInstallApk;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * The rules the jobs rest on in the shared classes: size formatting, file classification and
 * deletion, event delivery, adapter data, stored video records and duplicate grouping.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sizesFormatInKbMbGbAndParseBack() {
        assertEquals("0KB", SizeUtil.getFormatSize(0L));
        assertEquals("0.5KB", SizeUtil.getFormatSize(512L));
        assertEquals("1.5MB", SizeUtil.getFormatSize(1572864L));
        // rounding up to 1024 of a unit moves on to the next unit
        assertEquals("1MB", SizeUtil.getFormatSize(1048575L));
        assertEquals("2048GB", SizeUtil.getFormatSize(2048D * 1024 * 1024 * 1024));
        assertArrayEquals(new String[]{"3", "GB"}, SizeUtil.getFormatSizes(3L * 1024 * 1024 * 1024));
        assertEquals(0, SizeUtil.stringToDouble(""), 0);
        assertEquals(1050624, SizeUtil.stringToDouble("1048576.0") + 2048, 0);
    }

    @Test
    public void filesAreClassifiedAndDeletedWithTheirFolders() throws IOException {
        assertTrue(FileUtil.isImage("/a/b/IMG_1.JPG"));
        assertTrue(FileUtil.isVideo("/a/b/clip.mp4"));
        assertFalse(FileUtil.isImage("/a/b/clip.mp4"));
        assertFalse(FileUtil.isVideo("/a/b/notes.txt"));

        File dir = new File(context.getExternalCacheDir(), "junk/inner");
        write(new File(dir, "a.log"), 100);
        write(new File(dir.getParentFile(), "b.tmp"), 50);
        assertEquals(150, FileUtil.getFileSize(dir.getParentFile()));
        assertTrue(FileUtil.deleteFile(context, dir.getParent()));
        assertFalse(dir.getParentFile().exists());
    }

    @Test
    public void rxBusDeliversEventsByTypeOnly() {
        List<String> got = new ArrayList<>();
        Disposable d = RxBus.getDefault().toObservable(UnInstallApk.class)
                .subscribe(e -> got.add(e.getPackageName()));
        RxBus.getDefault().send("not an uninstall");
        RxBus.getDefault().send(new UnInstallApk("com.example.gone"));
        d.dispose();
        RxBus.getDefault().send(new UnInstallApk("com.example.late"));
        assertEquals(Arrays.asList("com.example.gone"), got);
    }

    @Test
    public void recyclerAdapterKeepsItsOwnCopyOfTheData() {
        List<String> source = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseAdapterHelper holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        adapter.replaceAll(source.subList(0, 2));
        adapter.addAll(source.subList(2, 3));
        source.clear();
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        adapter.remove("b");
        adapter.remove(0);
        assertEquals(Arrays.asList("c"), adapter.getData());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void videoRecordsRoundTripAndReplaceBySamePath() {
        VideoFolderDao dao = DbManager.getDaoSession(context).getVideoFolderDao();
        dao.insertOrReplace(new VideoFolder(null, "/v/a.mp4", "a.mp4", "/v", 100, 1, 2));
        dao.insertOrReplace(new VideoFolder(null, "/v/b.mp4", "b.mp4", "/v", 200, 1, 2));
        dao.insertOrReplace(new VideoFolder(null, "/v/a.mp4", "a.mp4", "/v", 50, 3, 4));
        List<VideoFolder> all = dao.loadAll();
        assertEquals(2, all.size());
        long aSize = 0;
        for (VideoFolder v : all) {
            if (v.getPath().equals("/v/a.mp4")) aSize = v.getSize();
        }
        assertEquals(50, aSize);
    }

    @Test
    public void identicalPhotosFormOneGroup() throws Exception {
        File dcim = new File(context.getExternalCacheDir(), "DCIM");
        write(new File(dcim, "one.jpg"), 1000);
        write(new File(dcim, "Camera/copy.jpg"), 1000);
        write(new File(dcim, "other.jpg"), 1000, (byte) 7);
        write(new File(dcim, "notes.txt"), 1000);
        List<DuplicateImageFindTask.SectionItem> sections = new ArrayList<>();
        long[] found = new long[2];
        CountDownLatch done = new CountDownLatch(1);
        new DuplicateImageFindTask(new DuplicateImageFindTask.DuplicateFindCallback() {
            @Override public void onDuplicateFindStart(String path, int count) { }
            @Override public void onDuplicateFindProgressUpdate(double percent) { }
            @Override public void onDuplicateFindExecute(String path, long size) { }
            @Override public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem item) { sections.add(item); }
            @Override public void onDuplicateFindFinished(int count, long size) {
                found[0] = count;
                found[1] = size;
                done.countDown();
            }
        }, context).execute(dcim.getAbsolutePath());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, sections.size());
        assertEquals(2, sections.get(0).getImages().size());
        assertEquals(1, found[0]);
        assertEquals(1000, found[1]);
    }

    @Test
    public void sevenDayWindowSortsRecentFromOld() {
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        assertTrue(TimeUtil.TimeOverServenDays(now, now - 6 * day));
        assertFalse(TimeUtil.TimeOverServenDays(now, now - 8 * day));
    }

    private static void write(File file, int size) throws IOException {
        write(file, size, (byte) 1);
    }

    private static void write(File file, int size, byte value) throws IOException {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, value);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
