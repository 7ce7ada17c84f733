/*
 * Keeps the flat list of Item entries that backs a RecyclerView. Sub-items of an expanded entry
 * sit directly after their parent, so each adapter position is simply a list index. Each
 * position's view type comes from that item's getType. setItem replaces the entry whose uniqueId
 * matches. It then rebuilds that entry's children: every entry whose parentUniqueId points at it
 * is removed, and its sub-items are put back after it only if it is expanded. Subclasses create
 * and bind the ItemVH holders.
 */
package com.calmeto.utils.adapter.expand;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemVH> {
    /**
     * Flat display list. getAllItem returns this same list, so a caller's edits change what is
     * shown.
     */
    private ArrayList<Item> mItems = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * 根据Position获取当前的Item
     *
     * @param position 位置
     * @return Item
     */
    public Item getItem(int position) {
        return mItems.get(position);
    }

    /**
     * 添加一个元素进去
     *
     * @param item  一个元素
     */
    public void addItem(Item item) {
        mItems.add(item);
        // Sub-items follow the parent only if it is expanded when added. For example, an expanded
        // parent with two sub-items adds three entries.
        if (item.isExpand) {
            for (int i = 0; i < item.getSubItems().size(); i++) {
                mItems.add(item.getSubItems().get(i));
            }
        }
    }

    /**
     * 添加组元素进去
     *
     * @param items 组元素
     */
    public void addAll(ArrayList<Item> items) {
        // Unlike addItem, this does not insert the sub-items of expanded entries.
        mItems.addAll(items);
    }

    public ArrayList<Item> getAllItem() {
        return mItems;
    }

    public void clear() {
        mItems.clear();
    }

    public Item getItem(int type, int id) {
        Item item = null;
        // The scan has no early exit, so when several entries share type and id the last one is
        // returned. The result is null when none match.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getType() == type) {
                if (mItems.get(i).id == id) {
                    item = mItems.get(i);
                }
            }
        }
        return item;
    }

    /**
     * 设置一个Item内容
     *
     * @param item 新的Item
     */
    public void setItem(Item item) {
        int index = -1;
        // If several entries share the uniqueId, the last match is the one replaced.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).uniqueId, item.uniqueId)) {
                index = i;
            }
        }
        getAllItem().set(index, item);
        // The iterator lets entries be dropped while walking the list. This clears every child
        // currently linked to the item.
        for (Iterator<Item> iterator = getAllItem().iterator(); iterator.hasNext(); ) {
            Item tempItem = iterator.next();
            if (TextUtils.equals(tempItem.parentUniqueId, item.uniqueId)) {
                iterator.remove();
            }
        }
        if (item.isExpand && item.getSubItems().size() > 0) {
            // Children go right after the parent. For example, a parent at index 3 with two
            // sub-items puts them at 4 and 5.
            getAllItem().addAll(index + 1, item.getSubItems());
        }
    }


}
