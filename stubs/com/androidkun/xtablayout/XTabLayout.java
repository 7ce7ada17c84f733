// Stand-in for the XTabLayout library (com.androidkun.xtablayout), which no registry serves.
// Written from this app's callers (FileAppActivity, VideoCompressActivity and their
// _ViewBinding); not the library's code.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide text tabs with an underline below the selected one. Bound to a ViewPager
 * through setupWithViewPager: the tabs take the adapter's page titles, a tap on a tab shows its
 * page and paging selects the matching tab.
 */
public class XTabLayout extends LinearLayout {
    private static final int NORMAL_TEXT_COLOR = 0xFF666666;

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private int selectedPosition = -1;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public XTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        // The selected tab takes the theme's primary colour.
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            selectedColor = value.data;
        } else {
            selectedColor = NORMAL_TEXT_COLOR;
        }
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Creates a tab belonging to this layout. It shows up only after addTab.
     */
    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Appends the tab; the first tab added becomes the selected one.
     */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selectedPosition < 0) {
            selectTab(tab.position);
        } else {
            tab.view.setTextColor(NORMAL_TEXT_COLOR);
        }
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Rebuilds the tabs from the pager's adapter titles and keeps tabs and pages in step both ways.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllTabs();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            if (adapter.getCount() > 0) {
                selectTab(pager.getCurrentItem());
            }
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    private void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        removeAllViews();
        selectedPosition = -1;
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        for (Tab tab : tabs) {
            tab.view.setTextColor(tab.position == position ? selectedColor : NORMAL_TEXT_COLOR);
            tab.view.setSelected(tab.position == position);
        }
        invalidate();
    }

    private void onTabClicked(Tab tab) {
        if (tab.position < 0) {
            return;
        }
        selectTab(tab.position);
        if (viewPager != null && viewPager.getAdapter() != null
                && tab.position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedPosition < 0 || selectedPosition >= getChildCount()) {
            return;
        }
        // Underline as wide as the selected tab's text, centred under it.
        TextView selected = tabs.get(selectedPosition).view;
        float textWidth = selected.getPaint().measureText(String.valueOf(selected.getText()));
        float center = selected.getLeft() + selected.getWidth() / 2f;
        float half = Math.min(textWidth, selected.getWidth()) / 2f;
        canvas.drawRect(center - half, getHeight() - indicatorHeight, center + half, getHeight(),
                indicatorPaint);
    }

    /**
     * One tab: a text label whose tap selects it.
     */
    public static class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setSingleLine(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tab.this.parent.onTabClicked(Tab.this);
                }
            });
        }

        public Tab setText(@Nullable CharSequence text) {
            view.setText(text);
            parent.invalidate();
            return this;
        }
    }
}
