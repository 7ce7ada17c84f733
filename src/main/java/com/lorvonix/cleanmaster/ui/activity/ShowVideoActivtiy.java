/*
 * Lists video folders, one row per folder with its count, the first video's path and the total
 * size, and opens ShowVideoItemActivity for a tapped folder. onResume reloads the list each time
 * the screen returns. FileManagerUtils.getVideoList delivers a map from folder name to its videos;
 * the map is kept in videosByFolder for the tap handler and turned into sorted ShowImageBean rows.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowIamgeListAdapter;
import com.lorvonix.cleanmaster.bean.ShowImageBean;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowVideoActivtiy extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private ShowIamgeListAdapter adapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video_activtiy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("视频相册");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowIamgeListAdapter(this, R.layout.item_show_image_list, 1);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShowImageBean>() {
            @Override
            public void onItemClick(View itemView, ShowImageBean data, int position) {
                // videosByFolder starts null and is set only once the first load delivers. The
                // tapped name is matched against the map keys.
                for (Map.Entry<String, List<VideoFolder>> entry : videosByFolder.entrySet()) {
                    if (entry.getKey().equals(data.getName())) {
                        // Opens the detail screen with the folder name and that folder's
                        // VideoFolder list.
                        ShowVideoActivtiy.this.startActivity(ShowVideoItemActivity.getLaunchIntent(ShowVideoActivtiy.this, data.getName(), entry.getValue()));
                    }
                }
            }
        });

    }

    /**
     * Maps each folder name to its videos; replaced wholesale by each load.
     */
    HashMap<String, List<VideoFolder>> videosByFolder = null;

    private List<ShowImageBean> list = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared before reloading, so a return to the screen rebuilds the rows instead of
        // appending to them.
        list.clear();
        FileManagerUtils.getVideoList(this).subscribe(videosByFolder -> {
                    // The lambda parameter shadows the field, so this. is needed to store it.
                    this.videosByFolder = videosByFolder;
                    for (Map.Entry<String, List<VideoFolder>> entry : videosByFolder.entrySet()) {
                        ShowImageBean showImageBean = new ShowImageBean();
                        showImageBean.setName(entry.getKey());
                        showImageBean.setCount(entry.getValue().size());
                        // get(0) needs each folder's list to be non-empty, or it throws
                        // IndexOutOfBoundsException.
                        showImageBean.setParth(entry.getValue().get(0).getPath());
                        list.add(showImageBean);
                        // The bean is already in list, so setting its size after the sum still
                        // shows in the row.
                        long allSize = 0;
                        for (VideoFolder videoFolder : entry.getValue()) {
                            allSize += videoFolder.getSize();
                        }
                        showImageBean.setSize(allSize);
                    }
                    // Orders rows by ShowImageBean's own compareTo before replacing the adapter's
                    // data.
                    Collections.sort(list);
                    adapter.replaceAll(list);
                }
                , Throwable::printStackTrace);
    }

}
