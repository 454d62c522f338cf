/*
 * Immutable: every field is final and set once in the constructor with no checks, so negative or
 * off-screen points pass through unchanged.
 */
package com.melnotor.control;

/**
 * A point on the mirrored screen, with the size of the screen it refers to.
 */
public class Position {
    private final int x;
    private final int y;
    private final int screenWidth;
    private final int screenHeight;

    public Position(int x, int y, int screenWidth, int screenHeight) {
        this.x = x;
        this.y = y;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
