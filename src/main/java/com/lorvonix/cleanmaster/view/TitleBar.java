/*
 * A title bar that inflates the view_title layout into itself and exposes its back icon and title
 * text to callers. Tapping the back icon finishes the hosting Activity. The constructor calls
 * showBack, so a new bar starts with a visible back icon that already has its click listener.
 */
package com.lorvonix.cleanmaster.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.cleanmaster.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private Context context;

    ImageView ivBack;
    TextView tvTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        showBack();
    }

    public void setIvBack(int res) {
        ivBack.setImageResource(res);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }


    public void setTitle(String title) {
        // Both setTitle overloads make the title visible first, so they also undo an earlier GONE
        // or INVISIBLE state.
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(title);
    }

    public void setTitle(int strId) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(strId);
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public ImageView getBack() {
        return ivBack;
    }

    public void showBack() {
        ivBack.setVisibility(VISIBLE);
        ivBack.setOnClickListener(this);
    }

    /**
     * Only the visibility changes here, and the click listener stays attached; calling showBack
     * again makes the icon tappable once more.
     */
    public void hideBack() {
        ivBack.setVisibility(GONE);
    }



    /**
     * Casts the view's context to Activity, so a bar built with a context that is not an Activity
     * throws ClassCastException on tap.
     */
    @Override
    public void onClick(View v) {
        ((Activity)getContext()).finish();
    }
}
