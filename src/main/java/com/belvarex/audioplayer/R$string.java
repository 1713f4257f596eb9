/*
 * Holds string ids for the audio notification channel name and description, a referral link and a
 * deep link.
 */
package com.belvarex.audioplayer;

public final class R$string {
  public static final int audio_notification_channel = 2132017986;

  public static final int audio_notification_channel_description = 2132017987;

  public static final int breethe_referral_card_link = 2132018196;

  public static final int deeplink_audio_player = 2132019434;
}
