/*
 * Integer IDs of the raw resources named scale_flash and scale_sync.
 */
package com.belvarex.conair_scale.presentation;

public final class R$raw {
    public static final int scale_flash = 2131952158;
    
    public static final int scale_sync = 2131952159;
}
