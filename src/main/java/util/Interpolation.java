/*
 * Computes a scaled difference plus an offset: blend(10, 2, 0.5, 2) = (10 - 2) * 0.5 + 2 = 6.
 */
package util;

/**
 * Linear interpolation helper.
 */
public final class Interpolation {
    /**
     * (a - b) * f + c: with b = c this goes from c at f = 0 to a at f = 1.
     */
    public static float blend(float a, float b, float f, float c) {
        return (a - b) * f + c;
    }
}
