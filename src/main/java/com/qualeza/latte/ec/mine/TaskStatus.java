package com.qualeza.latte.ec.mine;

/**
 * State of a task: not started, running, finished.
 */
public enum TaskStatus {
    UBDO,
    DOING,
    DONE,
}
