package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.PhotoTestSupport.cell;
import static com.lorvonix.cleanmaster.PhotoTestSupport.filesUnder;
import static com.lorvonix.cleanmaster.PhotoTestSupport.png;
import static com.lorvonix.cleanmaster.PhotoTestSupport.storage;
import static com.lorvonix.cleanmaster.PhotoTestSupport.tap;
import static com.lorvonix.cleanmaster.PhotoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.ui.activity.MultiCompressListActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneCompressListActivity;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Job 14: photo compression from the photo clean screen, several images at once and one alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoCompressTest {

    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(PhotoTestSupport.MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void compressesSelectedImagesIntoSmallerAlbumCopies() throws Exception {
        File a = png("DCIM/Camera/a.png", 400, 1);
        File b = png("DCIM/Camera/b.png", 400, 2);
        File shot = png("Pictures/Screenshots/s.png", 400, 3);
        png("Download/other.png", 400, 4);
        long total = a.length() + b.length() + shot.length();

        PhotoClearActivity photoClear = Robolectric.buildActivity(PhotoClearActivity.class).setup().get();
        tap(photoClear.findViewById(R.id.rl_photo_compress));
        Intent next = shadowOf(photoClear).getNextStartedActivity();
        assertEquals(PhoneCompressListActivity.class.getName(), next.getComponent().getClassName());

        PhoneCompressListActivity list = Robolectric.buildActivity(PhoneCompressListActivity.class, next).setup().get();
        TextView count = list.findViewById(R.id.tv_big_data_size);
        waitFor(() -> "3".equals(count.getText().toString()));
        RecyclerView groups = list.findViewById(R.id.recyclerview);
        assertEquals(2, groups.getAdapter().getItemCount());

        tap(list.findViewById(R.id.iv_check));
        TextView spare = list.findViewById(R.id.btn_spare_space);
        assertEquals("节省空间" + SizeUtil.getFormatSize(total - total / 50.0), spare.getText().toString());
        tap(spare);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(MultiCompressListActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MultiCompressListActivity> multi = Robolectric.buildActivity(MultiCompressListActivity.class, next).setup();
        assertEquals("节省空间：" + SizeUtil.getFormatSize(total - total / 50.0),
                ((TextView) multi.get().findViewById(R.id.tv_size)).getText().toString());
        waitFor(() -> multi.get().isFinishing());
        assertEquals("已压缩3张", ShadowToast.getTextOfLatestToast());
        assertEquals("优化照片3/3张", ((TextView) multi.get().findViewById(R.id.tv_count)).getText().toString());

        // One album copy per image, each smaller than its original and readable; originals stay,
        // and no work file is left beside them.
        List<File> album = filesUnder(storage("DCIM/" + multi.get().getPackageName()));
        assertEquals(3, album.size());
        long largestOriginal = Math.max(a.length(), Math.max(b.length(), shot.length()));
        for (File copy : album) {
            assertTrue(copy.length() > 0 && copy.length() < largestOriginal);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getPath(), bounds);
            assertEquals(400, bounds.outWidth);
        }
        assertTrue(a.exists() && b.exists() && shot.exists());
        assertEquals(2, storage("DCIM/Camera").list().length);

        // Closing reports the compressed images; the list marks them optimised.
        multi.pause().stop().destroy();
        PhotoTestSupport.idle();
        for (BaseShowMedia group : ((com.lorvonix.cleanmaster.adapter.CompressImageAdapter) groups.getAdapter()).getData()) {
            for (ImageFolder image : group.getImageFolderList()) {
                assertTrue(image.getPath(), image.isOptimize());
            }
        }
        android.view.View optimised = cell((RecyclerView) cell(groups, 0).findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_optimized);
        assertEquals(android.view.View.VISIBLE, optimised.getVisibility());
    }
}
