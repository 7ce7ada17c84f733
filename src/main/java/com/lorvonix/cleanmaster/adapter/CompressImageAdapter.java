/*
 * Shows media groups, each with a subtitle, a selected-count label, a fold toggle, a select-all
 * check and a nested three-column grid of images. Each bind builds a fresh
 * CompressImageChildAdapter over the group's image list. Both levels report selection changes
 * through the same ShowSelectCheckListener, so the owner can recount after either a single check
 * or a select-all. Selection is stored on the ImageFolder objects, which both adapters share.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;

public class CompressImageAdapter extends RecyclerAdapter<BaseShowMedia> {
    /**
     * Handed on to each child adapter and called after select-all, so the owner hears about every
     * selection change from one callback.
     */
    private final ShowSelectCheckListener showListener;

    public CompressImageAdapter(Context context, int layoutId, ShowSelectCheckListener showSelectCheckListener) {
        super(context, layoutId);
        showListener = showSelectCheckListener;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, BaseShowMedia item, int position) {
        holder.setText(R.id.tv_time, item.getSubName());

        // The layout manager and child adapter are rebuilt on every bind, so the nested grid
        // always reflects the group's current list.
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Counts images that are selected and not yet optimized. With five images, three selected
        // and one of those optimized, the label reads "已选2张".
        int selectedCount = 0;
        for (ImageFolder ie : item.getImageFolderList()) {

            if (ie.isSelect() && ie.getIsOptimize()==false) {
                selectedCount++;
            }
        }
        holder.setText(R.id.tv_count, "已选" + selectedCount + "张");
        CompressImageChildAdapter childAdapter = new CompressImageChildAdapter(context, R.layout.item_show_image_child, showListener);
        recyclerView.setAdapter(childAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        childAdapter.replaceAll(item.getImageFolderList());
        // The grid is visible when isFold() is true, and the arrow icon follows the same flag,
        // pointing bottom while the grid is shown.
        holder.setVisible(R.id.recyclerview, item.isFold());
        holder.setImageResource(R.id.iv_arrow, item.isFold() ? R.drawable.icon_arrow_bottom : R.drawable.icon_arrow_top);
        holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group flag and rebinds just this group row, which reapplies grid
                // visibility and the arrow.
                item.setFold(!item.isFold());
                notifyItemChanged(position);
            }
        });


        // The check icon reads the group's select-all flag, not the individual image flags, so it
        // can differ from them after single taps in the child grid.
        holder.setImageResource(R.id.ib_check, item.isSelectAll() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        holder.setOnClickListener(R.id.ib_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the new select-all state to every image in the group, optimized ones
                // included, although the count label skips optimized images. Rebinding all groups
                // refreshes the count labels, and the listener then lets the owner recount.
                item.setSelectAll(!item.isSelectAll());
                holder.setImageResource(R.id.ib_check, item.isSelectAll() ? R.drawable.file_select_1 : R.drawable.file_select_2);
                for (ImageFolder imageFolder : item.getImageFolderList()) {
                    if (item.isSelectAll()) {
                        imageFolder.setSelect(true);
                    } else {
                        imageFolder.setSelect(false);
                    }
                    childAdapter.notifyDataSetChanged();
                }
                notifyDataSetChanged();
                if (showListener != null) {
                    showListener.selectCheck();
                }
            }
        });

    }

}
