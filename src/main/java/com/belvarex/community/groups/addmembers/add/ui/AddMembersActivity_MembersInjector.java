/*
 * Lets a dependency injector fill the activity's user-manager field after the activity is
 * constructed.
 */
package com.belvarex.community.groups.addmembers.add.ui;

import com.belvarex.community.user.manager.CommunityUserManager;

public final class AddMembersActivity_MembersInjector {
  public static void injectCommunityUserManager(AddMembersActivity instance,
      CommunityUserManager communityUserManager) {
    // The field is assigned directly, so it must stay visible within this package, and each call
    // replaces any earlier value.
    instance.communityUserManager = communityUserManager;
  }
}
