/*
 * Debounces clicks by checking whether the current time falls within 400 ms of a stored click
 * time. The two methods keep separate timestamps.
 */
package com.lorvonix.cleanmaster.util;

public class FastClickUtil {
    private static long lastClickTime;
    private static long lastMultiClickTime;
    private static int spaceTime = 400;

    /**
     * 防止重复点击
     * 判断点击的时间差和设定的点击时间间隔
     */
    public static boolean isFastClick(){
        long currentTime=System.currentTimeMillis();
        long timeDelta = currentTime-lastClickTime;
        // The timestamp is refreshed even when a click is rejected. Taps at 0, 300 and 600 ms give
        // false, true, true.
        if (timeDelta<=spaceTime){
            //双击
            lastClickTime = currentTime;//本次双击时间替换最后点击的时间
            return true;
        }else {
            lastClickTime = currentTime;//本次点击时间替换最后点击的时间
            return false;
        }
    }

    /**
     * 防止连续点击
     */
    public static boolean isMultiClick() {
        final long currentTime = System.currentTimeMillis();
        final long timeDelta = currentTime - lastMultiClickTime;
        // The timestamp is left unchanged on rejection, so the window counts from the last
        // accepted click. Taps at 0, 300 and 500 ms give false, true, false.
        if (timeDelta <= spaceTime) {
            return true;
        }
        lastMultiClickTime = currentTime;
        return false;
    }


}
