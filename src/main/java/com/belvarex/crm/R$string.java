/*
 * Holds the integer string resource ids for the CRM screens. They cover article vote counts, email
 * and call prompts, error and dialog text, navigation labels and several finder URLs.
 */
package com.belvarex.crm;

public final class R$string {
  /**
   * The vote sum forms article_helpful_vote_sum, article_helpful_vote_sum_singular and
   * article_helpful_vote_sum_zero sit at 2132017798, 2132017799 and 2132017800.
   */
  public static final int article_helpful_vote_sum = 2132017798;

  public static final int article_helpful_vote_sum_singular = 2132017799;

  public static final int article_helpful_vote_sum_zero = 2132017800;

  public static final int cancel = 2132018267;

  public static final int cant_make_calls = 2132018272;

  public static final int choose_application = 2132018724;

  public static final int deeplink_faq = 2132019492;

  /**
   * email_back_prompt_leave, email_back_prompt_message and email_send_fail take the consecutive
   * values 2132019821 to 2132019823.
   */
  public static final int email_back_prompt_leave = 2132019821;

  public static final int email_back_prompt_message = 2132019822;

  public static final int email_send_fail = 2132019823;

  public static final int generic_error_title = 2132020438;

  public static final int glp1_studio_finder_url = 2132020662;

  public static final int header = 2132021112;

  public static final int help_articles = 2132021221;

  public static final int meeting_finder_meeting_url = 2132022010;

  public static final int menopause_studio_finder_url = 2132022119;

  public static final int nav_app_help = 2132022556;

  public static final int nav_meeting_finder = 2132022620;

  public static final int ok = 2132022869;

  public static final int other = 2132023001;

  public static final int related = 2132023759;

  public static final int search_button = 2132024223;

  public static final int studio_finder_url = 2132024899;

  public static final int title = 2132025066;
}
