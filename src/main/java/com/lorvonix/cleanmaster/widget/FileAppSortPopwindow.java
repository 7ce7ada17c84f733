package com.lorvonix.cleanmaster.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.views.AlphaPopupWindow;
import com.lorvonix.cleanmaster.R;

/**
 * Sort menu of the installed-app list. The entries are, by position: 0 by what can be cleared
 * (cache + data), 1 by all the space an app takes; a tap reports the position and the entry's
 * text.
 */
public class FileAppSortPopwindow extends AlphaPopupWindow {

    /**
     * Told which entry was tapped; the popup stays open until the caller dismisses it.
     */
    public interface FilePopwindowListener {
        void filePopClick(int position, String text);
    }

    private static final int[] ENTRY_IDS = {R.id.tv_sort_clear, R.id.tv_sort_total};

    public FileAppSortPopwindow(Activity activity, FilePopwindowListener listener) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_file_app_sort, null);
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            final int position = i;
            TextView entry = contentView.findViewById(ENTRY_IDS[i]);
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
