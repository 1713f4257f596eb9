/*
 * Raw file resource IDs, read as byte streams through openRawResource.
 */
package com.belvarex.onb_roadmap;

public final class R$raw {
    public static final int confetti = 2131951629;
    public static final int roadmap_defaults = 2131952157;
}
