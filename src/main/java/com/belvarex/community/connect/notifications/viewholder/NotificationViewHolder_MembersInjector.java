/*
 * Assigns a PicassoHelper to a NotificationViewHolder's package-private field. injectMembers takes
 * the value from the provider on each call, while injectPicassoHelper sets the field directly from
 * a helper the caller already holds.
 */
package com.belvarex.community.connect.notifications.viewholder;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationViewHolder_MembersInjector
    implements MembersInjector<NotificationViewHolder> {
  private final Provider<PicassoHelper> picassoHelperProvider;

  public NotificationViewHolder_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {
    this.picassoHelperProvider = picassoHelperProvider;
  }

  @Override
  public void injectMembers(NotificationViewHolder instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPicassoHelper(
      NotificationViewHolder instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
