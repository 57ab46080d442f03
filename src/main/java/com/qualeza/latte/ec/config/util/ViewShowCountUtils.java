/*
 * Holds a set of integer positions; getOpenSet returns the live set itself, so callers' changes
 * persist.
 */
package com.qualeza.latte.ec.config.util;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录页面上打开过的位置
 */
public class ViewShowCountUtils {
    private final Set<Integer> mOpenSet = new HashSet<>();

    public Set<Integer> getOpenSet() {
        return mOpenSet;
    }
}
