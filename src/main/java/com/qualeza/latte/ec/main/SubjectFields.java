package com.qualeza.latte.ec.main;

/**
 * Fields of a subject row (MultipleItemEntity keys).
 */
public enum SubjectFields {
    SUBJECT,
    ICON,
    PRICE,
    READ_NUMBER,
    COMMENT_NUMBER,
    THUMB_NUMBER,
    ISTHUMB,
    ISCOMMMENT,
}
