/*
 * Drives the video browser end to end: files written with chosen sizes and modification times feed
 * the folder list in ShowVideoActivtiy, and tapping a folder row yields the intent that starts
 * ShowVideoItemActivity. That screen groups the folder's videos into month rows, each holding its
 * own grid. The test then selects videos both one at a time and by whole month, clears them, and
 * checks the files, the recorded media deletions, the clear label and each grid's remaining count.
 * Every step reads views left by the step before, so the order matters.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.ShowVideoActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowVideoItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Job 20: video folders, a folder's videos by month, select and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowserTest {

    /**
     * Returns epoch milliseconds for noon UTC on the 15th of the given month, so a time zone shift
     * of a few hours still leaves the file in that same calendar month.
     */
    private static long midMonth(int month) {
        return LocalDateTime.of(2026, month, 15, 12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    @Test
    public void foldersThenMonthsThenSelectedVideosDeleted() throws Exception {
        // The three Trip videos total 100 + 200 + 300 = 600 KB, which is the "600KB" asserted on
        // the folder row; the two March files are one minute apart, so both fall in the same
        // month.
        File january = file("Movies/Trip/jan.mp4", 100 * 1024, midMonth(1));
        File march1 = file("Movies/Trip/mar1.mp4", 200 * 1024, midMonth(3));
        File march2 = file("Movies/Trip/mar2.mp4", 300 * 1024, midMonth(3) + 60_000);
        // A second folder makes the folder list reach two rows; the file's own values are never
        // asserted.
        file("DCIM/Camera/cam.mp4", 1024, midMonth(2));
        // Registered before the activity starts, so deletions made later are recorded in
        // deletedPaths and can be checked after clearing.
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();

        ShowVideoActivtiy folders = Robolectric.buildActivity(ShowVideoActivtiy.class).setup().get();
        RecyclerView folderRows = folders.findViewById(R.id.recyclerview);
        // Folders load asynchronously; waiting for exactly two rows means both Trip and Camera are
        // present before row 0 is read.
        waitFor(() -> folderRows.getAdapter().getItemCount() == 2);
        assertEquals("Trip", text(row(folderRows, 0).findViewById(R.id.tv_name)));
        assertEquals("3个视频", text(row(folderRows, 0).findViewById(R.id.tv_count)));
        assertEquals("600KB", text(row(folderRows, 0).findViewById(R.id.tv_size)));
        tap(row(folderRows, 0));

        // The tap only records the launch, so the item screen is built by hand from the captured
        // intent, which carries the chosen folder.
        Intent next = shadowOf(folders).getNextStartedActivity();
        ShowVideoItemActivity videos = Robolectric.buildActivity(ShowVideoItemActivity.class, next).setup().get();
        assertEquals("Trip", text(videos.findViewById(R.id.tv_title)));
        RecyclerView months = videos.findViewById(R.id.recyclerview);
        // Only January and March appear, because Trip has no February file and the Camera video's
        // month stays out of this folder.
        assertEquals(2, months.getAdapter().getItemCount());
        // Newest month first; its grid holds both March videos.
        assertEquals("2026年03月", text(row(months, 0).findViewById(R.id.tv_time)));
        assertEquals("2026年01月", text(row(months, 1).findViewById(R.id.tv_time)));
        RecyclerView marchGrid = row(months, 0).findViewById(R.id.recyclerview);
        assertEquals(2, marchGrid.getAdapter().getItemCount());

        // One March video by its box, all of January by the month's box.
        tap(row(marchGrid, 0).findViewById(R.id.checkbox));
        // The first March grid item is mar2 (300 KB), as the later asserts show; the January box
        // selects its single 100 KB video, so the label reads 300 + 100 = 400 KB.
        tap(row(months, 1).findViewById(R.id.ib_check));
        TextView clear = videos.findViewById(R.id.tv_clear);
        assertEquals("清理(400KB)", clear.getText().toString());

        // Clearing deletes the selected files, reports them to the media provider with a "video:"
        // prefix, resets the label to plain "清理" and removes the items from their grids, leaving
        // January's row in place with an empty grid.
        tap(clear);
        assertFalse(march2.exists());
        assertFalse(january.exists());
        assertTrue(march1.exists());
        assertTrue(media.deletedPaths.contains("video:" + january.getAbsolutePath()));
        assertEquals("清理", clear.getText().toString());
        assertEquals(1, ((RecyclerView) row(months, 0).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) row(months, 1).findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // The month title folds its grid away.
        tap(row(months, 0).findViewById(R.id.rl_title));
        // The title tap hides only that month's grid with GONE; the row itself stays.
        assertEquals(View.GONE, row(months, 0).findViewById(R.id.recyclerview).getVisibility());
    }
}
