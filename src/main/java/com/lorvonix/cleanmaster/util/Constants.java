/*
 * Holds shared keys, storage paths and integer codes used across the app. The paths are built
 * once, when the class loads, from the external storage root. They point at cache, image, emoji
 * and video folders inside two messaging apps' data directories, and the two MicroMsg paths are
 * identical.
 */
package com.lorvonix.cleanmaster.util;

import android.os.Environment;

public class Constants {

    public static final String AGREE = "agree";
    public static final String APPINFO = "APPINFO";
    public static final String NOTICE = "NOTICE";

    public static final String VIDEO_FLAG="/ymqlds_";

    /**
     * Concatenating the File itself uses its getPath(), while the later fields call
     * getAbsolutePath() before appending.
     */
    public static final String qqsavejunkFilePath= Environment.getExternalStorageDirectory()
            +"/Tencent/QQ_Images";
    public static final String junkFilePath= Environment.getExternalStorageDirectory()
            +"/tencent/MobileQQ/diskcache";
    public static final String junkFilePath2= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/diskcache";
    public static final String qqemoPath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/.emotionsm";
    public static final String qqiamgePath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/chatpic";
    public static final String qqvideoPath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo";
    public static final String weixiniamgePath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mm/MicroMsg/";
    public static final String weixinvideoPath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mm/MicroMsg/";
    public static final String weixinJunkFilePath=Environment.getExternalStorageDirectory().getAbsolutePath()
            +"/Android/data/com.tencent.mm/cache";
    //3种请求码
    public static final int CLEAR_IMAGE = 0;
    public static final int CLEAR_FACE = 1;
    public static final int CLEAR_VIDEO = 2;

    /**
     * These are string labels for the four media kinds.
     */
    public static final String MEDIA_TYPE_IMAGE="image";
    public static final String MEDIA_TYPE_VIDEO="video";
    public static final String MEDIA_TYPE_AUDIO="audio";
    public static final String MEDIA_TYPE_FILE="file";

    /**
     * These app codes reuse the values 0 and 1 of the CLEAR_* codes above, and RESULT_CLEAR is
     * also 1. So a code's meaning depends on which constant it is compared with.
     */
    public static final int CLEAR_FOR_QQ=0;
    public static final int CLEAR_FOR_WEIXIN=1;

    public static final int RESULT_CLEAR=1;






}
