/*
 * Shows two totals: the bytes of videos that can be compressed and the bytes of all audio files.
 * Tapping a row opens the matching screen. Both totals are recomputed in onResume from the folder
 * maps FileManagerUtils returns, by adding up each folder's size over every map entry. A scan
 * error is only printed and leaves the previous text in place.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.List;

/**
 * 短视频清理: a video compression row with the size of the videos that can be compressed, and an
 * audio row with the size of the audio files. The rows open VideoCompressActivity and
 * ShowAudioActivtiy.
 */
public class VideoClearActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_video_compress)
    TextView tvVideoCompress;
    @BindView(R.id.rl_video_compress)
    RelativeLayout rlVideoCompress;
    @BindView(R.id.tv_audio_clear)
    TextView tvAudioClear;
    @BindView(R.id.rl_audio_clear)
    RelativeLayout rlAudioClear;
    @BindView(R.id.tv_video_clear_size)
    TextView tvVideoClearSize;
    @BindView(R.id.tv_audio_clear_size)
    TextView tvAudioClearSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("短视频清理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanned on every resume, so sizes follow what was compressed or deleted on the next
        // screens.
        FileManagerUtils.getVideoList(this).subscribe(listMap -> {
            // Starts at 0 for each scan, so an empty map shows a zero size rather than the
            // previous total.
            long size = 0;
            for (List<VideoFolder> videoFolders : listMap.values()) {
                for (VideoFolder videoFolder : videoFolders) {
                    // Same rule as VideoCompressFragment: this app's own outputs are not offered
                    // for compression.
                    if (!videoFolder.getName().startsWith("ymqlds")) {
                        // For example, folders of 3 MB and 5 MB, where the second name starts with
                        // ymqlds, add up to 3 MB.
                        size += videoFolder.getSize();
                    }
                }
            }
            // getFormatSize turns the byte total into a readable size with its unit.
            tvVideoClearSize.setText(SizeUtil.getFormatSize(size));
        }, Throwable::printStackTrace);
        FileManagerUtils.getAudioList(this).subscribe(listMap -> {
            // Audio has no name filter, so every folder in the map counts toward this total.
            long size = 0;
            for (List<AudioFolder> audioFolders : listMap.values()) {
                for (AudioFolder audioFolder : audioFolders) {
                    size += audioFolder.getSize();
                }
            }
            tvAudioClearSize.setText(SizeUtil.getFormatSize(size));
        }, Throwable::printStackTrace);
    }

    /**
     * Both rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.rl_video_compress, R.id.rl_audio_clear})
    public void onViewClicked(View view) {
        // isFastClick() is true when the tap may go ahead, so a quick second tap returns here and
        // opens nothing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_video_compress:
                startActivity(new Intent(this, VideoCompressActivity.class));
                break;
            case R.id.rl_audio_clear:
                startActivity(new Intent(this, ShowAudioActivtiy.class));
                break;
        }
    }
}
