/*
 * Integer string resource ids in two families: contenthub_ entries for content page and search
 * text, and deeplink_ entries. Each int only names a resource, and resolving it returns whatever
 * text the resources hold.
 */
package com.belvarex.space;

public final class R$string {
  /**
   * The contenthub_content_page_ names have deeplink_content_ counterparts with similar suffixes,
   * but nothing here ties each pair together.
   */
  public static final int contenthub_content_page_app_video = 2132019296;

  public static final int contenthub_content_page_coach_videos = 2132019297;

  public static final int contenthub_content_page_essentials = 2132019298;

  public static final int contenthub_content_page_onboarding_lessons = 2132019299;

  public static final int contenthub_content_page_progress_not_perfection = 2132019300;

  public static final int contenthub_content_page_walk_talks = 2132019301;

  public static final int contenthub_content_page_weighing_in = 2132019302;

  public static final int contenthub_search_title = 2132019316;

  public static final int contenthub_see_more = 2132019317;

  public static final int deeplink_audio_player = 2132019434;

  /**
   * Changing what a deeplink_ entry resolves to means editing the string resource; this constant
   * stays the same.
   */
  public static final int deeplink_content_app_video = 2132019461;

  public static final int deeplink_content_coach_videos = 2132019462;

  public static final int deeplink_content_essentials = 2132019463;

  public static final int deeplink_content_onboarding_lessons = 2132019466;

  public static final int deeplink_content_page = 2132019467;

  public static final int deeplink_content_progress_not_perfection = 2132019468;

  public static final int deeplink_content_walktalks = 2132019469;

  public static final int deeplink_content_weighing = 2132019470;

  public static final int deeplink_space_media_content = 2132019576;
}
