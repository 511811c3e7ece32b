package com.elsatia.deskl.common;

/**
 * A timer of a fixed length that starts when it is made and again on each reset.
 */
public class Cooldown {
    private final long millis;
    private long start = System.currentTimeMillis();

    public Cooldown(long millis) {
        this.millis = millis;
    }

    public void reset() {
        start = System.currentTimeMillis();
    }

    /**
     * The time still to run in milliseconds, never below 0.
     */
    public long left() {
        return Math.max(0, millis - (System.currentTimeMillis() - start));
    }

    /**
     * True once the time has run out since the last reset; it does not reset the timer.
     */
    public boolean update() {
        return left() == 0;
    }
}
