package com.calmeto.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic through BigDecimal, free of the binary rounding of double division.
 */
public class MoneyOperation {
    /**
     * Digits kept after the decimal point by div.
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * v1 / v2 rounded half-up to ten decimal places, e.g. div(1, 3) gives 0.3333333333. A zero
     * divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
