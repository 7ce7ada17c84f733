package com.lorvonix.cleanmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.util.FastClickUtil;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Shared steps of the photo clean, duplicate photo and compression tests: images written under
 * external storage, taps that pass the app's click guards, waits for background scans, and a
 * MediaStore stand-in that keeps inserted images as files.
 */
final class PhotoTestSupport {

    private PhotoTestSupport() {
    }

    /**
     * A file under external storage. Robolectric keeps the public folders (DCIM) apart from the
     * storage root; they are put back under it first, as on a device.
     */
    static File storage(String relativePath) {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return new File(Environment.getExternalStorageDirectory(), relativePath);
    }

    /**
     * A PNG of random pixels (seeded, so the same seed gives identical bytes); 400x400 is about
     * 480 KB, above Luban's 100 KB floor.
     */
    static File png(String relativePath, int side, long seed) throws IOException {
        File file = storage(relativePath);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        assertTrue(ImageIO.write(image, "png", file));
        return file;
    }

    /**
     * Clears the app's repeat-tap guard (its clock is static and outlives a test), advances the
     * clock past ButterKnife's and the app's intervals, taps and runs what the tap posted.
     */
    static void tap(View view) throws ReflectiveOperationException {
        Field last = FastClickUtil.class.getDeclaredField("lastMultiClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // ButterKnife's debounce flag is static too: a test that ended before it was re-armed leaves it off.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background scans and compressions post
     * their results there), failing after 20 seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    /**
     * The laid-out cell at a RecyclerView position.
     */
    static View cell(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<File> filesUnder(File dir) {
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

    /**
     * MediaStore stand-in for the album saves: an insert names a file from RELATIVE_PATH and
     * DISPLAY_NAME under external storage, and opening the returned uri opens that file.
     */
    public static class MediaProvider extends ContentProvider {
        private final List<File> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = storage(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            rows.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = rows.get((int) ContentUris.parseId(uri));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
