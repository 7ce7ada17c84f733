package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Ring-shaped progress bar with rounded stroke ends: a grey track and a coloured arc that starts
 * at the top and runs clockwise for progress / maxProgress of the circle.
 */
public class RoundedProgressBar extends CircularProgressView {

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 8, Color.parseColor("#E6E6E6"), Color.parseColor("#2F7BFF"));
    }

    /**
     * The value that fills the whole ring; values below 1 are taken as 1.
     */
    public void setMaxProgress(int maxProgress) {
        setMax(maxProgress);
    }
}
