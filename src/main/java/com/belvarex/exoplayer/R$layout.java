/*
 * Static int identifiers for the two named layout resources in this package.
 */
package com.belvarex.exoplayer;

public final class R$layout {

    public static final int activity_exo_player = 2131558468;

    public static final int activity_wwexo_video_landing = 2131558552;
}
