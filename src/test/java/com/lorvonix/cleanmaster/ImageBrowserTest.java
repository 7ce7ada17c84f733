/*
 * Drives the album list and album grid screens against image files the tests place on storage,
 * checking album order, counts and sizes, deletion of ticked images and paging of a large album.
 * Each test creates files through TestSupport.file with a byte size and a modification time. It
 * then builds ShowIamgeActivtiy, waits for its background scan to fill the list, and follows the
 * intent a tapped row starts into ShowImageItemActivity. Deletion is checked on disk and, in the
 * first test, through the media provider registered by TestSupport.MediaProvider.register, which
 * records the entries it was asked to delete.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.ShowIamgeActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowImageItemActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Job 19: albums, an album's grid, select and delete, and paging by 90.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserTest {

    /**
     * Opens the album list, waits for its rows and taps the album named name.
     */
    private ShowImageItemActivity openAlbum(String name, int albums) throws Exception {
        // setup() runs the activity through create, start, resume and visible, so the scan starts
        // here. Rows only appear once it reports, which is why the adapter count is awaited rather
        // than read at once.
        ShowIamgeActivtiy albumList = Robolectric.buildActivity(ShowIamgeActivtiy.class).setup().get();
        RecyclerView rows = albumList.findViewById(R.id.recyclerview);
        // The wait is for the exact album count, not just a non-empty list, so the loop below sees
        // every row.
        waitFor(() -> rows.getAdapter().getItemCount() == albums);
        for (int i = 0; i < albums; i++) {
            // Rows are matched by the name they show; the tap records a started intent on the list
            // screen's shadow.
            if (text(row(rows, i).findViewById(R.id.tv_name)).equals(name)) {
                tap(row(rows, i));
            }
        }
        // The intent the tap started is what tells the grid screen which album to load, so the
        // grid is built from it.
        Intent next = shadowOf(albumList).getNextStartedActivity();
        return Robolectric.buildActivity(ShowImageItemActivity.class, next).setup().get();
    }

    @Test
    public void albumsListedThenSelectedImageDeleted() throws Exception {
        // Times are relative to now, with IMG_1 one minute older, so newest-first order puts IMG_2
        // in cell 0 and IMG_1 in cell 1.
        long now = System.currentTimeMillis();
        File older = file("DCIM/Camera/IMG_1.jpg", 4096, now - 60_000);
        File newer = file("DCIM/Camera/IMG_2.jpg", 2048, now);
        // A second folder with one image gives the list two rows: Camera with 2 images and Saved
        // with 1.
        file("Pictures/Saved/s.png", 1024, now);
        // Registered before the screen starts, so the later delete is recorded by this provider.
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();

        ShowIamgeActivtiy albumList = Robolectric.buildActivity(ShowIamgeActivtiy.class).setup().get();
        RecyclerView rows = albumList.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Albums with more images first.
        assertEquals("Camera", text(row(rows, 0).findViewById(R.id.tv_name)));
        assertEquals("我的图片   2张", text(row(rows, 0).findViewById(R.id.tv_count)));
        // The row shows the album's total size: 4096 + 2048 = 6144 bytes, formatted as 6KB.
        assertEquals("6KB", text(row(rows, 0).findViewById(R.id.tv_size)));
        // Row 1 is the one-image Saved album, and its count label carries different leading text
        // from row 0.
        assertEquals("我的相册   1张", text(row(rows, 1).findViewById(R.id.tv_count)));

        // openAlbum builds a fresh list screen of its own and taps the Camera row there.
        ShowImageItemActivity album = openAlbum("Camera", 2);
        assertEquals("Camera", text(album.findViewById(R.id.tv_title)));
        RecyclerView grid = album.findViewById(R.id.recyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest first: the second cell is the older image.
        tap(row(grid, 1).findViewById(R.id.checkbox));
        TextView clear = album.findViewById(R.id.tv_clear);
        // Only the 4096-byte IMG_1 is ticked, so the button shows 4KB in brackets.
        assertEquals("清理(4KB)", clear.getText().toString());

        tap(clear);
        assertFalse(older.exists());
        assertTrue(newer.exists());
        // The provider records each deleted entry as a media-type prefix joined to the absolute
        // path.
        assertTrue(media.deletedPaths.contains("images:" + older.getAbsolutePath()));
        assertEquals(1, grid.getAdapter().getItemCount());
        // With nothing ticked left, the bracketed size is dropped from the label.
        assertEquals("清理", clear.getText().toString());
    }

    @Test
    public void leavingAndReturningBeforeTheScanEndsListsEachAlbumOnce() throws Exception {
        // Size and time do not matter here; two folders simply make two albums.
        file("DCIM/Camera/IMG_1.jpg", 10, 0);
        file("Pictures/Saved/s.png", 10, 0);
        // The user leaves and comes back before the first scan has reported.
        ShowIamgeActivtiy albumList = Robolectric.buildActivity(ShowIamgeActivtiy.class)
                .create().start().resume().pause().resume().visible().get();
        // The screen went through pause and a second resume before its first scan reported, so two
        // scans may both report into this list.
        RecyclerView rows = albumList.findViewById(R.id.recyclerview);
        // The wait uses >= 2 so that a duplicated list would also end it and then fail the exact
        // check below.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // Both scans' workers have long finished; their last rows are shown.
        Thread.sleep(500);
        // The sleep lets the background workers finish, and idle then runs whatever they posted to
        // the main thread, so the count reflects their final reports.
        TestSupport.idle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void bigAlbumLoadsNinetyImagesAPage() throws Exception {
        long now = System.currentTimeMillis();
        // There are 100 images one second apart in one folder, making a single album in which
        // shot0 is the newest and shot99 the oldest.
        for (int i = 0; i < 100; i++) {
            file("DCIM/Screenshots/shot" + i + ".png", 10, now - i * 1000L);
        }
        ShowImageItemActivity album = openAlbum("Screenshots", 1);
        RecyclerView grid = album.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = album.findViewById(R.id.refresh_layout);
        // The first page holds 90 of the 100.
        assertEquals(90, grid.getAdapter().getItemCount());
        // Eleven deleted from the first page: the next page brings the ten images left after it.
        for (int i = 0; i < 11; i++) {
            tap(row(grid, i).findViewById(R.id.checkbox));
        }
        // Clearing cells 0 to 10 removes 11 of the 90 shown, leaving 79 on screen and 89 on disk.
        tap(album.findViewById(R.id.tv_clear));
        assertEquals(79, grid.getAdapter().getItemCount());

        refresh.autoLoadMore();
        // idleFor advances main-looper time so the footer's delayed load completes. The result is
        // 79 + 10 = 89, because the second page brings the 10 images beyond the first page's 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(89, grid.getAdapter().getItemCount());

        // Past the last page the footer says so and load-more turns off.
        refresh.autoLoadMore();
        // The second load finds nothing more, so it ends with the toast checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // autoLoadMore returns false once load-more has been turned off.
        assertFalse(refresh.autoLoadMore());
        assertEquals(89, grid.getAdapter().getItemCount());
    }
}
