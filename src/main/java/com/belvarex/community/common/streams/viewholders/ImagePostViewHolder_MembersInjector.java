/*
 * Dagger members injector for ImagePostViewHolder: injectMembers takes a PicassoHelper from its
 * provider and assigns it to the view holder's picassoHelper field through the public static
 * helper, which stores null as given and overwrites any earlier value.
 */
package com.belvarex.community.common.streams.viewholders;

import com.belvarex.community.common.picasso.PicassoHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("WeakerAccess")
public final class ImagePostViewHolder_MembersInjector implements MembersInjector<ImagePostViewHolder> {

    private final Provider<PicassoHelper> picassoHelperProvider;

    public ImagePostViewHolder_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {
        this.picassoHelperProvider = picassoHelperProvider;
    }

    @Override
    public void injectMembers(ImagePostViewHolder instance) {
        injectPicassoHelper(instance, picassoHelperProvider.get());
    }

    public static void injectPicassoHelper(ImagePostViewHolder instance,
            PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
