package com.calmeto.views.loading;

import android.content.Context;

import com.calmeto.utils.DisplayUtil;

/**
 * Default sizes for the loading indicators, in pixels for the given context's screen density.
 */
public class ParamsCreator {
    /**
     * Default circle radius in dp.
     */
    private static final float CIRCLE_RADIUS_DP = 8f;
    /**
     * Default gap between neighbouring circles in dp, the same as dialog_loading sets.
     */
    private static final float CIRCLE_SPACING_DP = 6f;

    private Context context;

    public ParamsCreator(Context context) {
        this.context = context;
    }

    /**
     * For example, 8dp at density 3 gives 24px.
     */
    public int getDefaultCircleRadius() {
        return DisplayUtil.dip2px(context, CIRCLE_RADIUS_DP);
    }

    public int getDefaultCircleSpacing() {
        return DisplayUtil.dip2px(context, CIRCLE_SPACING_DP);
    }
}
