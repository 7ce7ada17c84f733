package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Storage bar of the file manager: one coloured stretch per category (apps, images, video, audio,
 * files, other) in its share of the whole storage, then the rest of the used space in grey, and
 * the free space as the light background.
 */
public class MultistageProgress extends View {

    /**
     * Colour of each category slot in setWeight's order; a slot past the end takes the last one.
     */
    private static final int[] COLORS = {
            Color.parseColor("#2F7BFF"), Color.parseColor("#FF8A00"), Color.parseColor("#FF4D6A"),
            Color.parseColor("#8E5CF7"), Color.parseColor("#21C17A"), Color.parseColor("#73C5FA")};
    private static final int USED_REST_COLOR = Color.parseColor("#A5A6AA");
    private static final int FREE_COLOR = Color.parseColor("#E6E8EC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long[] weights = new long[0];
    private long total;
    private long used;

    public MultistageProgress(Context context) {
        this(context, null);
    }

    public MultistageProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the category sizes (bytes, slot order as above), the storage's total size and its used
     * size, and redraws. The array is copied, so later writes to it are not seen.
     */
    public void setWeight(long[] weights, long total, long used) {
        this.weights = weights.clone();
        this.total = total;
        this.used = used;
        invalidate();
    }

    /**
     * Width in pixels of each stretch for a bar of the given width, categories first and the rest
     * of the used space last. Stretches are cut off where the bar ends.
     */
    int[] segmentWidths(int width) {
        int[] widths = new int[weights.length + 1];
        if (total <= 0) {
            return widths;
        }
        long categories = 0;
        int x = 0;
        for (int i = 0; i < weights.length; i++) {
            categories += weights[i];
            int end = (int) Math.min(width, width * (double) categories / total);
            widths[i] = Math.max(0, end - x);
            x += widths[i];
        }
        int usedEnd = (int) Math.min(width, width * (double) Math.max(used, categories) / total);
        widths[weights.length] = Math.max(0, usedEnd - x);
        return widths;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = getPaddingLeft();
        paint.setColor(FREE_COLOR);
        canvas.drawRect(left, top, left + width, bottom, paint);
        int[] widths = segmentWidths(width);
        for (int i = 0; i < widths.length; i++) {
            boolean rest = i == widths.length - 1;
            paint.setColor(rest ? USED_REST_COLOR : COLORS[Math.min(i, COLORS.length - 1)]);
            canvas.drawRect(left, top, left + widths[i], bottom, paint);
            left += widths[i];
        }
    }
}
