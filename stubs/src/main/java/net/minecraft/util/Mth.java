// Stand-in of the host for Mth.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    /**
     * Exact sine here; the game's Mth.sin reads a lookup table.
     */
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float cos(float value) { return (float) Math.cos(value); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
