package com.lorvonix.cleanmaster.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.views.AlphaPopupWindow;
import com.lorvonix.cleanmaster.R;

/**
 * Sort menu of the document and other-file lists. The entries are, by position: 0 by time,
 * 1 by size, 2 by name, 3 by type; a tap reports the position and the entry's text.
 */
public class FileSortPopwindow extends AlphaPopupWindow {

    /**
     * Told which entry was tapped; the popup stays open until the caller dismisses it.
     */
    public interface FilePopwindowListener {
        void filePopClick(int position, String text);
    }

    public FileSortPopwindow(Activity activity, FilePopwindowListener listener) {
        this(activity, listener, R.layout.pop_file_sort,
                new int[]{R.id.tv_sort_time, R.id.tv_sort_size, R.id.tv_sort_name, R.id.tv_sort_type});
    }

    /**
     * A menu of the given layout whose entries, in the order of entryIds, report their position.
     */
    protected FileSortPopwindow(Activity activity, FilePopwindowListener listener, int layoutId, int[] entryIds) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        for (int i = 0; i < entryIds.length; i++) {
            final int position = i;
            TextView entry = contentView.findViewById(entryIds[i]);
            entry.setOnClickListener(v -> listener.filePopClick(position, entry.getText().toString()));
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable: a touch outside the menu closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.dialog);
    }
}
