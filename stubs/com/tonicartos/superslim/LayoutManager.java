// Stand-in for the SuperSlim library (com.tonicartos.superslim), which no registry serves.
// Written from this app's callers: DuplicateImageClearActivity only declares a field of this type
// (its list uses a LinearLayoutManager); not the library's code.
package com.tonicartos.superslim;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A RecyclerView layout manager that lays items out in one vertical, scrollable column.
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
