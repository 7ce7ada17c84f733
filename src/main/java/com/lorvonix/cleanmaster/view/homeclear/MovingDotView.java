package com.lorvonix.cleanmaster.view.homeclear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.utils.DisplayUtil;

import java.util.Random;

/**
 * Scanning effect of the home header: small dots start on the view's edge circle and drift in
 * towards the centre, as if pulled in by the scan, fading as they go. A dot that reaches the inner
 * radius starts again on the edge at a new angle. A runnable that reposts itself every 16 ms moves
 * them until stop() removes it.
 */
public class MovingDotView extends View {
    private static final int DOT_COUNT = 16;
    private final Random random = new Random();
    private final Paint paint;
    private final Context context;
    /**
     * Per dot: its angle in radians and its distance from the centre as a fraction of the outer
     * radius (1 on the edge, falling to INNER_FRACTION).
     */
    private final double[] angles = new double[DOT_COUNT];
    private final float[] distances = new float[DOT_COUNT];
    private final float[] speeds = new float[DOT_COUNT];
    private static final float INNER_FRACTION = 0.35f;
    private int mWidth, mHeight;

    public MovingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Spread the dots over the whole way in, so they do not all arrive together.
        for (int i = 0; i < DOT_COUNT; i++) {
            reset(i);
            distances[i] = INNER_FRACTION + random.nextFloat() * (1 - INNER_FRACTION);
        }
        handler.postDelayed(runnable, 16);
    }

    /**
     * Puts dot i back on the edge at a random angle with a random inward speed.
     */
    private void reset(int i) {
        angles[i] = random.nextDouble() * Math.PI * 2;
        distances[i] = 1f;
        speeds[i] = 0.004f + random.nextFloat() * 0.008f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        mWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : DisplayUtil.dip2px(context, 200);
        mHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : DisplayUtil.dip2px(context, 200);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // HomeScrollview resizes this view while the header shrinks, so the sizes come from the
        // current layout, not from the last measure.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        float dotRadius = Math.max(2f, radius / 40f);
        for (int i = 0; i < DOT_COUNT; i++) {
            float r = radius * distances[i];
            // Opaque on the edge, fading to a quarter of that near the centre.
            int alpha = (int) (255 * (0.25f + 0.75f * (distances[i] - INNER_FRACTION) / (1 - INNER_FRACTION)));
            paint.setColor(Color.WHITE);
            paint.setAlpha(Math.max(0, Math.min(255, alpha)));
            canvas.drawCircle((float) (cx + r * Math.sin(angles[i])), (float) (cy - r * Math.cos(angles[i])), dotRadius, paint);
        }
    }

    private final Handler handler = new Handler();

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 16);
            for (int i = 0; i < DOT_COUNT; i++) {
                distances[i] -= speeds[i];
                if (distances[i] <= INNER_FRACTION) {
                    reset(i);
                }
            }
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }

    /**
     * Stops the dots where they are.
     */
    public void stop() {
        handler.removeCallbacks(runnable);
    }
}
