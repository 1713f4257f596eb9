/*
 * Drawable resource IDs for chat images, placeholders and icons, which the resource system turns
 * into Drawable objects at runtime.
 */
package com.belvarex.wwchat;

public final class R$drawable {
  public static final int avatar_placeholder = 2131231248;
  public static final int chat_onboarding_image = 2131231453;
  public static final int custom_shape_unread_message_count = 2131231555;
  public static final int ic_alert_error = 2131231832;
  public static final int ic_camera = 2131231945;
  public static final int ic_empty_avatar = 2131232115;
  public static final int ic_photo = 2131232555;
  /**
   * The two prompt icons have consecutive IDs, 2132232583 and 2132232584, but they are separate
   * resources and cannot stand in for each other.
   */
  public static final int ic_prompt_check = 2131232583;
  public static final int ic_prompt_pinned = 2131232584;
  public static final int invite_friend_image = 2131233340;
  public static final int recipes_default_image = 2131233713;
}
