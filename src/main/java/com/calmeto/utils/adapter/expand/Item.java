package com.calmeto.utils.adapter.expand;

import java.util.ArrayList;

/**
 * One row of an ItemAdapter. A parent holds its sub items; each sub item names its parent by
 * parentUniqueId, which ItemAdapter.setItem uses to drop the old sub rows.
 */
public abstract class Item {
    /**
     * Matched together with the view type by ItemAdapter.getItem(type, id).
     */
    public int id;
    /**
     * Identifies the row across setItem calls.
     */
    public String uniqueId;
    /**
     * uniqueId of the parent row; null for a top-level row.
     */
    public String parentUniqueId;
    /**
     * Whether the sub items are shown right after this row.
     */
    public boolean isExpand;

    private ArrayList<Item> subItems = new ArrayList<>();

    /**
     * The RecyclerView view type of this row.
     */
    public abstract int getType();

    /**
     * Returns the live list, so sub items are added through it.
     */
    public ArrayList<Item> getSubItems() {
        return subItems;
    }
}
