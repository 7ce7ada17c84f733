/*
 * Draws a white orbit ring centred in the view, with a filled blue dot moving around it. A
 * Runnable reposts itself every 25 ms; each tick adds speed to an angle, recomputes the dot's
 * point on a circle of radius r_run, and invalidates so onDraw paints it. The constructor starts
 * this loop. onMeasure sets the centre and radius, so any tick before measurement works from
 * zeros. stop, setBigCircleSize and detaching remove the pending Runnable, and start posts it
 * again.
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

public class MovingBigCircleView extends View {

    private Paint p;

    private int x1;
    private int y1;
    private int x2;
    private int y2;
    private int x;
    private int y;
    private int r_run;
    private int r1;
    /**
     * Math.sin and Math.cos read degree as radians, so 0.04 per 25 ms tick is 1.6 radians per
     * second.
     */
    private double speed=0.04;//速度
    private double degree;//角度
    private int mWidth, mHeight;

    private Context context;

    public MovingBigCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        p = new Paint();
        p.setAntiAlias(true);

        degree = 0;
        handler.postDelayed(runnable, 25);//每隔25ms刷新一次
    }

    /**
     * 刷屏xml控件
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposted before the work so the loop keeps running until stop(), setBigCircleSize or
            // the view's detaching removes it.
            handler.postDelayed(this, 25);
            degree = degree + speed;
            if (degree >= 360) degree = degree - 360;
            // The angle is measured from the top of the orbit. Degree 0 gives (x1, y1 - r_run),
            // and growing degree moves the point right and down.
            y = (int) (y1 - r_run * Math.cos(degree));
            x = (int) (x1 + r_run * Math.sin(degree));

            // With x1 at mWidth / 2, as onMeasure sets it, a point left of centre is reflected
            // across the vertical centre line. The drawn dot therefore stays on the right half of
            // the ring. Example: r_run 70 and sin -0.5 give x = centre - 35 but x2 = centre + 35.
            if (x<mWidth/2){
                x2= (int) (mWidth/2-(r_run * Math.sin(degree)));
                y2= (int) (y1-(r_run * Math.cos(degree)));
            }else {
                y2 = (int) (y1 - (r_run * Math.cos(degree)));
                x2= (int) (x1+(r_run * Math.sin(degree)));
            }


            invalidate();
        }
    };

    /**
     * Posted Runnables run directly and do not pass through handleMessage. This path would advance
     * only x and y, not the drawn x2 and y2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            degree = degree + speed;
            if (degree >= 360) degree = degree - 360;
            y = (int) (y1 - r_run * Math.cos(degree));
            x = (int) (x1 + r_run * Math.sin(degree));
            invalidate();
        }
    };

    /**
     * 测量xml控件的高宽
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // Any non-exact spec falls back to 280 dp in that dimension.
            mWidth = DisplayUtil.dip2px(context, 280);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = DisplayUtil.dip2px(context, 280);
        }

        setMeasuredDimension(mWidth, mHeight);

        // Example: 280×400 gives r1 = 280 and an orbit radius r_run = 70, a quarter of the shorter
        // side.
        r1 = mWidth < mHeight ? mWidth : mHeight ;

        r_run = r1/4;

        // The centre becomes x1, y1, and the dot's start point is the top of the orbit.
        x1 = x = mWidth / 2 ;
        y1 = mHeight / 2 ;
        y = y1 - r_run;

    }




    @Override
    protected void onDraw(Canvas cs) {
        super.onDraw(cs);

        //画轨道圆
        p.setColor(Color.parseColor("#ffffff"));
        p.setStrokeWidth(1);
        p.setStyle(Paint.Style.STROKE);
        // The radius r1 / 4 equals r_run, so the dot's centre lies on this ring.
        cs.drawCircle(x1,y1,r1/4,p);

        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor("#40C3FB"));
        // circleSize is the dot's radius in pixels, 50 unless setBigCircleSize changes it.
        cs.drawCircle(x2, y2, circleSize, p);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }

    /**
     * Changes mWidth only; height, x1, y1 and r_run keep their measured values, and a later
     * onMeasure overwrites mWidth. It repositions the dot once and then stops the loop until start
     * is called.
     */
    public void setBigCircleSize(int size, int circleSize) {
        this.mWidth = size;
        this.circleSize = circleSize;
        if (x<mWidth/2){
            x2= (int) (mWidth/2-(r_run * Math.sin(degree)));
            y2= (int) (mWidth/2-(r_run * Math.cos(degree)));
        }else {
            y2 = (int) (y1 - (r_run * Math.cos(degree)));
            x2= (int) (x1+(r_run * Math.sin(degree)));
        }

        invalidate();
        handler.removeCallbacks(runnable);

    }
    /**
     * Posts without removing a pending copy. Calling it while the loop runs adds a second loop, so
     * the dot advances twice per 25 ms.
     */
    public void start(){
        if (handler!=null&&runnable!=null){
            handler.postDelayed(runnable, 25);
        }
    }

    public void stop(){
        handler.removeCallbacks(runnable);
    }

    private int circleSize=50;
}
