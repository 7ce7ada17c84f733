package com.lorvonix.cleanmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.widget.CircularProgressView;

/**
 * Storage ring of the app manager: a gray track, a green arc for the share of internal storage the
 * apps take (0 to 100, starting at the top and running clockwise; values outside are clamped) and
 * that share as "N%" in the middle.
 */
public class RoundProgessView extends CircularProgressView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgessView(Context context, AttributeSet attrs) {
        super(context, attrs, 8, context.getResources().getColor(R.color.gray_b9bdbe), Color.parseColor("#1FA84F"));
        textPaint.setColor(getResources().getColor(R.color.black_000000));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dip2px(context, 16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Baseline moved down by half the text's height so the text is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
