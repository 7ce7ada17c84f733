/*
 * Plants audio files on storage and gives one of them an artist and a duration through
 * ShadowMediaMetadataRetriever. It then opens ShowAudioActivtiy and checks three things in turn:
 * the row texts, playing a file from its details dialog, and deleting through the confirm dialog,
 * where cancelling keeps the files and confirming removes them. The second test plants only a text
 * file and expects the empty page.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.outsideList;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/**
 * Job 21: the audio list, playing a file from its details dialog, deleting through the confirm
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioBrowserTest {

    @Test
    public void audioListedPlayedAndDeletedAfterConfirming() throws Exception {
        long now = System.currentTimeMillis();
        File song = file("Music/song.mp3", 40 * 1024, now);
        // Backdated by a minute, so the two files differ in time as well as in size.
        File memo = file("Recordings/memo.amr", 8 * 1024, now - 60_000);
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "歌手甲");
        // A duration of 65500 ms is 65.5 s, which the row shows as "01:05": one minute and five
        // seconds, with the half second dropped.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65500");

        ShowAudioActivtiy screen = Robolectric.buildActivity(ShowAudioActivtiy.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The order of the rows is not asserted, so each row is found by its file name.
        View songRow = text(row(rows, 0).findViewById(R.id.tv_name)).equals("song.mp3") ? row(rows, 0) : row(rows, 1);
        View memoRow = songRow == row(rows, 0) ? row(rows, 1) : row(rows, 0);
        assertEquals("01:05", text(songRow.findViewById(R.id.tv_time)));
        assertEquals("歌手甲", text(songRow.findViewById(R.id.tv_author)));
        assertEquals("40KB", text(songRow.findViewById(R.id.tv_size)));
        // The memo has no artist metadata, so its row shows the fallback text.
        assertEquals("未知", text(memoRow.findViewById(R.id.tv_author)));

        // A row opens its details; the dialog's button plays the file.
        tap(songRow);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("song.mp3", text(details.findViewById(R.id.title_tv)));
        assertEquals("大小:40KB\n歌手:歌手甲\n来自:" + song.getAbsolutePath(), text(details.findViewById(R.id.tv_content)));
        // In the details dialog, tv_delete is the play button. Tapping it starts an ACTION_VIEW
        // intent with type audio/mpeg and closes the dialog.
        tap(details.findViewById(R.id.tv_delete));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/mpeg", play.getType());
        assertFalse(details.isShowing());

        // Delete the memo after confirming.
        tap(memoRow.findViewById(R.id.iv_check));
        TextView clear = screen.findViewById(R.id.btn_save_power);
        // With only the memo ticked, the button shows that file's 8KB.
        assertEquals("清理8KB", clear.getText().toString());
        tap(songRow.findViewById(R.id.iv_check));
        tap(clear);
        assertEquals("确定删除选中的2个音频文件吗？删除后无法恢复。", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        tap(songRow.findViewById(R.id.iv_check));
        tap(clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的1个音频文件吗？删除后无法恢复。", text(confirm.findViewById(R.id.tv_content)));
        tap(confirm.findViewById(R.id.tv_delete));
        assertFalse(memo.exists());
        assertTrue(song.exists());
        assertEquals(1, rows.getAdapter().getItemCount());
        // With the only selected file gone, the button drops its size.
        assertEquals("清理", clear.getText().toString());

        // Select all, then cancel: nothing goes; confirm: the list is empty and says so.
        tap(outsideList(screen.getWindow().getDecorView(), R.id.iv_check));
        tap(clear);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(song.exists());
        tap(clear);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertFalse(song.exists());
        // Deleting the last file swaps the list for the empty page.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_have_data_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.have_data_ll).getVisibility());
    }

    @Test
    public void noAudioShowsTheEmptyPage() throws Exception {
        file("Documents/readme.txt", 10, System.currentTimeMillis());
        ShowAudioActivtiy screen = Robolectric.buildActivity(ShowAudioActivtiy.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.no_have_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.have_data_ll).getVisibility());
    }
}
