/*
 * Holds two layout ids; the fragment binding inflates fragment_audio_player.
 */
package com.belvarex.audioplayer;

public final class R$layout {
  public static final int activity_audio_player = 2131558443;

  public static final int fragment_audio_player = 2131559056;
}
