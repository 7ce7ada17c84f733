/*
 * A RecyclerView that zooms a header image when the list is at its top and the finger drags
 * downward. The image and its RelativeLayout parent both grow in proportion to the drag. On
 * release, an animator shrinks them back to their starting size. setZoomView must be called first,
 * or touches are passed straight to RecyclerView. The unzoomed sizes are captured on the first
 * touch and serve as the baseline for every later zoom.
 */
package com.lorvonix.cleanmaster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZoomRecyclerView extends RecyclerView {

    private View mZoomView;
    LinearLayoutManager mLinearLayoutManager;

    //伸缩倍率
    private float mScrollRate = 0.3f;
    //回弹时长(我们这里是以倍率来缓慢回弹的)
    private float mReplyRate = 0.3f;
    //第一次触摸屏幕记录的位置
    private float mFirstPosition = 0;
    /**
     * True once a downward drag has started zooming, so later MOVE events skip the at-top check
     * and keep measuring from the same mFirstPosition.
     */
    private Boolean mScaling = false;
    /**
     * Baseline sizes; setZoom scales from these rather than from the current, possibly enlarged,
     * layout.
     */
    private int mZoomViewWidth, mZoomViewHeight, mViewParentHeight;

    public ZoomRecyclerView(Context context) {
        super(context);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setZoomView(ImageView view, LinearLayoutManager layoutManager) {
        mZoomView = view;
        mLinearLayoutManager=layoutManager;
    }

    /**
     * 手势交互
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomView != null) {
            // Read only while still unset, so the sizes captured before any zoom stay as the
            // baseline after the image has grown.
            if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
                mZoomViewWidth = mZoomView.getMeasuredWidth();
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }
            if (mViewParentHeight <= 0) {
                try {
                    // If the parent is not a RelativeLayout, the exception is swallowed and the
                    // value stays 0; it is tried again on the next touch.
                    mViewParentHeight = ((RelativeLayout) (mZoomView.getParent())).getLayoutParams().height;
                } catch (Exception e) {
                }
            }
            switch (event.getAction()) {
                // 手指离开后恢复图片
                case MotionEvent.ACTION_UP:
                    // Cleared so the next drag must pass the at-top check again before zooming.
                    mScaling = false;
                    replyImage();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        // Zooming starts only when the first visible item's top edge is at 0,
                        // meaning the list is fully scrolled up. Otherwise the move is left to
                        // normal scrolling.
                        if (mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstVisibleItemPosition()).getTop() == 0) {
                            mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                        } else {
                            break;
                        }
                    }
                    // Example: a finger 100 px below mFirstPosition gives (int)(100 * 0.3) = 30.
                    // An upward move gives a negative value and does not zoom.
                    int distance = (int) ((event.getY() - mFirstPosition) * mScrollRate);// 滚动距离乘以一个系数
                    if (distance >= 0) {
                        // 放大图片
                        mScaling = true;
                        setZoom(distance);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 缩放布局
     */
    private void setZoom(float distance) {
        if (mZoomViewWidth > 0 && mZoomViewHeight > 0) {
            ViewGroup.LayoutParams zoomParams = mZoomView.getLayoutParams();
            // Both sides use the same factor (width + distance) / width, which keeps the aspect
            // ratio. For example, 300×200 with distance 30 gives a factor of 1.1 and a size of
            // 330×220.
            zoomParams.width = (int) (mZoomViewWidth * ((mZoomViewWidth + distance) / mZoomViewWidth));
            zoomParams.height = (int) (mZoomViewHeight * ((mZoomViewWidth + distance) / mZoomViewWidth));
            mZoomView.setLayoutParams(zoomParams);

            try {
                RelativeLayout relativeLayout = (RelativeLayout) mZoomView.getParent();
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                // The parent's height grows by the same factor so the enlarged image fits. A
                // failed cast is swallowed and leaves the parent unchanged.
                layoutParams.height = (int) (mViewParentHeight * ((mZoomViewWidth + distance) / mZoomViewWidth));
                relativeLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 回弹动画
     */
    private void replyImage() {
        // The extra width over the baseline is the animation's start value. Duration is that width
        // times 0.3 ms, so 30 px extra gives 9 ms. Each frame passes the shrinking value back to
        // setZoom.
        final float distance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRate));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Float) animation.getAnimatedValue());
            }
        });
        anim.start();

    }
}
