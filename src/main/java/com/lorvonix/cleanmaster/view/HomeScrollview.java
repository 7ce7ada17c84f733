/*
 * Lets a home-screen header collapse and expand as the user drags inside a nested scroll view, and
 * scales a dot image, a count label and two circle views along with it. setHeaderView must run
 * first. It records the views and takes their current heights as the full-size references, so it
 * belongs after layout, when getHeight no longer returns 0. During a drag, onTouchEvent consumes
 * move events while the header can still shrink or grow. measureHeaderView then resizes the header
 * and hands the new height to measureImageView, which scales the other views by height over
 * maxHeight. On finger up, closeView animates the header toward 0, or openView animates every view
 * back to its captured size.
 */
package com.lorvonix.cleanmaster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

public class HomeScrollview extends NestedScrollView {
    private static final String TAG = "MyScrollView";
    private MovingDotView imgView;
    private View headerView;

    /**
     * Y of the ACTION_DOWN, kept for the whole gesture so ACTION_UP can judge the overall
     * direction, unlike downYPoint, which moves with every event.
     */
    int startY;
    /**
     * Lower bound for the header height, checked in canNarrow and used as the clamp floor in
     * measureHeaderView.
     */
    private int minHeight = 0;
    /**
     * Header height captured in setHeaderView; it is both the upper clamp and the denominator of
     * every scale factor.
     */
    private int maxHeight;
    private int imgOriginalHeight;
    private int textviewOriginalHeight;
    private TextView tvAllCount;
    private MovingCircleView movingCircleView;
    private int movingCircleViewMaxHeight;
    private int movingCircleViewOriginalHeight;
    private int movingBigCircleViewMaxHeight;
    private int movingDotMaxHeight;
    private MovingBigCircleView movingBigCircleView;
    private int movingBigCircleViewOriginalHeight;

    public HomeScrollview(Context context) {
        super(context);
        this.context = context;
    }

    public HomeScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    private boolean mScaling = false;//是否正在拉伸
    private Context context;
    private RelativeLayout relativeLayout;

    /**
     * 传入需要缩放的控件，初始化一次高度
     *
     * @param header 需要缩放的头部控件
     */
    public void setHeaderView(View header,
                              MovingDotView imgView,
                              TextView tvAllCount, MovingCircleView movingCircleView, MovingBigCircleView movingBigCircleView, RelativeLayout relativeLayout) {
        this.headerView = header;
        this.imgView = imgView;
        this.tvAllCount = tvAllCount;
        this.movingBigCircleView = movingBigCircleView;
        this.movingCircleView = movingCircleView;
        // These heights become the full-size references for scaling and for openView, so a drag
        // that has already shrunk the views before this call would lower them. The circle max
        // heights are read from the same getHeight as their original heights, so the two pairs
        // start equal.
        imgOriginalHeight = imgView.getHeight();
        movingCircleViewOriginalHeight = movingCircleView.getHeight();
        movingBigCircleViewOriginalHeight=movingBigCircleView.getHeight();
        textviewOriginalHeight = tvAllCount.getHeight();
        maxHeight = header.getHeight();
        movingCircleViewMaxHeight=movingCircleView.getHeight();
        movingBigCircleViewMaxHeight=movingBigCircleView.getHeight();
        this.relativeLayout = relativeLayout;
        if (maxHeight > 0) {
            minHeight = minHeight;
        }
    }

    private float downYPoint = 0;


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Per-event delta, since downYPoint is overwritten on the next line; negative
                // means the finger moved up.
                float deltaY = ev.getY() - downYPoint;
                downYPoint = ev.getY();
                Log.i("resp", "" + deltaY);
                // Returning true before reaching super consumes the move, so the content does not
                // scroll while the header is still resizing. Only once the header sits at a bound
                // does the event reach NestedScrollView. cancelPendingInputEvents drops pending
                // click or long-press handling that the drag began on.
                if (deltaY < 0 && canNarrow()) {
                    measureHeaderView(deltaY, ChangeType.Narrow);
                    cancelPendingInputEvents();
                    return true;
                } else if (deltaY > 0 && canEnlarge()) {
                    measureHeaderView(deltaY, ChangeType.Enlarge);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Whole-gesture displacement: a down at 500 and an up at 380 give -120, which
                // collapses the header if it is above minHeight. The event still goes to super
                // afterwards.
                float movedY = ev.getY()-startY;

                if (movedY < 0 && canNarrow()) {
                    // Only the header is animated here; the image, label and circles keep the size
                    // the last measureImageView gave them.
                    closeView(headerView.getHeight(),0);
                } else if (movedY > 0 && canEnlarge()) {
                    openView();
                }
                Log.e(TAG, "up .. Y == " + ev.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                Log.w(TAG, "down .. Y == " + ev.getY());
                downYPoint = ev.getY();
                startY = (int) ev.getY();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Steps the header's layout height through the integers from start to end; the end is final so
     * the listener could read it.
     */
    public void closeView(int start, final int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                headerView.getLayoutParams().height = aniValue;
                // Reassigning the params makes the view lay out again; setting height alone would
                // not resize it on screen.
                headerView.setLayoutParams(headerView.getLayoutParams());
            }
        });
        valueAnimator.start();
        valueAnimator.setDuration(300);
    }


    public void openView() {
        // Five animators are started one after another and run side by side: the header back to
        // maxHeight, the image and both circles to their captured heights, and the text to 48sp.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(headerView.getHeight(), maxHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                headerView.getLayoutParams().height = aniValue;
                headerView.setLayoutParams(headerView.getLayoutParams());
            }
        });
        valueAnimator.start();
        valueAnimator.setDuration(300);


        ValueAnimator imageValueAnimator = ValueAnimator.ofInt(imgView.getHeight(), imgOriginalHeight);
        imageValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                // Width follows the animated value directly, while height is clamped to the
                // captured image height.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                lp.height = aniValue;
                lp.width = aniValue;
                if (lp.height > imgOriginalHeight) {
                    lp.height = imgOriginalHeight;
                }
                imgView.setLayoutParams(lp);
            }
        });
        imageValueAnimator.start();
        imageValueAnimator.setDuration(300);

        ValueAnimator movingCircleViewAnimator = ValueAnimator.ofInt(movingCircleView.getHeight(), movingCircleViewMaxHeight);
        movingCircleViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                movingCircleView.getLayoutParams().height = aniValue;
                movingCircleView.setLayoutParams(movingCircleView.getLayoutParams());
                // Scale is relative to the captured height. For example, 90 of 180 gives 0.5, so
                // the circle is drawn at half the view width with a size of (int) 7.5 = 7.
                double scale = (aniValue*1.0 / ( movingCircleViewMaxHeight*1.0));
                movingCircleView.setBigCircleSize((int) (movingCircleView.getWidth() * scale), (int) (15 * scale));
            }
        });
        movingCircleViewAnimator.start();
        movingCircleViewAnimator.setDuration(300);

        ValueAnimator movingBigCircleViewAnimator = ValueAnimator.ofInt(movingBigCircleView.getHeight(), movingBigCircleViewMaxHeight);
        movingBigCircleViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                movingBigCircleView.getLayoutParams().height = aniValue;
                movingBigCircleView.setLayoutParams(movingBigCircleView.getLayoutParams());
                double scale = (aniValue*1.0 / ( movingBigCircleViewMaxHeight*1.0));
                // Same scaling with a base of 50; a scale of 0.5 gives 25.
                movingBigCircleView.setBigCircleSize((int) (movingBigCircleView.getWidth() * scale), (int) (50 * scale));
            }
        });
        movingBigCircleViewAnimator.start();
        movingBigCircleViewAnimator.setDuration(300);


        // The text size runs from the size the drag left it at up to 48. setTextSize(float) takes
        // sp, getTextSize() gives px.
        ValueAnimator textviewValueAnimator = ValueAnimator.ofInt(
                (int) (tvAllCount.getTextSize() / getResources().getDisplayMetrics().scaledDensity), 48);
        textviewValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniValue = (int) animation.getAnimatedValue();
                tvAllCount.setTextSize(aniValue);
            }
        });
        textviewValueAnimator.start();
        textviewValueAnimator.setDuration(300);

    }


    /**
     * 是否可以缩小头部，判断标准是头部当前高度大于最小高度
     */
    private boolean canNarrow() {
        // headerView stays null until setHeaderView, so every touch falls through to the normal
        // scroll handling.
        if (headerView == null) {
            return false;
        }
        return headerView.getHeight() > minHeight;
    }

    /**
     * 是否可以展开头部，判断标准是头部当前高度小于最大高度
     */
    private boolean canEnlarge() {
        if (headerView == null) {
            return false;
        }
        // Once the header reaches maxHeight, downward drags scroll the content instead of growing
        // the header.
        return headerView.getHeight() < maxHeight;
    }

    /**
     * 计算headerView的高度并设置
     *
     * @param moveY      手指y坐标的变化距离，大于0表示向下移动，小于0表示向上
     * @param changeType 改变类型，变大或者变小
     */
    private void measureHeaderView(float moveY, ChangeType changeType) {
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        // The cast truncates toward zero, so a delta of -0.6 leaves the height unchanged. A 600px
        // header dragged by -12.7 becomes 588. The result is then clamped into the range minHeight
        // to maxHeight.
        layoutParams.height = headerView.getHeight() + (int) moveY;
        if (layoutParams.height < minHeight) {
            layoutParams.height = minHeight;
        } else if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
        } else if (layoutParams.height < 0) {
            layoutParams.height = 0;
        }
        Log.i("resp", "headerView.height == " + layoutParams.height);
        headerView.setLayoutParams(layoutParams);

        // The other views follow the clamped height, not the raw finger delta.
        measureImageView(layoutParams.height);
    }

    /**
     * 按头部高度缩放图片、文字和圆圈控件
     *
     * @param height 头部当前高度
     */
    private void measureImageView(int height) {
        if (imgView != null) {
            // The header is clamped, so the scale stays between minHeight/maxHeight and 1. A
            // header of 300 out of 600 gives 0.5, turning a 200px image into 100×100; the width is
            // taken from the height, keeping it square.
            double scale = (height*1.0 / (maxHeight*1.0));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            lp.height = (int) (imgOriginalHeight * scale);
            lp.width = (int) (imgOriginalHeight * scale);
            if (lp.height > imgOriginalHeight) {
                lp.height = imgOriginalHeight;
            }
            imgView.setLayoutParams(lp);
        }
        if (tvAllCount != null) {
            double scale = (height*1.0 / (maxHeight*1.0));
            // 48 is also openView's target size, so a full header shows 48sp and a half-height
            // header shows 24sp.
            tvAllCount.setTextSize((float) (48 * scale));
        }

        if (movingCircleView != null) {
            double scale = (height*1.0 / (maxHeight*1.0));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) movingCircleView.getLayoutParams();
            lp.height = (int) (movingCircleViewOriginalHeight * scale);
            if (lp.height > movingCircleViewOriginalHeight) {
                lp.height = movingCircleViewOriginalHeight;
            }
            // Circle size is computed from the view's current width, which this method never
            // changes, and a base of 15 scaled like the height.
            movingCircleView.setBigCircleSize((int) (movingCircleView.getWidth() * scale), (int) (15 * scale));
            movingCircleView.setLayoutParams(lp);
        }

        if (movingBigCircleView != null) {
            double scale = (height*1.0 / (maxHeight*1.0));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) movingBigCircleView.getLayoutParams();
            lp.height = (int) (movingBigCircleViewOriginalHeight * scale);
            if (lp.height > movingBigCircleViewOriginalHeight) {
                lp.height = movingBigCircleViewOriginalHeight;
            }
            // Same pattern as the small circle, with a base of 50 for the big circle.
            movingBigCircleView.setBigCircleSize((int) (movingBigCircleView.getWidth() * scale), (int) (50 * scale));
            movingBigCircleView.setLayoutParams(lp);
        }

    }

    /**
     * Passed to measureHeaderView with the drag direction; the method computes the height from the
     * signed delta alone.
     */
    enum ChangeType {
        Narrow, Enlarge
    }
}
