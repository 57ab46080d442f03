package com.qualeza.latte.ec.mine;

/**
 * Sales figures of the sales row (MultipleItemEntity keys).
 */
public enum SalesFields {
    TODAY_SALES,
    WEEK_SALES,
    MONTH_SALES,
    TOTAL_SALES,
    TODAY_GOOD_SALES,
    WEEK_GOOD_SALES,
    MONTH_GOOD_SALES,
    TOTAL_GOOD_SALES,
}
