/*
 * Checks the rubbish-clean success screen by building it from intents that carry a byte count
 * under the activity's simple class name as key. The count must show as MB or KB text. Each of the
 * three links must start its own screen and finish the success screen. open builds the screen for
 * a given size, and follow taps one link and returns the intent it started.
 */
package com.lorvonix.cleanmaster;

import android.content.Intent;

import com.lorvonix.cleanmaster.ui.activity.HomeClearRubbishSuccessActivity;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4's success screen: the cleaned size it is given and its three links.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanSuccessTest {

    @Test
    public void showsCleanedSizeAndLinksToTheOtherCleans() {
        // 1572864 bytes is 1.5 × 1048576, so the text reads 1.5MB.
        HomeClearRubbishSuccessActivity activity = open(1572864L);
        assertEquals("成功清理1.5MB垃圾", text(activity.findViewById(R.id.clean_size_tv)));
        assertEquals("放心清理", text(activity.findViewById(R.id.tv_title)));
        // Rounded before the unit is chosen: just under 1 MB shows as 1MB, not 1024KB.
        assertEquals("成功清理1MB垃圾", text(open(1048575L).findViewById(R.id.clean_size_tv)));

        assertEquals(ScanPhoneClearActivity.class.getName(), follow(activity, R.id.tv_clearFile).getComponent().getClassName());
        // Each link is followed from a freshly built screen, since following a link finishes the
        // screen it was tapped on.
        Intent wechat = follow(open(0), R.id.tv_clearWechatFile);
        assertEquals(QQOrWeiXinClearActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(1, wechat.getIntExtra("START_TYPE", -1));
        assertEquals(PhotoClearActivity.class.getName(), follow(open(0), R.id.tv_clearPhoto).getComponent().getClassName());
    }

    @Test
    public void withoutSizeShowsZeroAndBackCloses() {
        HomeClearRubbishSuccessActivity activity = Robolectric.buildActivity(HomeClearRubbishSuccessActivity.class).setup().get();
        // With no size extra the count falls back to zero and is shown in KB.
        assertEquals("成功清理0KB垃圾", text(activity.findViewById(R.id.clean_size_tv)));
        tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    private static HomeClearRubbishSuccessActivity open(long size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeClearRubbishSuccessActivity.class)
                .putExtra(HomeClearRubbishSuccessActivity.class.getSimpleName(), size);
        return Robolectric.buildActivity(HomeClearRubbishSuccessActivity.class, intent).setup().get();
    }

    /**
     * Taps a link and returns the screen it starts; the success screen closes.
     */
    private static Intent follow(HomeClearRubbishSuccessActivity activity, int id) {
        tap(activity.findViewById(id));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
