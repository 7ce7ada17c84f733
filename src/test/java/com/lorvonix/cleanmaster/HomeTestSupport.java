package com.lorvonix.cleanmaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.cleanmaster.util.FastClickUtil;

import org.robolectric.shadows.ShadowSystemClock;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers the home tests share: waiting for background work, tapping past the click guards and
 * reading the texts on screen.
 */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds, while AsyncTasks and RxJava io threads work.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /**
     * Lets the clock run on, so animations and delayed posts play.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A user's tap, a second after the last one. The click guards read the wall clock, which goes
     * on at its own pace here, so they are also told that no tap came before; ButterKnife's
     * debounce flag is static too and may have been left off by an earlier test.
     */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        resetClickGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void resetClickGuards() {
        try {
            for (String name : new String[]{"lastClickTime", "lastMultiClickTime"}) {
                Field field = FastClickUtil.class.getDeclaredField(name);
                field.setAccessible(true);
                field.setLong(null, 0);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every text on screen under root, in layout order.
     */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
