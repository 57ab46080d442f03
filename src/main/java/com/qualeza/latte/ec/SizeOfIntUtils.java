package com.qualeza.latte.ec;

/**
 * The number of characters a number takes when written out, e.g. 26 takes 2 and -5 takes 2.
 */
public final class SizeOfIntUtils {

    private SizeOfIntUtils() {
    }

    public static int sizeOfInt(int x) {
        return String.valueOf(x).length();
    }
}
