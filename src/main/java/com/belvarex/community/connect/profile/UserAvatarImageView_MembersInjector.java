/*
 * Sets the injected PicassoHelper on a UserAvatarImageView. injectMembers takes one instance from
 * the provider given to the constructor and writes it directly into the view's package-visible
 * picassoHelper field through the static injectPicassoHelper.
 */
package com.belvarex.community.connect.profile;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAvatarImageView_MembersInjector implements MembersInjector<UserAvatarImageView> {
  @Override
  public void injectMembers(UserAvatarImageView instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  private Provider<PicassoHelper> picassoHelperProvider;

  public UserAvatarImageView_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {
    this.picassoHelperProvider = picassoHelperProvider;
  }

  public static void injectPicassoHelper(
      UserAvatarImageView instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
