/*
 * Shows a list of videos grouped by month and deletes the ones the user selects. getLaunchIntent
 * packs a title and the video list into an Intent, and init reads them back. init then buckets the
 * videos by month key into BaseShowMedia groups, sorts the groups and hands them to
 * ShowVideoItemAdapter. The activity passes itself to the adapter as its ShowSelectCheckListener,
 * so selectCheck can put the total size of the selected videos into the clear button's label. The
 * clear button deletes the selected files, drops them from the groups in baseShowMediaList and
 * then notifies the adapter.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.TimeUtils;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowVideoItemAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowVideoItemActivity extends BaseActivity implements ShowSelectCheckListener {

    private static final String VIDEO_PARENT_PATH = "VIDEO_PARENT_PATH";
    private static final String VIDEO_PARENT_TITLE = "VIDEO_PARENT_TITLE";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Video list as received from the launching Intent; only init reads it.
     */
    private List<VideoFolder> videoHolderList;
    /**
     * Month groups built in init; the clear and selection handlers walk and edit these groups in
     * place.
     */
    private List<BaseShowMedia> baseShowMediaList;

    private ShowVideoItemAdapter showVideoItemAdapter;

    /**
     * The list is cast to Serializable so putExtra stores it whole; a List implementation that is
     * not Serializable makes this cast throw ClassCastException.
     */
    public static Intent getLaunchIntent(Context context, String title, List<VideoFolder> videoHolderList) {
        Intent intent = new Intent();
        intent.setClass(context, ShowVideoItemActivity.class);
        intent.putExtra(VIDEO_PARENT_TITLE, title);
        intent.putExtra(VIDEO_PARENT_PATH, (Serializable) videoHolderList);
        return intent;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Unchecked cast back to the list stored by getLaunchIntent; a launch without that extra
        // yields null, and the loop below then throws.
        videoHolderList = (List<VideoFolder>) getIntent().getSerializableExtra(VIDEO_PARENT_PATH);
        String title = getIntent().getStringExtra(VIDEO_PARENT_TITLE);
        titlebar.setTitle(title);
        // Groups are keyed by the month string of each video's date; monthList records which keys
        // already exist, in first-seen order.
        Map<String, List<VideoFolder>> multitypeMap = new HashMap<>();

        List<String> monthList = new ArrayList<>();
        for (VideoFolder video : videoHolderList) {
            // Example: two videos whose dates fall in the same month produce the same key, so the
            // second is appended to the list made for the first.
            if (monthList.contains(TimeUtils.seconds2StringMonth(video.getDate()))) {
                List<VideoFolder> monthVideos = multitypeMap.get(TimeUtils.seconds2StringMonth(video.getDate()));
                monthVideos.add(video);
            } else {
                monthList.add(TimeUtils.seconds2StringMonth(video.getDate()));
                List<VideoFolder> monthVideos = new ArrayList<>();
                monthVideos.add(video);
                multitypeMap.put(TimeUtils.seconds2StringMonth(video.getDate()), monthVideos);
            }
        }

        baseShowMediaList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the groups are built in no set order and rely
        // on the sort below.
        Set<Map.Entry<String, List<VideoFolder>>> entries = multitypeMap.entrySet();

        Iterator<Map.Entry<String, List<VideoFolder>>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<VideoFolder>> next = it.next();

            BaseShowMedia baseShowMedia = new BaseShowMedia();
            baseShowMedia.setCreateTime(next.getKey());
            baseShowMedia.setVideoFolderList(next.getValue());
            // Each group starts with one video, so get(0) is never out of range; the group's
            // numeric time is the date of its first video.
            baseShowMedia.setLongTime(next.getValue().get(0).getDate());
            baseShowMediaList.add(baseShowMedia);
        }

        // The order comes from BaseShowMedia's own compareTo.
        Collections.sort(baseShowMediaList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        showVideoItemAdapter = new ShowVideoItemAdapter(this, R.layout.item_show_image_item, this);
        recyclerview.setAdapter(showVideoItemAdapter);
        showVideoItemAdapter.replaceAll(baseShowMediaList);

    }

    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        // The handler goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // First pass: delete each selected file and mark the video only when the deletion reports
        // success, so a video whose file remains keeps its place.
        Iterator<BaseShowMedia> iterator = baseShowMediaList.iterator();
        while (iterator.hasNext()) {
            BaseShowMedia next = iterator.next();
            Iterator<VideoFolder> folderIterator = next.getVideoFolderList().iterator();
            while (folderIterator.hasNext()) {
                VideoFolder video = folderIterator.next();
                if (video.isSelect()) {
                    if (FileUtil.deleteSingleFile(this, "video", video.getPath())) {
                        video.setDeleteflag(true);
                    }
                }
            }
        }
        // Second pass removes the marked videos, walking the indexes from the end so each removal
        // leaves the indexes still to visit unchanged; a group left empty stays in the list.
        for (int i = baseShowMediaList.size() - 1; i >= 0; i--) {
            for (int j = baseShowMediaList.get(i).getVideoFolderList().size() - 1; j >= 0; j--) {

                if (baseShowMediaList.get(i).getVideoFolderList().get(j).isDeleteflag()) {
                    baseShowMediaList.get(i).getVideoFolderList().remove(baseShowMediaList.get(i).getVideoFolderList().get(j));
                }
            }
        }
        // The label goes back to the plain text, without a size.
        tvClear.setText(getResString(R.string.clear));
        showVideoItemAdapter.notifyDataSetChanged();

    }

    /**
     * Sums getSize() of every selected video across all groups; with nothing selected the label
     * shows the formatted size of 0.
     */
    @Override
    public void selectCheck() {
        double deleteSize = 0;
        Iterator<BaseShowMedia> iterator = baseShowMediaList.iterator();
        while (iterator.hasNext()) {
            BaseShowMedia next = iterator.next();
            Iterator<VideoFolder> folderIterator = next.getVideoFolderList().iterator();
            while (folderIterator.hasNext()) {
                VideoFolder video = folderIterator.next();
                if (video.isSelect()) {
                    deleteSize += video.getSize();
                }
            }
        }
        tvClear.setText(getResString(R.string.clear) + "(" + SizeUtil.getFormatSize(deleteSize) + ")");

    }
}
