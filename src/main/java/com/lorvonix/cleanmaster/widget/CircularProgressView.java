package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.cleanmaster.R;

/**
 * Ring progress: a grey track with a coloured arc from the top, clockwise, covering progress/max of
 * the circle. MultiCompressListActivity sets max to the number of images and progress to the
 * number compressed. RoundedProgressBar and RoundProgessView draw the same ring in their own width
 * and colours.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int max = 100;
    protected int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 6, Color.parseColor("#E6E6E6"), ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * ringWidthDp is the stroke width of track and arc, in dp.
     */
    protected CircularProgressView(Context context, AttributeSet attrs, float ringWidthDp, int trackColor, int progressColor) {
        super(context, attrs);
        float ringWidth = ringWidthDp * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(trackColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
    }

    /**
     * Value that fills the whole ring; values below 1 are taken as 1.
     */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    /**
     * Kept between 0 and max.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        ringRect.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        canvas.drawArc(ringRect, -90, 360f * progress / max, false, progressPaint);
    }
}
