/*
 * Holds one constant int identifier, global_tracking_start_date, for a string entry.
 */
package com.belvarex.program.experiments;

public final class R$string {
    public static final int global_tracking_start_date = 2132020531;
}
