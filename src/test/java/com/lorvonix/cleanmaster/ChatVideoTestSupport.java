package com.lorvonix.cleanmaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FastClickUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the WeChat / QQ clean, short-video and video compression tests: files of a
 * given size, waiting for io-thread scans, and taps that pass the app's click guards.
 */
final class ChatVideoTestSupport {

    private ChatVideoTestSupport() {
    }

    /**
     * Clears the static click guards: ClickUtils' last tap time (kept in wall-clock time, which
     * Robolectric's clock does not move) and ButterKnife's debounce flag. A tap after this counts
     * as one made well after the previous.
     */
    static void resetClickGuards() {
        setStatic(FastClickUtil.class, "lastMultiClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    static File writeFile(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Runs the main looper (with the clock moving on) until the condition holds, so results that
     * io threads post back get delivered.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /**
     * A user's tap, some time after the previous one; then the main looper runs what it posted.
     */
    static void tap(View view) {
        resetClickGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The laid-out row of a RecyclerView whose TextView with the given id shows text, or null.
     */
    static View rowWithText(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        return null;
    }
}
