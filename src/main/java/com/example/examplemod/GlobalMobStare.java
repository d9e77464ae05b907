package com.example.examplemod;

public class GlobalMobStare {
    // Whether mobs should look at the stalker
    public static boolean LOOK_AT_STALKER = false;
    
    // Position of the stalker for mobs to track
    public static double STALKER_X = 0;
    public static double STALKER_Y = 0;
    public static double STALKER_Z = 0;
    
    // Overall state control
    public static boolean ACTIVE = false;
    
    // Reset all stare states
    public static void reset() {
        // Clears both flags and zeroes the position together, so no stale target outlives the
        // reset.
        LOOK_AT_STALKER = false;
        ACTIVE = false;
        STALKER_X = 0;
        STALKER_Y = 0;
        STALKER_Z = 0;
    }
}
