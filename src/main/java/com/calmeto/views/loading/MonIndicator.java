/*
 * Draws three filled circles in a row whose diameters grow and shrink a fixed step on every frame.
 * init reads spacing and cycle length from styled attributes, turns the cycle into a per-frame
 * step and builds one CircleWrapper per circle. onMeasure asks for three diameters plus two gaps
 * unless given an exact size. onDraw advances and draws the circles in order, then invalidates
 * itself so drawing repeats, and the second and third circles restart whenever the first returns
 * to its starting size. setColors replaces the fill colors in place.
 */
package com.calmeto.views.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.R;

import java.util.ArrayList;
import java.util.List;

public class MonIndicator extends View {

    private ParamsCreator paramsCreator;
    private int circleSpacing;
    private int circleRadius;

    /**
     * One ARGB fill per circle, in drawing order; setColors overwrites these entries.
     */
    private int[] colors = {0xffA6D2FF, 0xff8CC6FF, 0xff409EFF};

    private List<CircleWrapper> wrappers;
    private Paint paint;
    private RectF oval;

    // attrs
    private int increment = 2;

    public MonIndicator(Context context) {
        super(context);
        // Must exist before init, which reads its default radius and spacing.
        paramsCreator = new ParamsCreator(getContext());
        init(context, null);
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paramsCreator = new ParamsCreator(getContext());
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        oval = new RectF();

        // With null attrs, as from the one-argument constructor, the default values below apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.monindicator);
        circleRadius = paramsCreator.getDefaultCircleRadius();
        circleSpacing = (int) typedArray.getDimension(R.styleable.monindicator_circleSpacing, paramsCreator.getDefaultCircleSpacing());
        // step per frame so that a diameter shrinks or grows over half a cycle
        int cycle = typedArray.getInt(R.styleable.monindicator_cycle, 1000);
        // Example: the default 1000 ms halves to 500, giving 0.5 * 83 = 41 frames; a radius of 20
        // then gives 40 / 41 = 0, which the clamp below raises to 1.
        cycle /= 2;
        int totalFrame = (int) ((cycle * 1.0 / 1000) * 83);
        increment = (int) (circleRadius * 2.0 / totalFrame);
        // A step of at least 1 keeps the diameters changing on every frame.
        increment = increment <= 0 ? 1 : increment;
        typedArray.recycle();
        createWrappers();
    }

    private void createWrappers() {
        wrappers = new ArrayList<>();

        // Every circle shares this maximum; starting sizes differ so the circles are out of phase,
        // e.g. radius 20 gives 40 shrinking, 30 growing and 20 growing.
        int wrapperDiameter = circleRadius * 2;

        CircleWrapper w1 = new CircleWrapper();
        w1.diameter = wrapperDiameter;
        w1.initDiameter = wrapperDiameter;
        w1.dynamicDiameter = w1.initDiameter;
        w1.orientation = -1;
        wrappers.add(w1);

        CircleWrapper w2 = new CircleWrapper();
        w2.diameter = wrapperDiameter;
        w2.initDiameter = (int) (wrapperDiameter * 0.75d);
        w2.dynamicDiameter = w2.initDiameter;
        w2.orientation = 1;
        wrappers.add(w2);

        CircleWrapper w3 = new CircleWrapper();
        w3.diameter = wrapperDiameter;
        w3.initDiameter = (int) (wrapperDiameter * 0.5d);
        w3.dynamicDiameter = w3.initDiameter;
        w3.orientation = 1;
        wrappers.add(w3);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mItemWidth = measureWidth(widthMeasureSpec);
        int mItemHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(mItemWidth, mItemHeight);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        // EXACTLY takes the given size, AT_MOST caps the default at it, and UNSPECIFIED uses the
        // default as is.
        if (specMode != MeasureSpec.EXACTLY) {
            result = getDefaultWidth();

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode != MeasureSpec.EXACTLY) {
            result = getDefaultHeight();

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }

        return result;
    }

    private int getDefaultWidth() {
        // Example: radius 20 and spacing 10 give 3 * 40 + 2 * 10 = 140.
        return wrappers.size() * (circleRadius * 2) + (wrappers.size() - 1) * circleSpacing;
    }

    private int getDefaultHeight() {
        return circleRadius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        drawCircle01(canvas);
        drawCircle02(canvas);
        drawCircle03(canvas);

        // Requests another draw at once, so each pass advances the animation by one step for as
        // long as the view is drawn.
        invalidate();
    }

    private void drawCircle01(Canvas canvas) {
        paint.setColor(colors[0]);

        CircleWrapper wrapper = wrappers.get(0);

        // orientation is +1 or -1; the diameter bounces between 0 and its maximum, clamped at each
        // end where the direction flips.
        wrapper.dynamicDiameter += wrapper.orientation * increment;
        if (wrapper.dynamicDiameter >= wrapper.diameter) {
            wrapper.orientation = -1;
            wrapper.dynamicDiameter = wrapper.diameter;
        }
        if (wrapper.dynamicDiameter <= 0) {
            wrapper.orientation = 1;
            wrapper.dynamicDiameter = 0;
        }

        int totalWidth = wrappers.size() * (circleRadius * 2) + (wrappers.size() - 1) * circleSpacing;

        // Left edge of the row, centred in the view, plus one radius gives the first circle's
        // centre.
        int cX = getWidth() / 2 - totalWidth / 2 + circleRadius;
        int cY = getHeight() / 2;

        // Integer halving centres the square on cX, cY so the full-circle arc fills it.
        oval.left = cX - wrapper.dynamicDiameter / 2;
        oval.top = cY - wrapper.dynamicDiameter / 2;
        oval.right = oval.left + wrapper.dynamicDiameter;
        oval.bottom = oval.top + wrapper.dynamicDiameter;

        canvas.drawArc(oval, 0, 360, false, paint);
    }

    private void drawCircle02(Canvas canvas) {
        paint.setColor(colors[1]);

        CircleWrapper wrapper = wrappers.get(1);

        CircleWrapper initWrapper = wrappers.get(0);
        // drawCircle01 has already stepped circle one this frame; when it is back at full size
        // this circle snaps to its starting size, so the phases re-align once per cycle.
        if (initWrapper.dynamicDiameter == initWrapper.initDiameter) {
            wrapper.dynamicDiameter = wrapper.initDiameter;
        } else {
            wrapper.dynamicDiameter += wrapper.orientation * increment;
            if (wrapper.dynamicDiameter >= wrapper.diameter) {
                wrapper.orientation = -1;
                wrapper.dynamicDiameter = wrapper.diameter;
            }
            if (wrapper.dynamicDiameter <= 0) {
                wrapper.orientation = 1;
                wrapper.dynamicDiameter = 0;
            }
        }

        int totalWidth = wrappers.size() * (circleRadius * 2) + (wrappers.size() - 1) * circleSpacing;

        // One slot further right than the first circle: one diameter plus one gap.
        int cX = getWidth() / 2 - totalWidth / 2 + (wrapper.diameter + circleSpacing) * 1 + circleRadius;
        int cY = getHeight() / 2;

        oval.left = cX - wrapper.dynamicDiameter / 2;
        oval.top = cY - wrapper.dynamicDiameter / 2;
        oval.right = oval.left + wrapper.dynamicDiameter;
        oval.bottom = oval.top + wrapper.dynamicDiameter;

        canvas.drawArc(oval, 0, 360, false, paint);
    }

    private void drawCircle03(Canvas canvas) {
        paint.setColor(colors[2]);

        CircleWrapper wrapper = wrappers.get(2);

        CircleWrapper initWrapper = wrappers.get(0);
        if (initWrapper.dynamicDiameter == initWrapper.initDiameter) {
            wrapper.dynamicDiameter = wrapper.initDiameter;
        } else {
            wrapper.dynamicDiameter += wrapper.orientation * increment;
            if (wrapper.dynamicDiameter >= wrapper.diameter) {
                wrapper.orientation = -1;
                wrapper.dynamicDiameter = wrapper.diameter;
            }
            if (wrapper.dynamicDiameter <= 0) {
                wrapper.orientation = 1;
                wrapper.dynamicDiameter = 0;
            }
        }

        int totalWidth = wrappers.size() * (circleRadius * 2) + (wrappers.size() - 1) * circleSpacing;

        // Two slots further right: two diameters plus two gaps.
        int cX = getWidth() / 2 - totalWidth / 2 + (wrapper.diameter + circleSpacing) * 2 + circleRadius;
        int cY = getHeight() / 2;

        oval.left = cX - wrapper.dynamicDiameter / 2;
        oval.top = cY - wrapper.dynamicDiameter / 2;
        oval.right = oval.left + wrapper.dynamicDiameter;
        oval.bottom = oval.top + wrapper.dynamicDiameter;

        canvas.drawArc(oval, 0, 360, false, paint);
    }

    /**
     * set colors in order; entries beyond the three circles are ignored
     */
    public void setColors(int[] newColors) {
        // Null or empty input changes nothing; a shorter array replaces only the leading colors,
        // and the new colors show on the next frame.
        if (null != newColors && newColors.length != 0) {
            for (int i = 0; i < newColors.length; i++) {
                if (i >= colors.length) {
                    break;
                }
                colors[i] = newColors[i];
            }
        }
    }

    /**
     * Per-circle animation state: maximum size, current size, size to reset to, and step
     * direction.
     */
    private class CircleWrapper {
        private int diameter;
        private int dynamicDiameter;
        private int initDiameter;
        private int orientation;
    }
}
