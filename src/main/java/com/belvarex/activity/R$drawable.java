/*
 * Holds int IDs for a square image placeholder and a video-card icon.
 */
package com.belvarex.activity;

public final class R$drawable {
    public static final int image_placeholder_square = 2131233326;
    public static final int video_card_type_icon = 2131233997;
}
