/*
 * Drives the photo compression screens end to end under Robolectric, using seeded PNG files
 * written under external storage and a test media provider that turns album inserts into real
 * files. The multi-image path goes from the photo clean screen to the grouped list, whose
 * select-all feeds the batch screen. The batch screen's album copies, toast and counter are
 * checked, and closing it must mark the list's rows optimised. The other tests cover one image
 * compressed in place, the stop dialog's continue and give-up branches, an image too small to
 * shrink, and a device with no offered images.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.png;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.storage;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.adapter.CompressImageAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.ui.activity.MultiCompressListActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneCompressListActivity;
import com.lorvonix.cleanmaster.event.CompressSuccess;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SingleCompressActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Job 14: photo compression from the photo clean screen, several images at once and one alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoCompressTest {

    /**
     * Registered before each test under the media store authority, so album inserts made by the
     * screens land as files under external storage, where filesUnder can count them.
     */
    @Before
    public void mediaStore() {
        TestSupport.MediaProvider.register();
    }

    @Test
    public void compressesSelectedImagesIntoSmallerAlbumCopies() throws Exception {
        // Seeds 1, 2 and 3 give three different random-pixel images, and 400 px a side puts each
        // well above Luban's 100 KB floor.
        File a = png("DCIM/Camera/a.png", 400, 1);
        File b = png("DCIM/Camera/b.png", 400, 2);
        File shot = png("Pictures/Screenshots/s.png", 400, 3);
        // Download is not a camera, screenshot or WeChat folder, so this file must stay out of the
        // count of 3 and out of total.
        png("Download/other.png", 400, 4);
        long total = a.length() + b.length() + shot.length();

        PhotoClearActivity photoClear = Robolectric.buildActivity(PhotoClearActivity.class).setup().get();
        tap(photoClear.findViewById(R.id.rl_photo_compress));
        Intent next = shadowOf(photoClear).getNextStartedActivity();
        assertEquals(PhoneCompressListActivity.class.getName(), next.getComponent().getClassName());

        PhoneCompressListActivity list = Robolectric.buildActivity(PhoneCompressListActivity.class, next).setup().get();
        TextView count = list.findViewById(R.id.tv_big_data_size);
        // The count is filled in after a background scan, so the looper runs until it reads 3; the
        // two groups are Camera (a and b) and Screenshots (s).
        waitFor(() -> "3".equals(count.getText().toString()));
        RecyclerView groups = list.findViewById(R.id.recyclerview);
        assertEquals(2, groups.getAdapter().getItemCount());

        // This tap must select all three images, because the next assertion expects the full
        // total.
        tap(list.findViewById(R.id.iv_check));
        TextView spare = list.findViewById(R.id.btn_spare_space);
        // The offer is total minus a fiftieth, that is 98 percent of the bytes: a total of
        // 1,440,000 gives 1,440,000 − 28,800 = 1,411,200, formatted by SizeUtil.
        assertEquals("节省空间" + SizeUtil.getFormatSize(total - total / 50.0), spare.getText().toString());
        tap(spare);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(MultiCompressListActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept rather than only the activity, so the test can pause, stop and
        // destroy the screen itself later.
        ActivityController<MultiCompressListActivity> multi = Robolectric.buildActivity(MultiCompressListActivity.class, next).setup();
        assertEquals("节省空间：" + SizeUtil.getFormatSize(total - total / 50.0),
                text(multi.get().findViewById(R.id.tv_size)));
        // The batch runs in the background and the screen finishes by itself once all three images
        // are done; the toast and the 3/3 counter are read after that.
        waitFor(() -> multi.get().isFinishing());
        assertEquals("已压缩3张", ShadowToast.getTextOfLatestToast());
        assertEquals("优化照片3/3张", text(multi.get().findViewById(R.id.tv_count)));

        // One album copy per image, each smaller than its original and readable; originals stay,
        // and no work file is left beside them. A copy saved at the size ratio as its quality
        // (about 6 here) would keep a few percent of the original's bytes.
        List<File> album = filesUnder(storage("DCIM/" + multi.get().getPackageName()));
        assertEquals(3, album.size());
        // With originals of about 480 KB, each copy must fall between about 120 KB and 480 KB.
        long largestOriginal = Math.max(a.length(), Math.max(b.length(), shot.length()));
        for (File copy : album) {
            assertTrue(copy.length() > largestOriginal / 4 && copy.length() < largestOriginal);
            // A width of 400 shows that the copy was not scaled down.
            assertEquals(400, widthOf(copy));
        }
        assertTrue(a.exists() && b.exists() && shot.exists());
        // Only a and b are left in the camera folder, so no temporary file remained there.
        assertEquals(2, storage("DCIM/Camera").list().length);

        // Closing reports the compressed images; the list marks them optimised.
        multi.pause().stop().destroy();
        // Idling the main looper lets anything the teardown queued reach the list before its data
        // is read.
        TestSupport.idle();
        for (BaseShowMedia group : ((CompressImageAdapter) groups.getAdapter()).getData()) {
            for (ImageFolder image : group.getImageFolderList()) {
                assertTrue(image.getPath(), image.isOptimize());
            }
        }
        // Row 0 of the outer list holds its own grid, also with the id recyclerview; row 0 of that
        // grid is the first image, whose optimised badge must now show.
        View optimised = row((RecyclerView) row(groups, 0).findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_optimized);
        assertEquals(View.VISIBLE, optimised.getVisibility());
    }

    @Test
    public void compressesOneImageInPlaceOfItsOriginal() throws Exception {
        File a = png("DCIM/Camera/a.png", 400, 1);
        long before = a.length();
        PhoneCompressListActivity list = Robolectric.buildActivity(PhoneCompressListActivity.class).setup().get();
        RecyclerView groups = list.findViewById(R.id.recyclerview);
        // The adapter may still be unset while the scan runs, so it is checked for null before its
        // count is read.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        RecyclerView grid = row(groups, 0).findViewById(R.id.recyclerview);
        // Tapping the thumbnail starts the single-image screen, whose input size must equal the
        // file's byte count formatted by SizeUtil.
        tap(row(grid, 0).findViewById(R.id.iv_images));
        Intent next = shadowOf(list).getNextStartedActivity();
        SingleCompressActivity single = Robolectric.buildActivity(SingleCompressActivity.class, next).setup().get();
        assertEquals(SizeUtil.getFormatSize((double) a.length()), text(single.findViewById(R.id.tv_compress_in_size)));

        tap(single.findViewById(R.id.tv_compress_bt));
        waitFor(() -> "已优化".equals(text(single.findViewById(R.id.tv_compress_bt))));
        // The camera folder still holds one file at the same path, with fewer bytes and the same
        // width, so the image was replaced in place.
        assertEquals(1, storage("DCIM/Camera").list().length);
        assertTrue(a.length() < before);
        assertEquals(400, widthOf(a));

        // Back reports the compression; the list marks the image optimised.
        tap(single.findViewById(R.id.iv_back));
        // Back finishes the screen within tap, because tap idles the looper after the click.
        assertTrue(single.isFinishing());
        ImageFolder listed = ((CompressImageAdapter) groups.getAdapter()).getData().get(0).getImageFolderList().get(0);
        assertTrue(listed.isOptimize());
    }

    @Test
    public void stopDialogEndsOrResumesTheRun() throws Exception {
        // The ImageFolder list is built by hand (path, parent and the size as a byte string) so
        // the batch screen can be launched directly, without going through the list.
        List<ImageFolder> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = png("DCIM/Camera/p" + i + ".png", 400, i);
            ImageFolder image = new ImageFolder();
            image.setPath(file.getPath());
            image.setParentPath(file.getParent());
            image.setSize(String.valueOf(file.length()));
            images.add(image);
        }
        List<CompressSuccess> events = new ArrayList<>();
        // Collects every CompressSuccess posted on the RxBus so the give-up branch can check what
        // was reported.
        Disposable subscription = RxBus.getDefault().toObservable(CompressSuccess.class).subscribe(events::add);
        // Both runs below share this album folder, so its file count adds up across them.
        File album = storage("DCIM/" + RuntimeEnvironment.getApplication().getPackageName());

        // Stop, then go on: the image under way is finished, the rest follow once continued.
        MultiCompressListActivity multi = Robolectric.buildActivity(MultiCompressListActivity.class,
                MultiCompressListActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), images)).setup().get();
        // Stop opens the dialog while the first image is under way; that image still completes, as
        // the one-image toast shows, and the screen stays open.
        tap(multi.findViewById(R.id.tv_stop));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> "已压缩1张".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(multi.isFinishing());
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // Stop and go on while an image is under way: that image carries the run on alone.
        tap(multi.findViewById(R.id.tv_stop));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        waitFor(() -> "优化照片2/3张".equals(text(multi.findViewById(R.id.tv_count))));
        // Stop on the last image, then go on once it is done: the run ends.
        tap(multi.findViewById(R.id.tv_stop));
        // Stopped on the last image, the three-image toast arrives, but the screen stays open
        // until cancel is tapped.
        waitFor(() -> "已压缩3张".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(multi.isFinishing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(multi.isFinishing());
        assertEquals(3, filesUnder(album).size());

        // Stop, then give up: what is done is reported and the screen closes.
        ShadowToast.reset();
        events.clear();
        MultiCompressListActivity second = Robolectric.buildActivity(MultiCompressListActivity.class,
                MultiCompressListActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), images)).setup().get();
        tap(second.findViewById(R.id.tv_stop));
        // How many images finish before the dialog appears is not fixed, so the toast's digits are
        // parsed: "已压缩2张" gives 2.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已压缩"));
        int done = Integer.parseInt(ShadowToast.getTextOfLatestToast().replaceAll("\\D", ""));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(second.isFinishing());
        assertEquals(done, events.get(0).getImageFolderList().size());
        // The first run left 3 copies, so the album holds 3 plus this run's count.
        assertEquals(3 + done, filesUnder(album).size());
        subscription.dispose();
    }

    @Test
    public void anImageLubanLeavesAsItIsKeepsItsOriginal() throws Exception {
        // 40 px a side is a hundredth of the 400 px area, about 4.8 KB, far below Luban's 100 KB
        // floor.
        File small = png("DCIM/Camera/small.png", 40, 1);
        ImageFolder image = new ImageFolder();
        image.setPath(small.getPath());
        image.setParentPath(small.getParent());
        image.setSize(String.valueOf(small.length()));
        List<ImageFolder> images = new ArrayList<>();
        images.add(image);
        MultiCompressListActivity multi = Robolectric.buildActivity(MultiCompressListActivity.class,
                MultiCompressListActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), images)).setup().get();
        waitFor(multi::isFinishing);
        assertTrue(small.exists());
        // The album still receives one file, while the original is kept.
        assertEquals(1, filesUnder(storage("DCIM/" + multi.getPackageName())).size());
    }

    @Test
    public void withoutCameraScreenshotOrWeChatImagesNothingIsOffered() throws Exception {
        // Only a Download image is present, and none of the groups takes it.
        png("Download/other.png", 40, 1);
        PhoneCompressListActivity list = Robolectric.buildActivity(PhoneCompressListActivity.class).setup().get();
        waitFor(() -> "0".equals(text(list.findViewById(R.id.tv_big_data_size))));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_have_data_ll).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.have_data_ll).getVisibility());
        // Compressing with nothing ticked says so and closes.
        tap(list.findViewById(R.id.btn_spare_space));
        MultiCompressListActivity multi = Robolectric.buildActivity(MultiCompressListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // With nothing ticked, the batch screen finishes during setup and shows the hint toast.
        assertTrue(multi.isFinishing());
        assertEquals("请勾选需要压缩的照片", ShadowToast.getTextOfLatestToast());
        // iv_back is looked up inside the title bar view instead of across the whole screen.
        tap(list.findViewById(R.id.notitlebar).findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    /**
     * inJustDecodeBounds reads only the image header, so the width is found without decoding the
     * pixels.
     */
    private static int widthOf(File image) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        return bounds.outWidth;
    }

    /**
     * Walks the folder tree recursively; for a missing folder listFiles returns null, so an absent
     * album counts as 0.
     */
    private static List<File> filesUnder(File dir) {
        List<File> out = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    out.addAll(filesUnder(file));
                } else {
                    out.add(file);
                }
            }
        }
        return out;
    }
}
