/*
 * Shows groups of duplicate images, each headed by a date parsed from the group header and holding
 * a nested three-column grid of its images. A fresh DuplicateImageItemChildAdapter is built on
 * every bind. Item clicks in the grid are relayed to the owner's DuplicateSelectCheckListener with
 * the image's position inside its group and its holder.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DuplicateImageItemAdapter extends RecyclerAdapter<DuplicateImageFindTask.SectionItem> {
    private final DuplicateSelectCheckListener selectCheckListener;
    /**
     * Tried in order on each bind. The second pattern has a doubled colon before the seconds.
     */
    String[] formats = {"yyyy:MM:dd HH:mm:ss", "yyyy:MM:dd HH:mm::ss"};

    public DuplicateImageItemAdapter(Context context, int layoutId, DuplicateSelectCheckListener selectCheckListener) {
        super(context, layoutId);
        this.selectCheckListener = selectCheckListener;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, DuplicateImageFindTask.SectionItem item, int position) {
        // 系统时间展示的特别诡异，有的是yyyy:MM:dd HH:mm:ss 有的是yyyy:MM:dd HH:mm::ss
        holder.setText(R.id.tv_times, "");
        // Each pattern that parses overwrites the label, so the last successful one wins. If none
        // parses, the label stays empty because it was cleared first.
        for (String format : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                // Parse failures are swallowed by the empty catch, so the loop simply moves on to
                // the next pattern.
                Date date = sdf.parse(item.getHeader());
                holder.setText(R.id.tv_times,
                        TimeUtils.dateFormatYYMM_DD(date.getTime()));
            } catch (Exception e) {
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerviews);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The child adapter is created per bind, so nothing from a recycled row's previous group
        // carries over.
        DuplicateImageItemChildAdapter childAdapter = new DuplicateImageItemChildAdapter(context, R.layout.item_duplicate_image_child);
        recyclerView.setAdapter(childAdapter);
        childAdapter.replaceAll(item.getImages());
        // The position passed on is the index within this group's grid, not the group's position
        // in the outer list.
        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DuplicateImageFindTask.ImageHolder>() {
            @Override
            public void onItemClick(View view, DuplicateImageFindTask.ImageHolder data, int position) {
                if (selectCheckListener != null) {
                    selectCheckListener.duplicateSelect(position, data);
                }
            }
        });
    }


    public interface DuplicateSelectCheckListener {
        void duplicateSelect(int position, DuplicateImageFindTask.ImageHolder data);
    }
}
