/*
 * Binds each dated group of videos to one row: a title with the date, a fold arrow, a select-all
 * box and a nested three-column grid. Each bind builds a fresh ShowVideoItemChildAdapter for the
 * grid and hands it the same ShowSelectCheckListener, so selections made from either level reach
 * one listener. Fold and select-all state live on the BaseShowMedia item itself, and the
 * VideoFolder select flags live on the child items, so a rebind redraws from that shared state.
 * Tapping a grid cell opens the video file through FileUtil.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.FileUtil;

/**
 * 父标签适配器
 */
public class ShowVideoItemAdapter extends RecyclerAdapter<BaseShowMedia> {

    /**
     * Passed down to every child adapter and called after select-all changes; may be null, which
     * each call site checks.
     */
    private final ShowSelectCheckListener showListener;

    /**
     * resourceId is the row layout; it must contain the tv_time, recyclerview, iv_arrow, rl_title
     * and ib_check views used in convert.
     */
    public ShowVideoItemAdapter(Context context, int resourceId, ShowSelectCheckListener showListener) {
        super(context, resourceId);
        this.showListener = showListener;
    }

    /**
     * Runs on every bind, so the grid's layout manager, adapter and click listeners are rebuilt
     * each time and never carried over from a recycled row.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, BaseShowMedia item, final int position) {

        helper.setText(R.id.tv_time, item.getCreateTime());

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        // A new child adapter per bind; the select-all click handler below holds this instance so
        // it can refresh the grid it fills.
        final ShowVideoItemChildAdapter childAdapter = new ShowVideoItemChildAdapter(context, R.layout.item_show_video_child, showListener);
        recyclerView.setAdapter(childAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Fills the grid with this group's videos; the child views read their checked state from
        // these same VideoFolder objects.
        childAdapter.replaceAll(item.getVideoFolderList());

        // The grid is shown when isFold() is true, which is the default in BaseShowMedia, and the
        // arrow icon follows the same flag.
        helper.setVisible(R.id.recyclerview, item.isFold());
        helper.setImageResource(R.id.iv_arrow, item.isFold() ? R.drawable.icon_arrow_bottom : R.drawable.icon_arrow_top);
        helper.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //折叠
                item.setFold(!item.isFold());
                // Rebinds only this row, which reruns convert and so applies the new visibility
                // and arrow icon.
                notifyItemChanged(position);//局部刷新
            }
        });
        // Group check icon comes from the group flag alone, not from how many children are
        // selected.
        helper.setImageResource(R.id.ib_check, item.isSelectAll() ? R.drawable.icon_select_item1 : R.drawable.icon_select_item2);
        helper.setOnClickListener(R.id.ib_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全选
                item.setSelectAll(!item.isSelectAll());
                notifyItemChanged(position);//局部刷新
                // Copies the new group flag onto every video in the group; with an empty list
                // neither the listener nor the child adapter is notified.
                for (VideoFolder vf : item.getVideoFolderList()) {
                    if (item.isSelectAll()) {
                        vf.setSelect(true);
                    } else {
                        vf.setSelect(false);
                    }
                    // Tells the listener the selection changed so it can recount from the item
                    // flags.
                    if (showListener != null) {
                        showListener.selectCheck();
                    }
                    // Redraws all grid cells so their check icons match the flags just set.
                    childAdapter.notifyDataSetChanged();
                }
            }
        });

        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VideoFolder>() {
            @Override
            public void onItemClick(View view, VideoFolder data, int position) {
                // Opens the tapped video by its path; selection is changed only through the check
                // box in the child adapter.
                FileUtil.openFile(context, data.getPath());
            }
        });
    }
}
