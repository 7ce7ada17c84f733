/*
 * Base holder for the expand adapter; each subclass reports the view type it renders.
 */
package com.calmeto.utils.adapter.expand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemVH extends RecyclerView.ViewHolder {
    public ItemVH(View itemView) {
        super(itemView);
    }

    public abstract int getType();
}
