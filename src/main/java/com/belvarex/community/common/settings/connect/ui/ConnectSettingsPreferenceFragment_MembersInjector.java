/*
 * Sets the communityUserManager field of a ConnectSettingsPreferenceFragment to the manager passed
 * in, so the fragment receives it from outside.
 */
package com.belvarex.community.common.settings.connect.ui;

import com.belvarex.community.user.manager.CommunityUserManager;

public final class ConnectSettingsPreferenceFragment_MembersInjector {

  public static void injectCommunityUserManager(ConnectSettingsPreferenceFragment instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }

}
