/*
 * Animates a blue dot orbiting a white ring drawn at the view's center. A Runnable on the Handler
 * reposts itself every 8 ms, adds speed to the angle, recomputes the dot's coordinates from sine
 * and cosine about the center, and calls invalidate so onDraw paints ring and dot. onMeasure fixes
 * the center and orbit radius that these ticks read. The loop begins in the constructor, stop()
 * and detaching remove it, and start() posts it again.
 */
package com.lorvonix.cleanmaster.view.homeclear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.utils.DisplayUtil;

public class MovingCircleView extends View {
    private int mWidth;
    private int mHeight;
    /**
     * x, y is the dot's current center; x1, y1 is the fixed point it orbits.
     */
    private int x, y, x1, y1;
    private int r1, r_run;
    private Paint paint;
    private double degree;
    /**
     * Angle step per 8 ms tick; Math.cos and Math.sin read degree as radians.
     */
    private double speed = 0.04;
    private Context context;
    private int circleSize = 30;

    public MovingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        degree = 0;
        handler.postDelayed(runnable, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED fall back to 320 dp.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = DisplayUtil.dip2px(context, 320);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = DisplayUtil.dip2px(context, 320);
        }
        setMeasuredDimension(mWidth, mHeight);
        // Orbit radius is a quarter of the shorter side: an 800x600 view gives r1 600, r_run 150,
        // center (400, 300), dot starting at (400, 150).
        r1 = mWidth < mHeight ? mWidth : mHeight;
        r_run = r1  / 4;
        x = mWidth / 2;
        x1 = x;
        y1 = mHeight / 2;
        y = y1 - r_run;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //最外层圆
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Ring radius r1 / 4 equals r_run, so the dot's center stays on this outline.
        canvas.drawCircle(x1, y1, r1 / 4, paint);
        //蓝色小圆球
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#40C3FB"));
        canvas.drawCircle(x, y, circleSize, paint);
    }

    public void setBigCircleSize(int size, int circleSize) {
        this.circleSize = circleSize;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //计算 x,y坐标
            degree = degree + speed;
            if (degree >= 360) {
                degree = degree - 360;
            }
            y = (int) (y1 - r_run * Math.cos(degree));
            x = (int) (x1 + r_run * Math.sin(degree));
            invalidate();
        }
    };

    public void stop() {
        handler.removeCallbacks(runnable);
    }

    public void start() {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 8);
        }
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the loop going until stop() or the view's detaching removes this
            // callback.
            handler.postDelayed(this, 8);
            //计算 x,y坐标
            degree = degree + speed;
            if (degree >= 360) {
                degree = degree - 360;
            }
            y = (int) (y1 - r_run * Math.cos(degree));
            // At angle 0 cos is 1, putting the dot at the top; growing sin moves it right, so with
            // y pointing down it travels clockwise.
            x = (int) (x1 + r_run * Math.sin(degree));
            invalidate();
        }
    };

}
