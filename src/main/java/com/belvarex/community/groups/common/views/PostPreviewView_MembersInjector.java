/*
 * Sets the PicassoHelper field of a PostPreviewView, either from the stored provider in
 * injectMembers or through a static setter for a caller that already holds a helper.
 */
package com.belvarex.community.groups.common.views;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostPreviewView_MembersInjector implements MembersInjector<PostPreviewView> {

    private final Provider<PicassoHelper> picassoHelperProvider;

    public PostPreviewView_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {
        this.picassoHelperProvider = picassoHelperProvider;
    }

    @Override
    public void injectMembers(PostPreviewView instance) {
        // The provider is asked again for each view injected, so whether views share one helper
        // depends on the provider's scope.
        injectPicassoHelper(instance, picassoHelperProvider.get());
    }

    public static void injectPicassoHelper(PostPreviewView instance, PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
