package com.lorvonix.cleanmaster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.greendao.gen.DaoSession;
import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FastClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What the tests share: files, images and apps put on the device, a media store stand-in, taps
 * that pass the click guards, waits for background work, and reading what the screens show.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Records every package handed to killBackgroundProcesses (Robolectric's own shadow keeps only
     * the last).
     */
    @Implements(ActivityManager.class)
    public static class KillRecordingShadow extends ShadowActivityManager {
        public static final List<String> KILLED = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            KILLED.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }

    /**
     * The system media store as far as the app uses it: an insert names a file from RELATIVE_PATH
     * and DISPLAY_NAME under external storage, which opening the returned uri opens; deletedPaths
     * records each path a delete named, with its table.
     */
    public static class MediaProvider extends ContentProvider {
        final List<String> deletedPaths = new ArrayList<>();
        private final List<File> rows = new ArrayList<>();

        static MediaProvider register() {
            return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }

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
            deletedPaths.add(uri.getPathSegments().get(1) + ":" + selectionArgs[0]);
            return 1;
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

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes a file of that many zero bytes, making its folders.
     */
    static File write(File file, long bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    /**
     * Writes a file of the given size under external storage, last modified at the given time.
     */
    static File file(String relativePath, long bytes, long lastModified) throws IOException {
        File file = write(new File(Environment.getExternalStorageDirectory(), relativePath), bytes);
        file.setLastModified(lastModified);
        return file;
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
     * Constants fixes its folders once, under the external storage of the first test that loads
     * it; this empties them so each test starts from its own files.
     */
    static void clearChatFolders() {
        File root = new File(Constants.qqsavejunkFilePath).getParentFile().getParentFile();
        for (String name : new String[]{"Android", "Tencent", "tencent"}) {
            deleteTree(new File(root, name));
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Installs an app; its apk file holds apkBytes bytes (no apk when 0), a null label shows the
     * package name.
     */
    static void installApp(String packageName, String label, int flags, long installTime, int apkBytes) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        if (apkBytes > 0) {
            info.applicationInfo.sourceDir = write(new File(context().getFilesDir(), packageName + ".apk"), apkBytes).getAbsolutePath();
        }
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /**
     * Marks the package as used at lastTimeUsed in the daily usage stats.
     */
    static void markUsed(String packageName, long lastTimeUsed) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usageStatsManager).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName)
                        .setFirstTimeStamp(0)
                        .setLastTimeStamp(Long.MAX_VALUE / 2)
                        .setLastTimeUsed(lastTimeUsed)
                        .build());
    }

    /**
     * Gives or takes usage access (Robolectric allows every op until told otherwise).
     */
    static void setUsageAccess(boolean granted) {
        AppOpsManager appOpsManager = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOpsManager).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * DbManager keeps its session for the whole run, while each test has an application and data
     * folder of its own: the session is closed and dropped, so the next use opens this test's
     * database.
     */
    static void closeDatabase() {
        DaoSession session = ReflectionHelpers.getStaticField(DbManager.class, "sDaoSession");
        if (session != null) {
            session.getDatabase().close();
        }
        ReflectionHelpers.setStaticField(DbManager.class, "sDaoSession", null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the clock run on, so animations and delayed posts play.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds: background scans post
     * their results there and some screens go on after a delay. Fails after 20 seconds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A user's tap, a second after the last one. The click guards' last tap times are static and
     * may read the wall clock, so they are also told that no tap came before; ButterKnife's
     * debounce flag is static too and may have been left off by an earlier test. Then the main
     * looper runs what the tap posted.
     */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastMultiClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        idle();
    }

    /**
     * Taps the view under root that shows this text.
     */
    static void tapText(View root, String text) {
        TextView entry = find(root, text);
        assertNotNull("no entry " + text, entry);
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

    /**
     * Taps the entry with the given text in the newest window the activity opened (a popup).
     */
    static void tapInTopWindow(Activity activity, String text) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        tapText(views.get(views.size() - 1), text);
    }

    /**
     * The text a TextView shows.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The view of row position, laid out tall enough that every row exists.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row whose view with the given id shows text, or null.
     */
    static View rowWithText(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i).findViewById(id)))) {
                return row(list, i);
            }
        }
        return null;
    }

    /**
     * The names the rows show, in list order.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i).findViewById(R.id.tv_name)));
        }
        return names;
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
}
