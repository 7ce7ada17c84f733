// Stand-in for Material Components' AppBarLayout (com.google.android.material:material), which this
// app does not use. SmartRefreshLayout's DesignUtil hooks an AppBarLayout when one is on screen; on
// Android a missing class there is caught, but the JVM's verifier must load the listener type
// before that code runs, so the refresh layout cannot attach without it. Not the library's code.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar whose offset listeners SmartRefreshLayout registers.
 */
public class AppBarLayout extends LinearLayout {

    /**
     * Told the bar's vertical offset when it moves.
     */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * How far the bar can scroll away: the height of all its children.
     */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            range += getChildAt(i).getHeight();
        }
        return range;
    }
}
