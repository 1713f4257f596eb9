/*
 * Sets the picassoHelper field of a GalleryItemViewHolder from a Dagger provider. injectMembers
 * takes a value per call, and the static injectPicassoHelper assigns the package-private field
 * directly, so the holder has its image helper only after one of them runs.
 */
package com.belvarex.community.connect.posting.gallery.adapters;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryItemViewHolder_MembersInjector implements MembersInjector<GalleryItemViewHolder> {
  private final Provider<PicassoHelper> picassoHelperProvider;

  public GalleryItemViewHolder_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {
    this.picassoHelperProvider = picassoHelperProvider;
  }

  public static MembersInjector<GalleryItemViewHolder> create(
      Provider<PicassoHelper> picassoHelperProvider) {
    return new GalleryItemViewHolder_MembersInjector(picassoHelperProvider);
  }

  @Override
  public void injectMembers(GalleryItemViewHolder instance) {
    injectPicassoHelper(instance, picassoHelperProvider.get());
  }

  public static void injectPicassoHelper(GalleryItemViewHolder instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
