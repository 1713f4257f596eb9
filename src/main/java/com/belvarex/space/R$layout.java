/*
 * Integer layout resource ids for content cards, content hub screens, shimmer placeholders and
 * feedback views. They are passed to inflation calls, and each is a static final int inlined at
 * every use site.
 */
package com.belvarex.space;

public final class R$layout {
  public static final int content_card_article = 2131558936;

  /**
   * content_card_article and content_card_article_new are separate layouts with separate ids, so
   * the id passed decides which one is inflated.
   */
  public static final int content_card_article_new = 2131558937;

  public static final int content_card_featured = 2131558938;

  public static final int content_card_large = 2131558939;

  public static final int content_card_list = 2131558940;

  public static final int content_card_media = 2131558941;

  public static final int content_card_small = 2131558942;

  public static final int content_hub_landing_shimmer = 2131558945;

  public static final int content_hub_loading_activity = 2131558946;

  public static final int content_hub_search_activity = 2131558948;

  public static final int content_hub_small_shimmer = 2131558949;

  public static final int content_hub_video_landing_fragment = 2131558950;

  public static final int empty_recyclerview_layout = 2131559001;

  public static final int include_search_card = 2131559506;

  public static final int negative_feedback_fragment = 2131559681;

  public static final int space_media_loader_activity = 2131560524;
}
