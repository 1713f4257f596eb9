/*
 * Holds static setters, one for each collaborator of GroupsFeedFragment, that write the argument
 * straight into the fragment field of that type. They do no null check and need no order between
 * them.
 */
package com.belvarex.community.groups.feed;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.groups.common.network.GroupsClient;

import dagger.MembersInjector;

public final class GroupsFeedFragment_MembersInjector implements MembersInjector<GroupsFeedFragment> {

    /**
     * Because each setter is static and takes the fragment as an argument, code holding an
     * existing fragment can set one dependency, for example a replacement client, without touching
     * the others.
     */
    public static void injectProfileClient(GroupsFeedFragment instance,
                                           ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }

    public static void injectPostClient(GroupsFeedFragment instance, PostClient postClient) {
        instance.postClient = postClient;
    }

    public static void injectGroupsClient(GroupsFeedFragment instance,
                                          GroupsClient groupsClient) {
        instance.groupsClient = groupsClient;
    }

    public static void injectPostUploadManager(GroupsFeedFragment instance,
                                               PostUploadManager postUploadManager) {
        instance.postUploadManager = postUploadManager;
    }

    public static void injectPicassoHelper(GroupsFeedFragment instance,
                                           PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
