package com.qualeza.latte.ec.config.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts for the cart and the standard picker: always count decimals, rounded half up,
 * no grouping, so that Double.valueOf reads the text back (12.5 at 2 gives "12.50").
 */
public final class PayUtil {

    /**
     * The decimals the cart shows.
     */
    public static final int NUMBER_COUT = 2;

    private PayUtil() {
    }

    public static String formatToNumber(double number, int count) {
        return formatToNumber(String.valueOf(number), count);
    }

    public static String formatToNumber(String number, int count) {
        return new BigDecimal(number).setScale(count, RoundingMode.HALF_UP).toPlainString();
    }
}
