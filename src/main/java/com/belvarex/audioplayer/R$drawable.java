/*
 * Holds int identifiers for drawable resources: rounded play, pause, forward and replay 10, and
 * thumbs icons, two audio button icons and two logo variants, referred to by constant name.
 */
package com.belvarex.audioplayer;

public final class R$drawable {
  public static final int ic_round_forward_10_24 = 2131232640;

  public static final int ic_round_pause_24 = 2131232641;

  public static final int ic_round_play_arrow_24 = 2131232642;

  public static final int ic_round_replay_10_24 = 2131232643;

  public static final int ic_round_thumb_down_24 = 2131232646;

  public static final int ic_round_thumb_up_24 = 2131232647;

  public static final int ic_audio_play_button = 2131231900;

  public static final int ic_audio_pause_button = 2131231899;

  public static final int ww_logo = 2131234029;

  public static final int ww_logo_blue = 2131234030;
}
