/*
 * Integer drawable resource ids for the audio and video content hub type icons.
 */
package com.belvarex.space;

public final class R$drawable {
  public static final int content_hub_audio_type_icon = 2131231531;

  public static final int content_hub_video_type_icon = 2131231534;
}
