/*
 * Holds the integer layout resource ids for the CRM screens. These include the article detail,
 * articles, contact and issues layouts and their item and header views.
 */
package com.belvarex.crm;

public final class R$layout {
  public static final int activity_article_detail = 2131558442;

  public static final int activity_crm_nav = 2131558456;

  public static final int custom_title_view = 2131558960;

  public static final int fragment_articles = 2131559055;

  public static final int fragment_contact_us = 2131559066;

  /**
   * fragment_issues_call and fragment_issues_email sit next to each other at 2131559093 and
   * 2131559094.
   */
  public static final int fragment_issues_call = 2131559093;

  public static final int fragment_issues_email = 2131559094;

  public static final int view_article_item = 2131560553;

  public static final int view_articles_header = 2131560554;

  public static final int view_contact_item = 2131560566;

  public static final int view_crm_empty_search_result = 2131560568;
}
