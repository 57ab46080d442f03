package com.qualeza.latte.ec;

/**
 * What an edit screen is opened for: a new record, a change to an existing one, or viewing it.
 */
public enum ContentStatus {
    CREATE,
    UPDATE,
    DETAIL
}
