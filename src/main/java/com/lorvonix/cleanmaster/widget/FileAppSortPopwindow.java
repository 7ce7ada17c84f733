package com.lorvonix.cleanmaster.widget;

import android.app.Activity;

import com.lorvonix.cleanmaster.R;

/**
 * Sort menu of the installed-app list. The entries are, by position: 0 by what can be cleared
 * (cache + data), 1 by all the space an app takes; a tap reports the position and the entry's
 * text.
 */
public class FileAppSortPopwindow extends FileSortPopwindow {

    public FileAppSortPopwindow(Activity activity, FilePopwindowListener listener) {
        super(activity, listener, R.layout.pop_file_app_sort, new int[]{R.id.tv_sort_clear, R.id.tv_sort_total});
    }
}
