package com.lorvonix.cleanmaster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar shown while a scan or a clean runs: three rings with a cross through the centre and a
 * fading sweep that turns once every 2 s after start() until the view leaves the window.
 */
public class PhotoClearRadarView extends View {
    private static final long TURN_DURATION = 2000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix sweepMatrix = new Matrix();
    private ValueAnimator animator;
    private float degree;

    public PhotoClearRadarView(Context context) {
        this(context, null);
    }

    public PhotoClearRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.parseColor("#8040C3FB"));
        sweepPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep fades from transparent to blue over one turn, so its bright edge leads.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.parseColor("#9040C3FB")}, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);
        // Turning the shader rather than the canvas keeps the rings still.
        sweepMatrix.setRotate(degree, cx, cy);
        sweepPaint.getShader().setLocalMatrix(sweepMatrix);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
    }

    /**
     * Starts turning the sweep; a call while it already turns does nothing.
     */
    public void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(TURN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            degree = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Stops the sweep where it stands.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
