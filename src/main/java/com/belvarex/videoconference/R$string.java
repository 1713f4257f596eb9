/*
 * Integer constants that identify string resources for the video conference code: deep link
 * strings, generic and network error text, workshop error and registration messages, a retry
 * action label, and survey alert text.
 */
package com.belvarex.videoconference;

public final class R$string {
  public static final int deeplink_video_conference = 2132019601;

  public static final int deeplink_virtual_event = 2132019603;

  public static final int genericErrorBody = 2132020436;

  public static final int networkErrorMessage = 2132022633;

  /**
   * The workshop entries split into *_error_message texts and *_reg_message texts, plus a too-full
   * error and a retry action label.
   */
  public static final int workshop_already_ended_error_message = 2132026278;

  public static final int workshop_incorrect_entitlements_reg_message = 2132026284;

  public static final int workshop_not_found_reg_message = 2132026294;

  public static final int workshop_not_started_error_message = 2132026296;

  public static final int workshop_other_error_reg_message = 2132026300;

  public static final int workshop_registration_timeout_error_message = 2132026302;

  public static final int workshop_retry_action = 2132026308;

  public static final int workshop_too_full_error = 2132026310;

  /**
   * These five entries belong to one survey alert: a title, a message, two option labels and a
   * survey URL.
   */
  public static final int zoom_survey_alert_message = 2132035631;

  public static final int zoom_survey_alert_option_no = 2132035632;

  public static final int zoom_survey_alert_option_ok = 2132035633;

  public static final int zoom_survey_alert_title = 2132035634;

  public static final int zoom_survey_url = 2132035635;
}
