/*
 * Shows BaseShowMedia groups, each with a header holding its creation time, a fold arrow and a
 * select-all check. Under the header sits a three-column grid of its ImageFolder items driven by
 * SHowImageItemChildAdapter. Group and child adapters share the same ImageFolder objects, so
 * select-all changes the children directly. Both levels report selection changes to the one
 * listener.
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

public class ShowImageItemAdapter extends RecyclerAdapter<BaseShowMedia> {

    private final ShowSelectCheckListener showListener;

    public ShowImageItemAdapter(Context context, int layoutId, ShowSelectCheckListener showListener) {
        super(context, layoutId);
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BaseShowMedia baseShowMedia, int position) {
        helper.setText(R.id.tv_time, baseShowMedia.getCreateTime());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new child adapter is built on each bind and given the group's listener, so single
        // toggles in the grid also reach the owner.
        SHowImageItemChildAdapter sHowImageItemChildAdapter = new SHowImageItemChildAdapter(context, R.layout.item_show_image_child, showListener);
        recyclerView.setAdapter(sHowImageItemChildAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        sHowImageItemChildAdapter.replaceAll(baseShowMedia.getImageFolderList());
        // The grid shows only when isFold() is true, and the arrow drawable follows the same flag.
        helper.setVisible(R.id.recyclerview, baseShowMedia.isFold());
        helper.setImageResource(R.id.iv_arrow,baseShowMedia.isFold()?R.drawable.icon_arrow_bottom:R.drawable.icon_arrow_top);
        helper.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseShowMedia.setFold(!baseShowMedia.isFold());
                notifyItemChanged(position);
            }
        });
        helper.setImageResource(R.id.ib_check,baseShowMedia.isSelectAll()?R.drawable.icon_select_item1:R.drawable.icon_select_item2);
        // Select-all flips the group flag, rebinds the group row and then forces every child to
        // match.
        helper.setOnClickListener(R.id.ib_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseShowMedia.setSelectAll(!baseShowMedia.isSelectAll());
                notifyItemChanged(position);
                // The listener call and the child refresh sit inside the loop, so they run once
                // for each child, and not at all when the group has no children.
                for (ImageFolder imageFolder : baseShowMedia.getImageFolderList()) {
                    if(baseShowMedia.isSelectAll()){
                        imageFolder.setSelect(true);
                    }else{
                        imageFolder.setSelect(false);
                    }
                    // The listener is told after each child changes, so a group of three children
                    // produces three selectCheck calls.
                    if(showListener!=null){
                        showListener.selectCheck();
                    }
                    sHowImageItemChildAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
