package com.qualeza.latte.ec.main;

/**
 * Fields of a title row: its text and sub text with their colours and sizes, and its gravity (MultipleItemEntity keys).
 */
public enum TitleTextFields {
    TEXT,
    TEXT_COLOR,
    TEXT_SIZE,
    SUB_TEXT,
    SUB_TEXT_COLOR,
    SUB_TEXT_SIZE,
    GRIVATY,
}
