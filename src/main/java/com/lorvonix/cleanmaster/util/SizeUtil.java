package com.lorvonix.cleanmaster.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats byte counts for display. Units are 1024-based and only KB, MB and GB are used, because
 * the screens split a formatted size into its number and one of those three units: a size under
 * 1 KB is shown as a fraction of a KB and anything from 1 GB up stays in GB. The number keeps at
 * most two decimals with trailing zeros dropped, e.g. 1572864 gives "1.5MB" and 0 gives "0KB".
 */
public class SizeUtil {

    private static final String[] UNITS = {"KB", "MB", "GB"};

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        String[] sizes = getFormatStringSize(size);
        return sizes[0] + sizes[1];
    }

    public static String getFormatSize(long size) {
        return getFormatSize((double) size);
    }

    /**
     * Number and unit apart: element 0 is the number, element 1 the unit, e.g. {"1.5", "MB"}.
     */
    public static String[] getFormatSizes(long size) {
        return getFormatStringSize((double) size);
    }

    /**
     * Number and unit apart: element 0 is the number, element 1 the unit, e.g. {"1.5", "MB"}.
     */
    public static String[] getFormatStringSize(double size) {
        BigDecimal value = new BigDecimal(Double.toString(size / 1024));
        BigDecimal k = BigDecimal.valueOf(1024);
        int unit = 0;
        // Rounded before the unit check, so 1048575 bytes gives "1MB" rather than "1024KB".
        while (value.setScale(2, RoundingMode.HALF_UP).abs().compareTo(k) >= 0 && unit < UNITS.length - 1) {
            value = value.divide(k);
            unit++;
        }
        String number = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return new String[]{number, UNITS[unit]};
    }

    /**
     * Parses a number kept as text, such as the stored "clean_size" total ("1500.0"). A null or
     * blank text counts as 0.
     */
    public static double stringToDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(value.trim());
    }
}
