/*
 * Static int identifiers, one per named view ID, covering the player, error, toolbar, fragment
 * container and custom control views. Each is a fixed constant, so code that looks views up by ID
 * depends on these exact values.
 */
package com.belvarex.exoplayer;

public final class R$id {

    public static final int error_view = 2131364183;

    public static final int exo_custom_controls_close_btn = 2131364232;

    public static final int exo_custom_controls_description = 2131364233;

    public static final int exo_custom_controls_subtitle_text = 2131364234;

    public static final int exo_custom_controls_title = 2131364235;

    public static final int exo_custom_controls_top_container = 2131364236;

    public static final int exo_fullscreen = 2131364243;

    public static final int exo_recyclerview_player_selector_tag = 2131364261;

    public static final int fragment_container_view = 2131364494;

    public static final int toolbar = 2131368517;

    public static final int video_landing_root_container = 2131369840;

    public static final int video_view = 2131369845;
}
