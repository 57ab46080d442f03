package com.qualeza.latte.ec.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that 0.1 + 0.2 gives 0.3. Each double is taken as the decimal
 * it stands for at 15 significant digits, so that 0.29 * 100 (28.999999999999996) counts as 29.
 */
public final class MoneyCaculateUtils {

    private static final MathContext DOUBLE_DIGITS = new MathContext(15, RoundingMode.HALF_UP);

    private MoneyCaculateUtils() {
    }

    private static BigDecimal decimal(double value) {
        return BigDecimal.valueOf(value).round(DOUBLE_DIGITS);
    }

    /**
     * The amount as shown after a currency sign: rounded half up to two decimals, without
     * trailing zeros and without grouping, e.g. 12.5 gives "12.5", 100.0 gives "100" and
     * 3.456 gives "3.46".
     */
    public static String transFormatMoney(double money) {
        return decimal(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * v1 + v2, rounded half up to scale decimals.
     */
    public static double add(double v1, double v2, int scale) {
        return decimal(v1).add(decimal(v2))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 - v2, rounded half up to scale decimals.
     */
    public static double sub(double v1, double v2, int scale) {
        return decimal(v1).subtract(decimal(v2))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 / v2, cut (not rounded) to scale decimals: 3 / 7 at scale 4 gives 0.4285. A zero v2
     * throws ArithmeticException.
     */
    public static double divDown(double v1, double v2, int scale) {
        return decimal(v1).divide(decimal(v2), scale, RoundingMode.DOWN)
                .doubleValue();
    }

    /**
     * The value cut (not rounded) to scale decimals: 42.85 at scale 1 gives 42.8.
     */
    public static double roundDown(double value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.DOWN).doubleValue();
    }
}
