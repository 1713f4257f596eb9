/*
 * Color resource IDs for the chat screens; Android's getColor calls turn each one into the ARGB
 * color defined for the active configuration. The fields are static final int constants, so the
 * Java compiler copies their values into the classes that use them; a changed value only reaches
 * callers that are recompiled.
 */
package com.belvarex.wwchat;

public final class R$color {
  public static final int background_50 = 2131099764;
  public static final int bottom_dialog_bg_color = 2131099863;
  public static final int common_popup_bottom_dialog_background = 2131100308;
  public static final int onboarding_screen_background_color = 2131101556;
  public static final int onlight_04 = 2131101570;
  public static final int prompt_message_banner_bg = 2131101672;
  public static final int prompt_message_text = 2131101673;
  public static final int prompt_message_text_color = 2131101674;
  public static final int prompt_primary_color = 2131101675;
  public static final int report_secondary_text_color = 2131101704;
  public static final int textButtonPrimaryLightText = 2131101971;
  public static final int textColorPrimary = 2131101972;
  public static final int textColorPrimaryInverse = 2131101973;
  public static final int textColorSecondary = 2131101974;
  public static final int ww000 = 2131102208;
  public static final int ww500 = 2131102248;
}
