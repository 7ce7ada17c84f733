/*
 * Each test writes files under the chat paths in Constants, starts QQOrWeiXinClearActivity through
 * getLaunchIntent, and once the asynchronous scan fills its two lists reads the junk size, the
 * total and the per-category rows. A category row hands off to QQOrWeiXinPhotoActivity, where
 * items are grouped by age, ticked and cleared. The main clear button deletes the junk, finishes
 * the screen and starts CleanRubbishOneActivity with the cleaned byte count as a long extra keyed
 * by that class's simple name. Every asserted total counts only the files a test writes itself,
 * after setUp's call to TestSupport.clearChatFolders.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.rowWithText;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static com.lorvonix.cleanmaster.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.ui.activity.CleanRubbishOneActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinPhotoActivity;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Job 15: the WeChat (type 1) and QQ (type 0) clean screens on files put under the folders that
 * Constants names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WeChatQQCleanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.clearChatFolders();
    }

    @Test
    public void qqClean_showsSizes_deletesSelectedImage_cleansJunk() throws Exception {
        // The two files in junkFilePath2, 3000 + 2000 bytes, make the 5000-byte junk size shown in
        // tv_heart_size and later passed to the result screen.
        File junk = write(new File(Constants.junkFilePath2, "a.tmp"), 3000);
        File junk2 = write(new File(Constants.junkFilePath2, "b.tmp"), 2000);
        // The category files are emoji 1000, chat image 4000, saved image 6000 and video 8000
        // bytes; together with the 5000 of junk they sum to the 24000 total.
        write(new File(Constants.qqemoPath, "e1"), 1000);
        File chatPic = write(new File(Constants.qqiamgePath, "p1.jpg"), 4000);
        File savedPic = write(new File(Constants.qqsavejunkFilePath, "s1.jpg"), 6000);
        write(new File(Constants.qqvideoPath, "v1.mp4"), 8000);

        Activity clear = Robolectric.buildActivity(QQOrWeiXinClearActivity.class,
                QQOrWeiXinClearActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        RecyclerView more = clear.findViewById(R.id.recyclerview_more);
        // Three category rows (表情, 图片, 视频) show that the scan has finished filling the list.
        waitFor(() -> more.getChildCount() == 3);

        assertEquals("QQ清理", text(clear.findViewById(R.id.titlebar).findViewById(R.id.tv_title)));
        assertEquals(SizeUtil.getFormatSize(5000L), text(clear.findViewById(R.id.tv_heart_size)));
        // The total is split between a number view and a unit view, so the two are joined before
        // comparing with the formatted 24000.
        assertEquals(SizeUtil.getFormatSize(24000L), text(clear.findViewById(R.id.tv_data_size)) + text(clear.findViewById(R.id.tv_mb)));
        assertEquals(SizeUtil.getFormatSize(1000L), text(rowWithText(more, R.id.tv_title, "表情").findViewById(R.id.tv_size)));
        // The 图片 row adds the chat pictures and the saved pictures: 4000 + 6000 = 10000.
        assertEquals(SizeUtil.getFormatSize(10000L), text(rowWithText(more, R.id.tv_title, "图片").findViewById(R.id.tv_size)));
        assertEquals(SizeUtil.getFormatSize(8000L), text(rowWithText(more, R.id.tv_title, "视频").findViewById(R.id.tv_size)));

        // Images row: the photo screen lists both image folders; a picture opens its preview, another
        // is ticked and cleaned.
        tap(rowWithText(more, R.id.tv_title, "图片"));
        Intent photoIntent = shadowOf(clear).getNextStartedActivity();
        assertEquals(QQOrWeiXinPhotoActivity.class.getName(), photoIntent.getComponent().getClassName());
        Activity photo = Robolectric.buildActivity(QQOrWeiXinPhotoActivity.class, photoIntent).setup().get();
        RecyclerView groups = photo.findViewById(R.id.recyclerview);
        // Both pictures were just written, so they land in the 一周内 group, whose size label shows
        // the same 10000.
        waitFor(() -> rowWithText(groups, R.id.tv_time, "一周内") != null);
        View recent = rowWithText(groups, R.id.tv_time, "一周内");
        assertEquals(SizeUtil.getFormatSize(10000L), text(recent.findViewById(R.id.text_size)));
        RecyclerView cells = recent.findViewById(R.id.recyclerview);
        // Tapping a cell's body, here the 4000-byte chat picture, opens the single-picture preview
        // for a result with request code 123; ticking uses the cell's checkbox.
        tap(rowWithText(cells, R.id.tv_size, SizeUtil.getFormatSize(4000L)));
        ShadowActivity.IntentForResult preview = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(AlbumClearItemSingleActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(123, preview.requestCode);
        View savedCell = rowWithText(cells, R.id.tv_size, SizeUtil.getFormatSize(6000L));
        tap(savedCell.findViewById(R.id.checkbox));
        // Only the saved picture is ticked, so the button reads 清理 plus 6000 formatted from a
        // double.
        assertEquals("清理" + SizeUtil.getFormatSize(6000.0), text(photo.findViewById(R.id.btn_clear)));
        tap(photo.findViewById(R.id.btn_clear));
        // Clearing finishes the photo screen once it is done; afterwards only the ticked file is
        // gone and the chat picture remains.
        waitFor(photo::isFinishing);
        assertFalse(savedPic.exists());
        assertTrue(chatPic.exists());

        // Junk row: clear deletes the junk folder's content and hands its size to the result screen.
        tap(clear.findViewById(R.id.btn_clear));
        // The main clear deletes only the junk files and finishes right away; the 5000 bytes
        // travel in the intent to CleanRubbishOneActivity.
        assertFalse(junk.exists());
        assertFalse(junk2.exists());
        assertTrue(clear.isFinishing());
        Intent cleanIntent = shadowOf(clear).getNextStartedActivity();
        assertEquals(CleanRubbishOneActivity.class.getName(), cleanIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(CleanRubbishOneActivity.class, cleanIntent).setup().get();
        // The result screen shows its size label only later, so the test waits for VISIBLE before
        // reading the 成功清理 text.
        waitFor(() -> result.findViewById(R.id.clean_size_tv).getVisibility() == View.VISIBLE);
        assertEquals("成功清理" + SizeUtil.getFormatSize(5000L) + "垃圾", text(result.findViewById(R.id.clean_size_tv)));
    }

    @Test
    public void weChatClean_showsSizes_deletesAllVideos_cleansJunk() throws Exception {
        // WeChat junk holds 2500 bytes at its top level and 1500 in a subfolder, so the junk size
        // counts nested files: 4000.
        File junk = write(new File(Constants.weixinJunkFilePath, "c1"), 2500);
        write(new File(Constants.weixinJunkFilePath, "sub/c2"), 1500);
        // Images and video sit under an account folder: the image2 files, one nested in ab, give
        // 3000 + 5000 = 8000 and the video 7000, so the total is 4000 + 8000 + 7000 = 19000.
        File account = new File(Constants.weixiniamgePath, "acc1");
        write(new File(account, "image2/ab/i1.jpg"), 3000);
        write(new File(account, "image2/i2.jpg"), 5000);
        File video = write(new File(account, "video/v1.mp4"), 7000);

        Activity clear = Robolectric.buildActivity(QQOrWeiXinClearActivity.class,
                QQOrWeiXinClearActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView more = clear.findViewById(R.id.recyclerview_more);
        RecyclerView heart = clear.findViewById(R.id.recyclerview_heart);
        // WeChat shows two category rows and one junk row; waiting on both lists means the scan
        // has finished.
        waitFor(() -> more.getChildCount() == 2 && heart.getChildCount() == 1);

        assertEquals("微信清理", text(clear.findViewById(R.id.titlebar).findViewById(R.id.tv_title)));
        assertEquals(SizeUtil.getFormatSize(4000L), text(clear.findViewById(R.id.tv_heart_size)));
        assertEquals(SizeUtil.getFormatSize(19000L), text(clear.findViewById(R.id.tv_data_size)) + text(clear.findViewById(R.id.tv_mb)));
        assertEquals(SizeUtil.getFormatSize(8000L), text(rowWithText(more, R.id.tv_title, "图片").findViewById(R.id.tv_size)));
        assertEquals(SizeUtil.getFormatSize(7000L), text(rowWithText(more, R.id.tv_title, "视频").findViewById(R.id.tv_size)));

        // Videos row: select all, then clear.
        tap(rowWithText(more, R.id.tv_title, "视频"));
        Activity photo = Robolectric.buildActivity(QQOrWeiXinPhotoActivity.class,
                shadowOf(clear).getNextStartedActivity()).setup().get();
        RecyclerView groups = photo.findViewById(R.id.recyclerview);
        waitFor(() -> rowWithText(groups, R.id.tv_time, "一周内") != null);
        assertEquals("视频清理", text(photo.findViewById(R.id.titlebar).findViewById(R.id.tv_title)));
        // The page-level iv_check ticks every grouped item at once, here the single 7000-byte
        // video.
        tap(photo.findViewById(R.id.iv_check));
        assertEquals("清理" + SizeUtil.getFormatSize(7000.0), text(photo.findViewById(R.id.btn_clear)));
        tap(photo.findViewById(R.id.btn_clear));
        waitFor(photo::isFinishing);
        assertFalse(video.exists());

        tap(clear.findViewById(R.id.btn_clear));
        assertFalse(junk.exists());
        // The junk folder itself remains but has no entries left, not even the sub folder.
        assertEquals(0, new File(Constants.weixinJunkFilePath).list().length);
        Intent cleanIntent = shadowOf(clear).getNextStartedActivity();
        // The extra carries the 4000 junk bytes; the 0 default would appear only if the extra were
        // missing.
        assertEquals(4000L, cleanIntent.getLongExtra(CleanRubbishOneActivity.class.getSimpleName(), 0));
    }

    @Test
    public void qqJunkInLegacyFolder_showsOnlyJunkRow_arrowFoldsIt_clearEmptiesIt() throws Exception {
        // Only the legacy junkFilePath is counted here: 2048 bytes are shown, while the 1000 bytes
        // in junkFilePath2 are neither counted nor deleted.
        File junk = write(new File(Constants.junkFilePath, "old.tmp"), 2048);
        File otherJunk = write(new File(Constants.junkFilePath2, "a.tmp"), 1000);
        // Even with this emoji file present, the category list ends with zero items, so the junk
        // row is the only one shown.
        write(new File(Constants.qqemoPath, "e1"), 1000);

        Activity clear = Robolectric.buildActivity(QQOrWeiXinClearActivity.class,
                QQOrWeiXinClearActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        RecyclerView heart = clear.findViewById(R.id.recyclerview_heart);
        // Only the junk list is awaited, since the category list gains no rows in this case.
        waitFor(() -> heart.getChildCount() == 1);

        assertEquals(SizeUtil.getFormatSize(2048L), text(clear.findViewById(R.id.tv_heart_size)));
        assertEquals(0, ((RecyclerView) clear.findViewById(R.id.recyclerview_more)).getAdapter().getItemCount());
        // Each tap on iv_next toggles the junk list between GONE and VISIBLE.
        tap(clear.findViewById(R.id.iv_next));
        assertEquals(View.GONE, heart.getVisibility());
        tap(clear.findViewById(R.id.iv_next));
        assertEquals(View.VISIBLE, heart.getVisibility());

        tap(clear.findViewById(R.id.btn_clear));
        assertFalse(junk.exists());
        assertTrue(otherJunk.exists());
        // The result extra holds exactly the legacy folder's 2048 bytes.
        assertEquals(2048L, shadowOf(clear).getNextStartedActivity()
                .getLongExtra(CleanRubbishOneActivity.class.getSimpleName(), 0));
    }
}
