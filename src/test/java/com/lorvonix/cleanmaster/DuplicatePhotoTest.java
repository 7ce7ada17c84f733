/*
 * Writes images under DCIM and Pictures, lets the album and duplicate screens scan them, and
 * checks grouping, counts and deletion. openDuplicates waits until the duplicate screen has
 * sections or shows its empty panel. sections reads the adapter's list, and sectionOf finds the
 * section holding a file, or -1 if none does. Images made with the same last png argument are
 * expected to share one group, and an image with no match belongs to none. Deletion is checked
 * both on disk and in the adapter's list, which the test keeps and re-reads after cleaning.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.png;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.adapter.DuplicateImageItemAdapter;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.ui.activity.DuplicateImageClearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 13: identical photos under DCIM grouped on the duplicate screen, selected copies deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DuplicatePhotoTest {

    private static DuplicateImageClearActivity openDuplicates() throws Exception {
        DuplicateImageClearActivity screen = Robolectric.buildActivity(DuplicateImageClearActivity.class).setup().get();
        RecyclerView sections = screen.findViewById(R.id.duplicate_images);
        // The wait ends on either outcome. Checking only the adapter could never succeed when
        // there are no duplicates, as in differentPhotosGiveNoGroups.
        waitFor(() -> sections.getAdapter().getItemCount() > 0
                || screen.findViewById(R.id.no_have_data_ll).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static List<DuplicateImageFindTask.SectionItem> sections(DuplicateImageClearActivity screen) {
        return ((DuplicateImageItemAdapter) ((RecyclerView) screen.findViewById(R.id.duplicate_images)).getAdapter()).getData();
    }

    /** Index of the section holding the image at path. */
    private static int sectionOf(List<DuplicateImageFindTask.SectionItem> sections, File image) {
        // Searches the sections in order and returns the first whose images include the path.
        for (int i = 0; i < sections.size(); i++) {
            for (DuplicateImageFindTask.ImageHolder holder : sections.get(i).getImages()) {
                if (holder.getImagePath().equals(image.getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Test
    public void identicalPhotosFormOneGroupAndSelectedCopiesAreDeleted() throws Exception {
        // a and aCopy share argument 1, c and cCopy share 2, and d alone has 3. c sits directly
        // under DCIM rather than in Camera, so grouping must span both folders.
        File a = png("DCIM/Camera/a.png", 40, 1);
        File aCopy = png("DCIM/Camera/a_copy.png", 40, 1);
        File c = png("DCIM/c.png", 40, 2);
        File cCopy = png("DCIM/Camera/c_copy.png", 40, 2);
        File unique = png("DCIM/Camera/d.png", 40, 3);

        AlbumClearActivity album = Robolectric.buildActivity(AlbumClearActivity.class).setup().get();
        TextView count = album.findViewById(R.id.tv_chongfu_count);
        waitFor(() -> count.getText().toString().endsWith("张"));
        // Four images sit in two pairs and d belongs to none, so the count reads 4.
        assertEquals("4张", count.getText().toString());
        tap(album.findViewById(R.id.rl_chongfu));
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(DuplicateImageClearActivity.class.getName(), next.getComponent().getClassName());

        DuplicateImageClearActivity screen = openDuplicates();
        List<DuplicateImageFindTask.SectionItem> sections = sections(screen);
        assertEquals(2, sections.size());
        int section = sectionOf(sections, a);
        assertEquals(section, sectionOf(sections, aCopy));
        // With exactly two sections, at 0 and 1, 1 - section is the other one.
        assertEquals(1 - section, sectionOf(sections, cCopy));
        assertEquals(-1, sectionOf(sections, unique));

        // Tick one image of a's group and clean: only that file goes, from disk and from its group.
        RecyclerView row = row(screen.findViewById(R.id.duplicate_images), section).findViewById(R.id.recyclerviews);
        assertTrue(((TextView) row(screen.findViewById(R.id.duplicate_images), section).findViewById(R.id.tv_times)).getText().length() > 0);
        // The first image of the group is taken as the ticked one, which assumes the inner rows
        // follow the order of getImages.
        String ticked = sections.get(section).getImages().get(0).getImagePath();
        tap(row(row, 0).findViewById(R.id.iv_checkbox));
        tap(screen.findViewById(R.id.tv_clear));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ticked).exists());
        // sections is the same list object the adapter holds, so the deletion must show in it
        // without fetching the list again.
        assertEquals(1, sections.get(section).getImages().size());
        assertEquals(2, sections.get(1 - section).getImages().size());
        assertTrue(c.exists() && cCopy.exists() && unique.exists());
        assertTrue(new File(sections.get(section).getImages().get(0).getImagePath()).exists());
    }

    @Test
    public void leavingAndReturningDuringTheScanCountsEachImageOnce() throws Exception {
        // Two large copies keep the scan busy while the user leaves and comes back.
        file("DCIM/Camera/a.jpg", 200 << 20, 0);
        file("DCIM/Camera/a_copy.jpg", 200 << 20, 0);
        png("Pictures/Screenshots/s.png", 40, 2);
        ActivityController<AlbumClearActivity> controller = Robolectric.buildActivity(AlbumClearActivity.class).setup();
        // Leaves and returns while the first scan may still be running. The counts below would
        // read 4 and 2 if any image were counted twice.
        controller.pause().resume();
        // Scans run one after another: once this marker runs, every scan has posted its results.
        AtomicBoolean scanned = new AtomicBoolean();
        // The marker is queued on the serial executor behind the scans, so it runs only after they
        // have run.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> scanned.set(true));
        waitFor(scanned::get);
        waitFor(() -> text(controller.get().findViewById(R.id.tv_jietu_count)).endsWith("张"));
        // One pair of copies gives 2, and the single screenshot under Pictures/Screenshots gives
        // 1.
        assertEquals("2张", text(controller.get().findViewById(R.id.tv_chongfu_count)));
        assertEquals("1张", text(controller.get().findViewById(R.id.tv_jietu_count)));
    }

    @Test
    public void anImageDeletedInItsPreviewLeavesItsGroup() throws Exception {
        png("DCIM/Camera/a.png", 40, 1);
        png("DCIM/Camera/a_copy.png", 40, 1);
        DuplicateImageClearActivity screen = openDuplicates();
        RecyclerView row = row(screen.findViewById(R.id.duplicate_images), 0).findViewById(R.id.recyclerviews);
        // Opens the second image of the only group; the first is the one expected to remain.
        String opened = sections(screen).get(0).getImages().get(1).getImagePath();
        tap(row(row, 1));
        // The preview is started for a result, which is delivered by hand below.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        AlbumClearItemSingleActivity single = Robolectric.buildActivity(AlbumClearItemSingleActivity.class, request.intent).setup().get();
        tap(single.findViewById(R.id.tv_compress_bt));
        assertFalse(new File(opened).exists());
        // Feeding the preview's result code and intent back is what lets the duplicate screen drop
        // the deleted image from its group.
        shadowOf(screen).receiveResult(request.intent, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        assertEquals(1, sections(screen).get(0).getImages().size());
        assertFalse(opened.equals(sections(screen).get(0).getImages().get(0).getImagePath()));
    }

    @Test
    public void differentPhotosGiveNoGroups() throws Exception {
        png("DCIM/Camera/a.png", 40, 1);
        png("DCIM/Camera/b.png", 40, 2);
        DuplicateImageClearActivity screen = openDuplicates();
        // Two different images form no group, so the empty panel replaces the data panel.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_have_data_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.have_data_ll).getVisibility());
    }
}
