package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress bar with rounded stroke ends: a grey track and a coloured arc that starts
 * at the top and runs clockwise for progress / maxProgress of the circle.
 */
public class RoundedProgressBar extends View {
    private static final float STROKE_WIDTH_DP = 8f;
    private static final int TRACK_COLOR = Color.parseColor("#E6E6E6");
    private static final int PROGRESS_COLOR = Color.parseColor("#2F7BFF");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int maxProgress = 100;
    private int progress;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * The value that fills the whole ring; values below 1 are taken as 1.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /**
     * Current value, kept between 0 and maxProgress.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        canvas.drawArc(arcRect, -90, 360f * progress / maxProgress, false, progressPaint);
    }
}
