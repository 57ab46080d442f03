package com.qualeza.latte.ec.mine;

/**
 * State of a group buy: waiting for members, formed, failed.
 */
public enum TeamStatus {
    WAIT,
    SUCCESS,
    FAIL,
}
