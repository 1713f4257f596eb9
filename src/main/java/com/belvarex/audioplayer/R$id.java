/*
 * Holds the view ids that FragmentAudioPlayerBinding.bind looks up in the player layout, plus
 * fragment_container_view. A view that bind cannot find is reported by resolving the same id back
 * to its resource name.
 */
package com.belvarex.audioplayer;

public final class R$id {
  public static final int player_partner_logo = 2131366988;

  public static final int audio_playing_animation = 2131362177;

  public static final int mediaBackground = 2131365794;

  public static final int mediaImage = 2131365798;

  public static final int partner_cta_view_stub = 2131366905;

  public static final int fragment_container_view = 2131364494;

  public static final int skipForwardButton = 2131367932;

  public static final int audioCaption = 2131362166;

  public static final int audioPlayButton = 2131362170;

  public static final int currentTime = 2131363702;

  public static final int audioDescription = 2131362168;

  public static final int audioTitle = 2131362174;

  public static final int totalTime = 2131368557;

  public static final int skipBackwardsButton = 2131367930;

  public static final int audioSeekBar = 2131362171;
}
