/*
 * Holds one colour as three ints fixed at creation; the constructor is private, so create is the
 * only way to make one, and red, green and blue read the parts back.
 */
package com.qualeza.latte.ui.recycler;

/**
 * A colour as its red, green and blue parts (0-255).
 */
public final class RgbValue {

    private final int RED;
    private final int GREEN;
    private final int BLUE;

    private RgbValue(int red, int green, int blue) {
        this.RED = red;
        this.GREEN = green;
        this.BLUE = blue;
    }

    /**
     * Values are stored as given, with no clamping to 0-255.
     */
    public static RgbValue create(int red, int green, int blue) {
        return new RgbValue(red, green, blue);
    }

    public int red() {
        return RED;
    }

    public int green() {
        return GREEN;
    }

    public int blue() {
        return BLUE;
    }
}
