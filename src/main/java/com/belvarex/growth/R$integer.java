/*
 * Holds the ID of an integer resource, not the length itself; read the number through
 * Resources.getInteger.
 */
package com.belvarex.growth;

public final class R$integer {
    public static final int monthly_pass_registration_max_length = 2131427393;
}
