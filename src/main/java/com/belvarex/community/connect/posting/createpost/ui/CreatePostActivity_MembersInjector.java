/*
 * Sets the CommunityUserManager field of an existing CreatePostActivity by plain assignment,
 * overwriting any earlier value.
 */
package com.belvarex.community.connect.posting.createpost.ui;

import com.belvarex.community.user.manager.CommunityUserManager;

public final class CreatePostActivity_MembersInjector {
  public static void injectCommunityUserManager(CreatePostActivity instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }
}
