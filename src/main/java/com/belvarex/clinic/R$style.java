/*
 * Declares one fixed int identifier for a style resource.
 */
package com.belvarex.clinic;

public final class R$style {
    public static final int ClinicForceLightMode = 2132083251;
}
