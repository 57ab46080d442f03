package com.qualeza.latte.ec.mine;

/**
 * Fields of a task row (MultipleItemEntity keys).
 */
public enum TaskCenterFields {
    STATUS_NAME,
    DETAIL,
    SHOWDETAIL,
    JOIN_NUMBER,
    SALES_NUMBER,
    SALES_MONEY,
}
