package com.belvarex.community.common.streams.viewholders;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

/**
 * Assigns the Picasso helper directly into the view holder's field.
 */
@SuppressWarnings("WeakerAccess")
public final class ImagePostViewHolder_MembersInjector implements MembersInjector<ImagePostViewHolder> {

    public static void injectPicassoHelper(ImagePostViewHolder instance,
            PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
