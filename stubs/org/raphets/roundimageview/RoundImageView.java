// Stand-in for the RoundImageView library (org.raphets.roundimageview), which no registry serves.
// Written from this app's callers (the image and video grid adapters, MultiCompressListActivity,
// VideoCompressFragment); not the library's code.
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {
    private static final float CORNER_RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private final float radius;

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded outline follows the content area inside the padding.
        clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
