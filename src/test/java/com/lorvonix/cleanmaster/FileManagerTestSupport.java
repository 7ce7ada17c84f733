package com.lorvonix.cleanmaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the file manager tests: files on external storage, waiting for the
 * io-thread queries, and taps as a user makes them.
 */
final class FileManagerTestSupport {

    private FileManagerTestSupport() {
    }

    /**
     * The system media store as far as the browsers use it: deleting a file drops its row, found
     * by path. deletedPaths records each path a delete named, with its table.
     */
    public static class MediaStoreRows extends ContentProvider {
        final List<String> deletedPaths = new ArrayList<>();

        static MediaStoreRows register() {
            return Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            deletedPaths.add(uri.getPathSegments().get(1) + ":" + selectionArgs[0]);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes a file of the given size under external storage, last modified at the given time.
     */
    static File file(String relativePath, int bytes, long lastModified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * Runs the main looper until the condition holds; the queries run on real io threads.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /**
     * A tap after a pause, so the click guards let it through: ButterKnife's follows the
     * looper clock, the app's (FastClickUtil, 400 ms) the wall clock.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(410);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view of row position, laid out tall enough that every row exists.
     */
    static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view with this id that is not in a list row, e.g. the screen's select-all box when the
     * rows have boxes of the same id.
     */
    static View outsideList(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the entry with the given text in the newest window the activity opened (a popup).
     */
    static void tapInTopWindow(Activity activity, String text) throws InterruptedException {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        tapText(views.get(views.size() - 1), text);
    }

    /**
     * Taps the view under root that shows this text.
     */
    static void tapText(View root, String text) throws InterruptedException {
        TextView entry = find(root, text);
        if (entry == null) {
            fail("no entry " + text);
        }
        tap(entry);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
