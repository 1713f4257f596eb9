/*
 * Integer drawable resource IDs for a close icon and for the normal and error scale icons.
 */
package com.belvarex.conair_scale.presentation;

public final class R$drawable {
    public static final int foundation_ic_close = 2131231728;
    
    public static final int ic_scale = 2131232650;
    
    public static final int ic_scale_error = 2131232651;
}
