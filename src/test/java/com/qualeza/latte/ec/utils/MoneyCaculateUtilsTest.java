/*
 * Pins the rounding of MoneyCaculateUtils and PayUtil with fixed numbers. transFormatMoney rounds
 * half up to cents and drops trailing zeros. add and sub round to the scale they are given, while
 * divDown and roundDown cut digits instead of rounding. PayUtil.formatToNumber keeps exactly two
 * decimals in a string that Double.valueOf can parse.
 */
package com.qualeza.latte.ec.utils;

import static org.junit.Assert.assertEquals;

import com.qualeza.latte.ec.config.util.PayUtil;

import org.junit.Test;

/**
 * The money rules the cart, order and shopkeeper screens rest on.
 */
public class MoneyCaculateUtilsTest {

    @Test
    public void transFormatMoneyRoundsHalfUpToCentsAndDropsTrailingZeros() {
        assertEquals("12.5", MoneyCaculateUtils.transFormatMoney(12.50));
        assertEquals("100", MoneyCaculateUtils.transFormatMoney(100.0));
        // As a double, 2.675 lies just below 2.675, yet it still formats as 2.68, so the rounding
        // is not taken from the raw binary value.
        assertEquals("2.68", MoneyCaculateUtils.transFormatMoney(2.675));
        // Values under half a cent become "0", with no decimal point.
        assertEquals("0", MoneyCaculateUtils.transFormatMoney(0.004));
        assertEquals("-3.5", MoneyCaculateUtils.transFormatMoney(-3.50));
        // ApplyShopkeeperActivity pads 3- and 4-character amounts such as these
        assertEquals(4, MoneyCaculateUtils.transFormatMoney(1000.0).length());
        // An eight-digit amount keeps plain notation, with no exponent or grouping.
        assertEquals("12345678.9", MoneyCaculateUtils.transFormatMoney(12345678.9));
    }

    @Test
    public void orderTotalIsExactInCents() {
        // OrderSureDelegate: goods 100, coupon 10, diff 5, thrift 0, freight 8 give 93
        double total = MoneyCaculateUtils.sub(100, 10, 2);
        total = MoneyCaculateUtils.sub(total, 5, 2);
        total = MoneyCaculateUtils.sub(total, 0, 2);
        total = MoneyCaculateUtils.add(total, 8, 2);
        assertEquals(93.0, total, 0);
        // 0.1 + 0.2 in plain doubles is 0.30000000000000004, while add at scale 2 returns exactly
        // 0.3.
        assertEquals(0.3, MoneyCaculateUtils.add(0.1, 0.2, 2), 0);
        assertEquals(9.5, MoneyCaculateUtils.sub(99.00, 89.50, 2), 0);
        // 0.015 at scale 2 rounds up to 0.02.
        assertEquals(0.02, MoneyCaculateUtils.sub(0.015, 0.0, 2), 0);
    }

    @Test
    public void progressIsCutNotRounded() {
        // ApplyFirstFragment: 617 / 1000 at scale 3 shows 61.7; 3 of 7 at scale 4 shows 42.8
        assertEquals(61.7, MoneyCaculateUtils.roundDown(MoneyCaculateUtils.divDown(617, 1000, 3) * 100, 1), 0);
        // 3 / 7 = 0.428571…, cut at four places to 0.4285 rather than rounded to 0.4286.
        assertEquals(0.4285, MoneyCaculateUtils.divDown(3, 7, 4), 0);
        // 0.4285 × 100 = 42.85, cut to 42.8.
        assertEquals(42.8, MoneyCaculateUtils.roundDown(MoneyCaculateUtils.divDown(3, 7, 4) * 100, 1), 0);
        // 0.29 * 100 is 28.999999999999996 in binary: still 29
        assertEquals(29.0, MoneyCaculateUtils.roundDown(MoneyCaculateUtils.divDown(29, 100, 3) * 100, 1), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByAZeroConditionThrowsForTheCallerToCatch() {
        // A zero divisor throws ArithmeticException instead of yielding an infinite or NaN double.
        MoneyCaculateUtils.divDown(5, 0, 3);
    }

    @Test
    public void cartTotalsKeepTwoDecimalsThatDoubleValueOfReadsBack() {
        assertEquals("12.50", PayUtil.formatToNumber(12.5, PayUtil.NUMBER_COUT));
        // The double sum 0.30000000000000004 comes out as "0.30".
        assertEquals("0.30", PayUtil.formatToNumber(0.1 + 0.2, 2));
        assertEquals("2.68", PayUtil.formatToNumber("2.675", PayUtil.NUMBER_COUT));
        // The result has no grouping separator, since Double.valueOf parses it back to 1234567.89.
        assertEquals(1234567.89, Double.valueOf(PayUtil.formatToNumber(1234567.885, 2)), 0);
    }
}
