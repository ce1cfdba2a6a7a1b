/*
 * Declares the app's C2D_MESSAGE permission name as a constant.
 */
package com.sysalia.happycouple.familyplanner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sysalia.happycouple.familyplanner.permission.C2D_MESSAGE";
    }
}
