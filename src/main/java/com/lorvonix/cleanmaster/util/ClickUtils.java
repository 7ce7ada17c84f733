package com.lorvonix.cleanmaster.util;

/**
 * Click guard for the screens that go on only when {@link #isFastClick()} returns true.
 */
public class ClickUtils {

    /**
     * True when the tap may go ahead, false for a repeat tap within FastClickUtil's interval of
     * the last tap that went ahead. This is the opposite sense of FastClickUtil.isFastClick(); it
     * reuses FastClickUtil.isMultiClick(), which keeps its own last-click time.
     */
    public static boolean isFastClick() {
        return !FastClickUtil.isMultiClick();
    }
}
