/*
 * Holds the integer view ids for the CRM screens. They cover article parts, issue form fields,
 * call controls, dividers and search results. Each value is larger than the one listed before it.
 */
package com.belvarex.crm;

public final class R$id {
  public static final int action_search = 2131361958;

  /**
   * article_body through articles_helpful_divider take the consecutive values 2131362143 to
   * 2131362146.
   */
  public static final int article_body = 2131362143;

  public static final int article_header = 2131362144;

  public static final int article_title = 2131362145;

  public static final int articles_helpful_divider = 2131362146;

  public static final int btn_call_now = 2131362767;

  public static final int btn_send = 2131362798;

  public static final int container = 2131363622;

  public static final int divider = 2131363856;

  /**
   * The two issue edit-text ids differ by one, 2131364032 and 2131364033.
   */
  public static final int edt_issue_description = 2131364032;

  public static final int edt_issue_title = 2131364033;

  public static final int empty_container = 2131364093;

  public static final int helpful_container = 2131364667;

  public static final int issue_background = 2131365162;

  public static final int issue_label = 2131365163;

  public static final int issue_title = 2131365165;

  public static final int lyt_call = 2131365684;

  public static final int right_arrow = 2131367441;

  public static final int search_query_result = 2131367688;

  public static final int title_background = 2131368485;

  public static final int title_textView = 2131368503;

  public static final int top_divider = 2131368540;

  /**
   * txt_call_phone, txt_call_subtitle and txt_call_title run 2131369639, 2131369640 and
   * 2131369641.
   */
  public static final int txt_call_phone = 2131369639;

  public static final int txt_call_subtitle = 2131369640;

  public static final int txt_call_title = 2131369641;

  public static final int webview_content_description = 2131369970;
}
