package com.qualeza.latte.ec.main;

/**
 * Fields of a goods row of a subject page (MultipleItemEntity keys).
 */
public enum SubjectDetailGoodFileds {
    NEW_PRICE,
    OLD_PRICE,
    COLLECTED,
    CARTED,
}
