/*
 * Shows photo albums as a list of name, image count, cover image and total size, and opens an
 * album's images when a row is tapped. init only sets up the list and its click handler. Each
 * onResume rescans images into a map keyed by album name, keeps that map for the click handler and
 * builds the rows on a background thread. The click handler looks up the tapped row's name in the
 * map and passes that album's images on.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowIamgeListAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.ShowImageBean;
import com.lorvonix.cleanmaster.util.FastClickUtil;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowIamgeActivtiy extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Null until the first scan delivers; rows reach the adapter only after this is assigned, so a
     * tapped row finds a map.
     */
    HashMap<String, List<ImageFolder>> imagesByAlbum = null;
    ShowIamgeListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_iamge_activtiy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("全部相册");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowIamgeListAdapter(this,R.layout.item_show_image_list,0);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShowImageBean>() {
            @Override
            public void onItemClick(View view, ShowImageBean showImageBean, int position) {
                // Taps are ignored while FastClickUtil.isFastClick() returns true.
                if (FastClickUtil.isFastClick()) return;
                // Map keys are unique, so at most one entry matches and at most one screen starts
                // per tap.
                for (Map.Entry<String, List<ImageFolder>> entry : imagesByAlbum.entrySet()) {
                    if (entry.getKey().equals(showImageBean.getName())){
                        ShowImageItemActivity.start(ShowIamgeActivtiy.this,showImageBean.getName(),entry.getValue());

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FileManagerUtils.getImageList(this).subscribe(imageList -> {
            imagesByAlbum=imageList;
            // Each scan builds its album summaries into a list of its own on a worker thread, so
            // returning to this screen rebuilds the albums instead of adding them twice, even while
            // an earlier scan is still running. Each adapter update posts a copy back to the main
            // looper, so the adapter never reads the list while the worker changes it.
            List<ShowImageBean> list = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, List<ImageFolder>> entry : imageList.entrySet()) {
                        ShowImageBean bean = new ShowImageBean();
                        bean.setName(entry.getKey());
                        bean.setCount(entry.getValue().size());
                        // Cover path and parent path come from the album's first image, so each
                        // album list must hold at least one entry.
                        bean.setParth(entry.getValue().get(0).getPath());
                        bean.setParentPath(entry.getValue().get(0).getParentPath());
                        list.add(bean);
                        long albumSize=0;
                        // Sizes are strings: null ones are skipped and the rest are parsed as
                        // long, so "100", null and "250" total 350. parseLong throws on a
                        // non-numeric size.
                        for (ImageFolder f:entry.getValue()){
                            if(f.getSize()!=null)
                            albumSize+=Long.parseLong(f.getSize());
                        }
                        bean.setSize(albumSize);
                        // Sorting by ShowImageBean's own ordering after each album, and posting a
                        // snapshot each time, makes the list grow on screen one album at a time;
                        // three albums give posts of 1, 2 and 3 rows.
                        Collections.sort(list);
                        List<ShowImageBean> rows = new ArrayList<>(list);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.replaceAll(rows);
                            }
                        });
                    }
                }
            }).start();
        },Throwable::printStackTrace);
    }
}
