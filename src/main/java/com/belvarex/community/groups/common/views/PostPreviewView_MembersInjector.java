package com.belvarex.community.groups.common.views;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

public final class PostPreviewView_MembersInjector implements MembersInjector<PostPreviewView> {

    /**
     * Assigns the field directly, so picassoHelper must be non-private and the view holds whatever
     * instance is passed, null included.
     */
    public static void injectPicassoHelper(PostPreviewView instance, PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
