package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Glide loads of local images and video frames into ImageViews.
 */
public class GlideUtil {

    private static final float ROUND_RADIUS_DP = 6f;

    /**
     * Loads a local image, or the first frame of a local video; the ImageView's scale type decides
     * the fit.
     */
    public static void loadLocalImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        loadLocalImage(context, new File(path), imageView);
    }

    /**
     * Loads a local image or video frame center-cropped with 6dp rounded corners.
     */
    public static void loadLocalImageRound(Context context, File file, ImageView imageView) {
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROUND_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        Glide.with(context).load(file).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
