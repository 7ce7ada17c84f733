/*
 * Checks the short-video clean screen: it scans external storage, sums video and audio sizes into
 * two labels, and its two rows launch the compress and audio screens. Files are written before the
 * activity starts so the scan sees them. Each launch is read from the shadow activity's queue of
 * started intents.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static com.lorvonix.cleanmaster.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;
import com.lorvonix.cleanmaster.ui.activity.VideoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Job 16: the short-video screen shows the video and audio sizes and opens both screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClearTest {

    @Test
    public void showsVideoAndAudioSizes_rowsOpenCompressAndAudio() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        write(new File(storage, "DCIM/Camera/a.mp4"), 5000);
        // An output of this app's compression is not offered for compression again.
        write(new File(storage, "DCIM/Camera/ymqlds_a.mp4"), 3000);
        // The two audio files of 4000 and 2000 bytes give the 6000 audio total, while the video
        // total stays at 5000 because the 3000-byte prefixed output is left out.
        write(new File(storage, "Music/s.mp3"), 4000);
        write(new File(storage, "Music/t.m4a"), 2000);

        Activity activity = Robolectric.buildActivity(VideoClearActivity.class).setup().get();
        // Both labels fill asynchronously, so the test waits until each one equals SizeUtil's
        // formatting of the expected byte count.
        waitFor(() -> text(activity.findViewById(R.id.tv_video_clear_size)).equals(SizeUtil.getFormatSize(5000L))
                && text(activity.findViewById(R.id.tv_audio_clear_size)).equals(SizeUtil.getFormatSize(6000L)));
        assertEquals("短视频清理", text(activity.findViewById(R.id.titlebar).findViewById(R.id.tv_title)));

        // Reading the next started intent right after each tap keeps the compress launch and the
        // audio launch apart.
        tap(activity.findViewById(R.id.rl_video_compress));
        assertEquals(VideoCompressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.rl_audio_clear));
        assertEquals(ShowAudioActivtiy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
