package com.lorvonix.cleanmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;

/**
 * Storage ring of the app manager: a gray track, a green arc for the share of internal storage the
 * apps take (0 to 100, starting at the top and running clockwise) and that share as "N%" in the
 * middle.
 */
public class RoundProgessView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public RoundProgessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = DisplayUtil.dip2px(context, 8);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(getResources().getColor(R.color.gray_b9bdbe));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1FA84F"));
        textPaint.setColor(getResources().getColor(R.color.black_000000));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dip2px(context, 16));
    }

    /**
     * Percentage to show; values outside 0..100 are clamped. Redraws the ring.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, arcPaint);
        // Baseline moved down by half the text's height so the text is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
