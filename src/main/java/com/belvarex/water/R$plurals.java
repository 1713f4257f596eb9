/*
 * Holds int constants for the containers and cups plural entries.
 */
package com.belvarex.water;

public final class R$plurals {

    public static final int containers = 2131886103;

    public static final int cups = 2131886104;
}
