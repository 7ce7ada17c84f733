/*
 * Tests the photo clean flow across four screens. PhotoClearActivity totals all images and the
 * clearable bytes, and AlbumClearActivity groups screenshots and matching images.
 * AlbumClearItemActivity deletes ticked images from a grid, and AlbumClearItemSingleActivity
 * deletes one image and reports back through an activity result. Images are written by
 * TestSupport.png into storage folders, and each screen in the chain is built from the intent the
 * previous one started. Results are checked on disk, in adapter counts, in labels and in toasts.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.png;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 12: photo clean, its album groups, deleting selected images and the single-image preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoClearTest {

    @Test
    public void showsSizesOpensScreenshotsAndDeletesSelectedImages() throws Exception {
        File s1 = png("Pictures/Screenshots/s1.png", 40, 1);
        File s2 = png("Pictures/Screenshots/s2.png", 40, 2);
        File a = png("DCIM/Camera/a.png", 40, 3);
        // a and copy are written with the same arguments, making the two matching images; b
        // differs from both.
        File copy = png("DCIM/Camera/copy.png", 40, 3);
        File b = png("DCIM/Camera/b.png", 40, 4);
        long all = s1.length() + s2.length() + a.length() + copy.length() + b.length();

        // The album row counts the screenshots and the copies beyond the first.
        String clearable = SizeUtil.getFormatSize((double) s1.length() + s2.length() + a.length());
        PhotoClearActivity photoClear = Robolectric.buildActivity(PhotoClearActivity.class).setup().get();
        // The wait is on the exact clearable value, not just non-empty text, so it lasts until
        // that figure is final.
        waitFor(() -> text(photoClear.findViewById(R.id.tv_compress_size)).length() > 0 && text(photoClear.findViewById(R.id.tv_clear_size)).equals(clearable));
        // The first figure covers all five images.
        assertEquals(SizeUtil.getFormatSize(all), text(photoClear.findViewById(R.id.tv_compress_size)));

        tap(photoClear.findViewById(R.id.rl_album_clear));
        Intent next = shadowOf(photoClear).getNextStartedActivity();
        AlbumClearActivity album = Robolectric.buildActivity(AlbumClearActivity.class, next).setup().get();
        // Both counts end with the unit character once computed, which is what this wait looks
        // for.
        waitFor(() -> text(album.findViewById(R.id.tv_jietu_count)).endsWith("张") && text(album.findViewById(R.id.tv_chongfu_count)).endsWith("张"));
        assertEquals("2张", text(album.findViewById(R.id.tv_jietu_count)));
        assertEquals("清理后可节省" + SizeUtil.getFormatSize((double) s1.length() + s2.length()) + "空间", text(album.findViewById(R.id.tv_clear_jietu_size)));
        assertEquals("2张", text(album.findViewById(R.id.tv_chongfu_count)));
        // Two matching images are counted, but only one image's bytes would be saved.
        assertEquals("清理后可节省" + SizeUtil.getFormatSize(a.length()) + "空间", text(album.findViewById(R.id.tv_chongfu_clear_size)));
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.recyclerview_jietu)).getAdapter().getItemCount());

        tap(album.findViewById(R.id.rl_jietu));
        // Opening the screenshot group also finishes the album screen.
        assertTrue(album.isFinishing());
        next = shadowOf(album).getNextStartedActivity();
        AlbumClearItemActivity screenshots = Robolectric.buildActivity(AlbumClearItemActivity.class, next).setup().get();
        assertEquals("截图", text(screenshots.findViewById(R.id.tv_title)));
        RecyclerView grid = screenshots.findViewById(R.id.recyclerview);
        // The adapter data is copied before deleting, so both paths are still known after the grid
        // drops items.
        List<ImageFolder> shown = new ArrayList<>(((com.lorvonix.cleanmaster.adapter.SHowImageItemChildAdapter) grid.getAdapter()).getData());
        assertEquals(2, shown.size());

        // Tick the first screenshot and delete it: it leaves the disk and the grid.
        tap(row(grid, 0).findViewById(R.id.checkbox));
        tap(screenshots.findViewById(R.id.btn_clear));
        assertFalse(new File(shown.get(0).getPath()).exists());
        assertTrue(new File(shown.get(1).getPath()).exists());
        // The ticked first cell is gone from disk and grid, and the second is kept.
        assertEquals(1, grid.getAdapter().getItemCount());

        // Open the other one alone and delete it there; the grid drops it and shows its empty state.
        tap(row(grid, 0));
        ShadowActivity.IntentForResult request = shadowOf(screenshots).getNextStartedActivityForResult();
        AlbumClearItemSingleActivity single = Robolectric.buildActivity(AlbumClearItemSingleActivity.class, request.intent).setup().get();
        tap(single.findViewById(R.id.tv_compress_bt));
        assertFalse(new File(shown.get(1).getPath()).exists());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertTrue(single.isFinishing());
        // receiveResult hands the single view's result code and data to the grid screen, which
        // then drops the deleted image.
        shadowOf(screenshots).receiveResult(request.intent, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screenshots.findViewById(R.id.no_have_data_ll).getVisibility());
        assertEquals(View.GONE, screenshots.findViewById(R.id.have_data_ll).getVisibility());
        // The Camera images were never in this group and are untouched.
        assertTrue(a.exists() && copy.exists() && b.exists());
    }

    @Test
    public void withoutImagesNothingIsFoundAndTheGroupsStayShut() throws Exception {
        PhotoClearActivity photoClear = Robolectric.buildActivity(PhotoClearActivity.class).setup().get();
        waitFor(() -> text(photoClear.findViewById(R.id.tv_compress_size)).length() > 0 && text(photoClear.findViewById(R.id.tv_clear_size)).length() > 0);
        // With no images written, both totals format zero bytes.
        assertEquals("0KB", text(photoClear.findViewById(R.id.tv_compress_size)));
        assertEquals("0KB", text(photoClear.findViewById(R.id.tv_clear_size)));

        AlbumClearActivity album = Robolectric.buildActivity(AlbumClearActivity.class).setup().get();
        // With no matches, both groups show the same label and hide their saving lines.
        waitFor(() -> text(album.findViewById(R.id.tv_jietu_count)).equals("未找到") && text(album.findViewById(R.id.tv_chongfu_count)).equals("未找到"));
        assertEquals(View.GONE, album.findViewById(R.id.tv_clear_jietu_size).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.tv_chongfu_clear_size).getVisibility());
        tap(album.findViewById(R.id.rl_jietu));
        tap(album.findViewById(R.id.rl_chongfu));
        // Taps on empty groups start nothing and keep the screen open.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertFalse(album.isFinishing());
    }

    @Test
    public void selectAllDeletesEveryImageAndReturnsToTheAlbum() throws Exception {
        List<ImageFolder> images = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageFolder image = new ImageFolder();
            // Each image gets a different last argument.
            image.setPath(png("Pictures/Screenshots/s" + i + ".png", 40, i).getPath());
            images.add(image);
        }
        // getLaunchIntent builds the grid's intent from a title and an image list directly,
        // skipping the album screens.
        AlbumClearItemActivity screen = Robolectric.buildActivity(AlbumClearItemActivity.class,
                AlbumClearItemActivity.getLaunchIntent(org.robolectric.RuntimeEnvironment.getApplication(), "截图", images)).setup().get();
        // iv_check ticks every image in the grid.
        tap(screen.findViewById(R.id.iv_check));
        assertTrue(screen.findViewById(R.id.iv_check).isSelected());
        tap(screen.findViewById(R.id.btn_clear));
        for (ImageFolder image : images) {
            assertFalse(new File(image.getPath()).exists());
        }
        // The toast reports how many images were deleted.
        assertEquals("已删除2张", ShadowToast.getTextOfLatestToast());
        // With every image deleted, the screen starts the album screen and finishes.
        assertEquals(AlbumClearActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
